package com.zaltedex.hindigrammar.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two AppCompatButton references and, unlike most bindings here, takes no root layout
 * argument.
 */
public final class SearchlayoutBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    public SearchlayoutBinding(@NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
