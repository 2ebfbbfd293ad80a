/*
 * Holds the views of a list screen: an ad container, an offline layout with a retry button, a
 * progress bar, a recycler view and nested no-data and toolbar bindings. The constructor stores
 * each argument as given, with no lookups or checks, so the caller decides which views end up
 * here.
 */
package com.zaltedex.hindigrammar.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Fields for a list screen. includelayoutNodata and toolBar are nested bindings that are built
 * before this one, not raw views.
 */
public final class CategorynewBinding implements ViewBinding {
  /**
   * Private unlike the other fields, so the root is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final NodataBinding includelayoutNodata;

  @NonNull
  public final RelativeLayout offlineLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final Button retryButton;

  public CategorynewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull NodataBinding includelayoutNodata, @NonNull RelativeLayout offlineLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ToolBarBinding toolBar, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.includelayoutNodata = includelayoutNodata;
    this.offlineLayout = offlineLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.retryButton = retryButton;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
