/*
 * Inflates the frag_pages layout with no parent and binds it. Each required child is looked up by
 * ID in a fixed order inside a labeled block, and the first one that is missing ends the block and
 * becomes a NullPointerException naming its resource. Only the ad container, progress bar, toolbar
 * and view pager are kept, while the main and pagertabstrip lookups are checked for presence only.
 * The root itself is cast to RelativeLayout, and getRoot hands it back.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import com.zaltedex.hindigrammar.R;

public final class FragPagesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ToolBarBinding toolBar;

  @NonNull
  public final ViewPager viewPager;

  public FragPagesBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ProgressBar progressBar, @NonNull ToolBarBinding toolBar,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragPagesBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.frag_pages, null, false);
    int id;
    // id is updated before each lookup so that, after a break, it still holds the ID that failed;
    // for example, if the toolbar lookup returns null, the message names the resource of
    // R.id.toolbar.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout linearLayout = ViewBindings.findChildViewById(root, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pagertabstrip;
      PagerTabStrip pagers = ViewBindings.findChildViewById(root, id);
      if (pagers == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolBar = ViewBindings.findChildViewById(root, id);
      if (toolBar == null) {
        break missingId;
      }
      // Throws ClassCastException if the view under R.id.toolbar is not a Toolbar; the check above
      // guards only against null.
      ToolBarBinding binding_toolBar = new ToolBarBinding((Toolbar) toolBar);

      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragPagesBinding((RelativeLayout) root, frameLayout, progressBar,
          binding_toolBar, viewPager);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
