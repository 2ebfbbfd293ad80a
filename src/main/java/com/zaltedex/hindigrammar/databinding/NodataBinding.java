package com.zaltedex.hindigrammar.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a view that is already inflated. The card inside it is required but not kept.
 */
public final class NodataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NodataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodataBinding bind(@NonNull View rootView) {
    // The same literal ID is used for the lookup and for the error name, so change both together.
    CardView mainCardview = ViewBindings.findChildViewById(rootView, 2131361925);
    if (mainCardview == null) {
      String missingId = rootView.getResources().getResourceName(2131361925);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the given view is not a LinearLayout.
    return new NodataBinding((LinearLayout) rootView);
  }
}
