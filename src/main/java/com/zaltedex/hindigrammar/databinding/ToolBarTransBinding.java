/*
 * Same shape as ToolBarBinding: one Toolbar is both its only field and its root. QuestionBinding
 * and ResultQuizBinding create it from their view with id toolbar.
 */
package com.zaltedex.hindigrammar.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolBarTransBinding implements ViewBinding {
    @NonNull
    public final Toolbar toolbar;

    public ToolBarTransBinding(@NonNull Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return toolbar;
    }
}
