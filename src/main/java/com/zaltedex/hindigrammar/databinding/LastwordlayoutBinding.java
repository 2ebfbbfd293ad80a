/*
 * Wraps one LinearLayout as a view binding; the constructor stores it and getRoot returns it
 * unchanged, with no lookups or checks.
 */
package com.zaltedex.hindigrammar.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LastwordlayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public LastwordlayoutBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

}
