package com.zaltedex.hindigrammar.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Fields for a list screen. noData and toolBar are nested bindings that are built before this one,
 * not raw views.
 */
public final class CategorynewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NodataBinding noData;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final Button button;

  /**
   * The parameter order must match the assignments below. Several parameters share a type, so
   * swapping two arguments still compiles.
   */
  public CategorynewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull NodataBinding noData, @NonNull RelativeLayout relativeLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ToolBarBinding toolBar, @NonNull Button button) {
    this.frameLayout = frameLayout;
    this.noData = noData;
    this.relativeLayout = relativeLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.button = button;
  }

}
