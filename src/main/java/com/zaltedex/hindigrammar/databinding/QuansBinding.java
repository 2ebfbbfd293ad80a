/*
 * Groups a RelativeLayout root, a FrameLayout, two TextViews and a nested ToolBarBinding, each
 * stored once by the constructor. getRoot returns the root. The constructor neither searches nor
 * checks the views, so callers must pass children of the same tree.
 */
package com.zaltedex.hindigrammar.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class QuansBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ToolBarBinding toolBar;

    public QuansBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull ToolBarBinding toolBar) {
        this.rootView = relativeLayout;
        this.frameLayout = frameLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
