package com.zaltedex.hindigrammar.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

/**
 * Holds only its root view, set once in the constructor.
 */
public final class SingleChipBinding implements ViewBinding {
  @NonNull
  public final Chip rootView;

  public SingleChipBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }
}
