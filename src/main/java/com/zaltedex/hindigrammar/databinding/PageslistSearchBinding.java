/*
 * Holds a relative root, three linear layouts, an ad frame, a progress bar, a text view and nested
 * search and toolbar bindings, all stored by the constructor as given with no lookups or checks.
 * getRoot returns rootView, so the first argument is the root.
 */
package com.zaltedex.hindigrammar.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PageslistSearchBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final TextView textView;

  /**
   * A nested binding; its own views are reached through its fields.
   */
  @NonNull
  public final SearchlayoutBinding searchLayout;

  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * firstLayout, secondLayout and thirdLayout share one type, so passing them in the wrong order
   * still compiles and is not caught here.
   */
  public PageslistSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout firstLayout, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout secondLayout, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout thirdLayout, @NonNull TextView textView,
      @NonNull SearchlayoutBinding searchLayout, @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.frameLayout = frameLayout;
    this.secondLayout = secondLayout;
    this.progressBar = progressBar;
    this.thirdLayout = thirdLayout;
    this.textView = textView;
    this.searchLayout = searchLayout;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
