package com.zaltedex.hindigrammar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only its root view, set once in the constructor.
 */
public final class OnequBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public OnequBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
