/*
 * Groups the views of one screen into final fields: a linear root, an ad banner, two buttons, a
 * text field, a content layout, a text view and a nested toolbar binding. The constructor sets
 * every field once and checks nothing, and getRoot returns the root typed as LinearLayout.
 */
package com.zaltedex.hindigrammar.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView textView;

  /**
   * A nested binding rather than a raw view, so the toolbar's own fields are reached through it.
   */
  @NonNull
  public final ToolBarBinding toolBar;

  public AboutBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull EditText editText,
      @NonNull RelativeLayout contentLayout, @NonNull TextView textView,
      @NonNull ToolBarBinding toolBar) {
    this.rootView = rootView;
    this.adView = adView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.editText = editText;
    this.contentLayout = contentLayout;
    this.textView = textView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
