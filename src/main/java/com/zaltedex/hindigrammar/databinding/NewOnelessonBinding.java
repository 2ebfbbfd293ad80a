/*
 * Inflates the new_onelesson layout under an optional parent without attaching it, then binds it
 * by looking up seven child IDs in order. Any missing ID ends the labeled block and is reported in
 * a NullPointerException built from its resource name. Of the found views, the card and three text
 * views are stored along with the root cast to RelativeLayout; the other three layouts must exist
 * but are not kept.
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

public final class NewOnelessonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CardView cardView;

  /**
   * Filled from the view with ID catname.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Filled from the view with ID snoo.
   */
  @NonNull
  public final TextView numberText;

  /**
   * Filled from the view with ID textDetail.
   */
  @NonNull
  public final TextView detailText;

  public NewOnelessonBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView nameText, @NonNull TextView numberText,
      @NonNull TextView detailText) {
    this.rootLayout = rootView;
    this.cardView = cardView;
    this.nameText = nameText;
    this.numberText = numberText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NewOnelessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater use the parent to build the root's
    // layout params, while adding the view to it is left to the caller.
    View root = inflater.inflate(R.layout.new_onelesson, parent, false);
    int id;
    missingId: {
      id = R.id.a21;
      RelativeLayout countLayout = ViewBindings.findChildViewById(root, id);
      if (countLayout == null) {
        break missingId;
      }
      // The cast is made only after the first lookup succeeds, so a root that is not a
      // RelativeLayout throws ClassCastException here rather than a missing-ID error.
      RelativeLayout rootLayout = (RelativeLayout) root;

      id = R.id.card1;
      CardView mainCardview = ViewBindings.findChildViewById(root, id);
      if (mainCardview == null) {
        break missingId;
      }

      id = R.id.catname;
      TextView text1 = ViewBindings.findChildViewById(root, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout textLayout = ViewBindings.findChildViewById(root, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.textLayout1;
      RelativeLayout textLayout1 = ViewBindings.findChildViewById(root, id);
      if (textLayout1 == null) {
        break missingId;
      }

      id = R.id.snoo;
      TextView textView1 = ViewBindings.findChildViewById(root, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textDetail;
      TextView textView2 = ViewBindings.findChildViewById(root, id);
      if (textView2 == null) {
        break missingId;
      }

      // text1 maps to nameText. textView1 and textView2 fill the second and third slots.
      return new NewOnelessonBinding(rootLayout, mainCardview, text1, textView1, textView2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
