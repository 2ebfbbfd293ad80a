/*
 * Wraps a single AppCompat Toolbar as a ViewBinding whose root is that toolbar. Other bindings in
 * this package build it from the view found under id toolbar.
 */
package com.zaltedex.hindigrammar.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

public final class ToolBarBinding implements ViewBinding {
    @NonNull
    public final Toolbar toolbar;

    public ToolBarBinding(@NonNull Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return toolbar;
    }
}
