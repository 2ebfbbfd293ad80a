/*
 * Inflates the pageslist layout with no parent and binds it by checking fifteen child IDs in one
 * labeled block. The first null lookup breaks out, and the code after the block turns the ID last
 * stored in id into a NullPointerException with its resource name. The no-data child is bound
 * through NodataBinding.bind, which adds its own check for a card inside it, and the toolbar is
 * wrapped in a new ToolBarBinding. Five found views are kept as fields, along with the two nested
 * bindings and the root.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;

public final class PageslistBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Built by NodataBinding.bind on the view with ID nodatabox.
   */
  @NonNull
  public final NodataBinding noData;

  /**
   * Filled from the view with ID nointernetbox.
   */
  @NonNull
  public final RelativeLayout listLayout;

  /**
   * Filled from the view with ID progressBar, not progressBar2 or loadmoreprogressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Receives the same root object as rootLayout, so both fields refer to one view.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolBarBinding toolBar;

  /**
   * Filled from the view with ID tryagainbutton.
   */
  @NonNull
  public final Button button;

  public PageslistBinding(@NonNull RelativeLayout rootLayout, @NonNull FrameLayout frameLayout,
      @NonNull NodataBinding noData, @NonNull RelativeLayout listLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull ToolBarBinding toolBar,
      @NonNull Button button) {
    this.rootLayout = rootLayout;
    this.frameLayout = frameLayout;
    this.noData = noData;
    this.listLayout = listLayout;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PageslistBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.pageslist, null, false);
    int id;
    // Lookups run in a fixed order and store id first, so the message names the first missing
    // view in that order.
    missingId: {
      id = R.id.aaa;
      TextView textView1 = ViewBindings.findChildViewById(root, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.bbb;
      TextView textView2 = ViewBindings.findChildViewById(root, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.internet;
      TextView textView3 = ViewBindings.findChildViewById(root, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.internetlayout;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(root, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.loadmoreprogressBar;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(root, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.nodatabox;
      View noData = ViewBindings.findChildViewById(root, id);
      if (noData == null) {
        break missingId;
      }
      // bind can throw its own NullPointerException if the card inside nodatabox is missing, and
      // that message names cardviewtest rather than an ID of this layout; bind also casts the box
      // to LinearLayout.
      NodataBinding binding_noData = NodataBinding.bind(noData);

      id = R.id.nointernetbox;
      RelativeLayout listLayout = ViewBindings.findChildViewById(root, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(root, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressbarlayout;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(root, id);
      if (linearLayout2 == null) {
        break missingId;
      }
      // This is the root itself, cast after the progressbarlayout check; a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      RelativeLayout contentLayout = (RelativeLayout) root;

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView textView4 = ViewBindings.findChildViewById(root, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolBar = ViewBindings.findChildViewById(root, id);
      if (toolBar == null) {
        break missingId;
      }
      // Throws ClassCastException if the view under R.id.toolbar is not a Toolbar.
      ToolBarBinding binding_toolBar = new ToolBarBinding((Toolbar) toolBar);

      id = R.id.tryagainbutton;
      // Assigned to Button, so the generic lookup casts the tryagainbutton view to Button, and a
      // view of another type fails here with ClassCastException.
      Button updateButton = ViewBindings.findChildViewById(root, id);
      if (updateButton == null) {
        break missingId;
      }

      return new PageslistBinding(contentLayout, frameLayout, binding_noData, listLayout,
          progressBar, contentLayout, recyclerView, binding_toolBar, updateButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
