/*
 * Groups a RelativeLayout root, a FrameLayout, a RecyclerView and a nested ToolBarBinding, each
 * stored once by the constructor. getRoot returns the root. No view is searched for or checked
 * here, so the caller is responsible for passing children of that same root.
 */
package com.zaltedex.hindigrammar.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolBarBinding toolBar;

    public RecyclerviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer, @NonNull RecyclerView recyclerView, @NonNull ToolBarBinding toolBar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.recyclerView = recyclerView;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
