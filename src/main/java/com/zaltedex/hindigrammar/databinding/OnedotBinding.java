/*
 * Inflates the onedot layout with no parent and binds its single image view. If nothing under the
 * root has ID imagedot, a NullPointerException names that resource; otherwise the root is cast to
 * LinearLayout and stored with the image.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;

public final class OnedotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  public OnedotBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView) {
    this.rootLayout = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OnedotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout params here.
    View root = inflater.inflate(R.layout.onedot, null, false);
    ImageView imageView = ViewBindings.findChildViewById(root, R.id.imagedot);
    if (imageView == null) {
      String missingId = root.getResources().getResourceName(R.id.imagedot);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new OnedotBinding((LinearLayout) root, imageView);
  }
}
