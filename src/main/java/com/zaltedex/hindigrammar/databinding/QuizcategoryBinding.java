package com.zaltedex.hindigrammar.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only its root view, set once in the constructor.
 */
public final class QuizcategoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public QuizcategoryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
