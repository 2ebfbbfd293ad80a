/*
 * Inflates the notes_new_s layout under an optional parent without attaching it and binds its
 * three text views by ID. Lookups run in the order des, share, title, and the first missing one
 * ends the labeled block and is reported by resource name in a NullPointerException. The root is
 * cast to RelativeLayout, and the found views are passed in lookup order, so descriptionText,
 * shareText and titleText come from des, share and title.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;

public final class NotesNewSBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView titleText;

  public NotesNewSBinding(@NonNull RelativeLayout rootView, @NonNull TextView descriptionText,
      @NonNull TextView shareText, @NonNull TextView titleText) {
    this.rootLayout = rootView;
    this.descriptionText = descriptionText;
    this.shareText = shareText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NotesNewSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.notes_new_s, parent, false);
    int id;
    // id holds the last ID tried, so if des and share are found but title is not, the message ends
    // with the title resource name in the form package:id/title.
    missingId: {
      id = R.id.des;
      TextView textView1 = ViewBindings.findChildViewById(root, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.share;
      TextView textView2 = ViewBindings.findChildViewById(root, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView textView3 = ViewBindings.findChildViewById(root, id);
      if (textView3 == null) {
        break missingId;
      }

      return new NotesNewSBinding((RelativeLayout) root, textView1, textView2, textView3);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
