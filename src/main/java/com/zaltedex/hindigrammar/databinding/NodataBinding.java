/*
 * Binds an already inflated view instead of inflating one: bind requires a card with ID
 * cardviewtest under the given view and then wraps the view itself, cast to LinearLayout, as the
 * only field.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;

public final class NodataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout nodataLayout;

  public NodataBinding(@NonNull LinearLayout nodataLayout) {
    this.nodataLayout = nodataLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return nodataLayout;
  }

  @NonNull
  public static NodataBinding bind(@NonNull View rootView) {
    // The same ID is used for the lookup and for the error name, so change both together.
    CardView mainCardview = ViewBindings.findChildViewById(rootView, R.id.cardviewtest);
    if (mainCardview == null) {
      String missingId = rootView.getResources().getResourceName(R.id.cardviewtest);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a LinearLayout; the card found above is checked
    // but not stored.
    return new NodataBinding((LinearLayout) rootView);
  }
}
