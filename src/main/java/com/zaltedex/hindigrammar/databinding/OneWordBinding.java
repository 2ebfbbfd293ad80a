/*
 * Holds two linear layouts and a text view, set once by the constructor. getRoot returns
 * firstLayout, so that first argument is the root, and the constructor checks nothing.
 */
package com.zaltedex.hindigrammar.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OneWordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView textView;

  public OneWordBinding(@NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull TextView textView) {
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return firstLayout;
  }

}
