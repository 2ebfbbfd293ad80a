/*
 * Inflates the one_category layout under an optional parent without attaching it, then checks
 * seven child IDs in order and keeps six of them, with the root cast to LinearLayout. The layout
 * under RelativeLayout1 must exist but is not stored. A missing ID stops the labeled block, and
 * the NullPointerException after it names that ID's resource.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;

public final class OneCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CardView cardView;

  /**
   * Filled from the view with ID catname.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Filled from the view with ID catsno.
   */
  @NonNull
  public final TextView numberText;

  /**
   * Filled from the view with ID cattotalqu.
   */
  @NonNull
  public final TextView totalText;

  /**
   * Typed as plain View because the scoreBar lookup asks for View, so any view type under that ID
   * is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView scoreText;

  public OneCategoryBinding(@NonNull LinearLayout rootLayout, @NonNull CardView cardView,
      @NonNull TextView nameText, @NonNull TextView numberText,
      @NonNull TextView totalText, @NonNull View divider, @NonNull TextView scoreText) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.nameText = nameText;
    this.numberText = numberText;
    this.totalText = totalText;
    this.divider = divider;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OneCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.one_category, parent, false);
    int id;
    missingId: {
      // Checked for presence only; if it is absent, the message names RelativeLayout1 even when
      // later views are also absent.
      id = R.id.RelativeLayout1;
      RelativeLayout countLayout = ViewBindings.findChildViewById(root, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.mainCardview;
      CardView mainCardview = ViewBindings.findChildViewById(root, id);
      if (mainCardview == null) {
        break missingId;
      }

      id = R.id.catname;
      TextView textView1 = ViewBindings.findChildViewById(root, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.catsno;
      TextView textView2 = ViewBindings.findChildViewById(root, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.cattotalqu;
      TextView textView3 = ViewBindings.findChildViewById(root, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.scoreBar;
      View view1 = ViewBindings.findChildViewById(root, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.scoreView;
      // Assigning to TextView makes the generic result of findChildViewById cast to TextView, so a
      // scoreView of another type throws ClassCastException here rather than returning null.
      TextView view2 = ViewBindings.findChildViewById(root, id);
      if (view2 == null) {
        break missingId;
      }

      // By argument position, mainCardview becomes cardView, view1 becomes divider and view2
      // becomes scoreText.
      return new OneCategoryBinding((LinearLayout) root, mainCardview, textView1, textView2,
          textView3, view1, view2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
