/*
 * Holds a relative root, two card views and a nested toolbar binding, all set once by the
 * constructor with no lookups or checks; getRoot returns the root typed as RelativeLayout.
 */
package com.zaltedex.hindigrammar.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class NightmodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView firstCardView;

  @NonNull
  public final CardView secondCardView;

  /**
   * A nested binding; its views are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  public NightmodeBinding(@NonNull RelativeLayout rootView, @NonNull CardView firstCardView,
      @NonNull CardView secondCardView, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.firstCardView = firstCardView;
    this.secondCardView = secondCardView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
