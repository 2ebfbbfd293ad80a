/*
 * Stores a View root and two AppCompatButtons in final fields, and getRoot returns that root typed
 * as a plain View.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds its root view and two AppCompatButton references.
 */
public final class SearchlayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    /**
     * Copies the three references with no lookup, cast or null check, so their origin and ordering
     * are the caller's responsibility.
     */
    public SearchlayoutBinding(@NonNull View rootView, @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
