package com.zaltedex.hindigrammar.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only its root view, set once in the constructor.
 */
public final class PageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public PageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
