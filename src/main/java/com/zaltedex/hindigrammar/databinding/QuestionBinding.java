/*
 * Gives typed access to the quiz question screen: a frame container, two TextViews, a
 * LinearLayout, an image, four option buttons, a submit button, three image buttons and a
 * ToolBarTransBinding. inflate builds the tree from R.layout.question and verifies twenty ids in a
 * fixed order through nested null checks. It then hands fourteen of the found views and the root
 * to the constructor. The remaining six ids are checked for presence only and kept in no field,
 * and getRoot returns the RelativeLayout root.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;

public final class QuestionBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Filled from the view with id ad_view_container.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Filled from the view with id catname.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from the view with id dotlist.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Filled from the view with id humanvoice.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * Filled from the view with id next.
     */
    @NonNull
    public final Button submitButton;

    @NonNull
    public final AppCompatButton optionButton1;

    @NonNull
    public final AppCompatButton optionButton2;

    @NonNull
    public final AppCompatButton optionButton3;

    @NonNull
    public final AppCompatButton optionButton4;

    /**
     * Filled from the view with id qu.
     */
    @NonNull
    public final TextView questionText;

    /**
     * Filled from the view with id qu_img.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * Filled from the view with id share.
     */
    @NonNull
    public final ImageButton shareButton;

    /**
     * Wraps the Toolbar found under id toolbar; the widget itself is toolBar.toolbar.
     */
    @NonNull
    public final ToolBarTransBinding toolBar;

    /**
     * Filled from the view with id voice.
     */
    @NonNull
    public final ImageButton menuButton;

    /**
     * Parameters are positional, follow inflate's lookup order and carry generic names. Only this
     * assignment order decides which field each fills, so swapping two arguments of the same type
     * still compiles but binds the wrong view.
     */
    public QuestionBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout, @NonNull TextView firstTextView, @NonNull LinearLayout linearLayout, @NonNull ImageButton firstImageButton, @NonNull Button button, @NonNull AppCompatButton firstOptionButton, @NonNull AppCompatButton secondOptionButton, @NonNull AppCompatButton thirdOptionButton, @NonNull AppCompatButton fourthOptionButton, @NonNull TextView secondTextView, @NonNull ImageView imageView, @NonNull ImageButton secondImageButton, @NonNull ToolBarTransBinding toolBar, @NonNull ImageButton thirdImageButton) {
        this.rootLayout = rootView;
        this.container = frameLayout;
        this.titleText = firstTextView;
        this.contentLayout = linearLayout;
        this.backButton = firstImageButton;
        this.submitButton = button;
        this.optionButton1 = firstOptionButton;
        this.optionButton2 = secondOptionButton;
        this.optionButton3 = thirdOptionButton;
        this.optionButton4 = fourthOptionButton;
        this.questionText = secondTextView;
        this.imageView = imageView;
        this.shareButton = secondImageButton;
        this.toolBar = toolBar;
        this.menuButton = thirdImageButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    // Inflates the layout; fails naming the first required view that is missing.
    @NonNull
    public static QuestionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent and left unattached. The root is cast to RelativeLayout only at
        // the final return, so a different root type fails with ClassCastException after every
        // lookup has succeeded.
        View root = layoutInflater.inflate(R.layout.question, null, false);
        // id is set to the view about to be searched before each lookup, so whichever test fails
        // leaves id naming that view for the exception at the end.
        int id = R.id.ad_view_container;
        // Each explicit cast throws ClassCastException, not the NullPointerException below, when a
        // view exists under the id but has an incompatible class.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.ad_view_container);
        if (frameLayout != null) {
            id = R.id.catname;
            TextView firstTextView = (TextView) ViewBindings.findChildViewById(root, R.id.catname);
            if (firstTextView != null) {
                id = R.id.dotlist;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.dotlist);
                if (linearLayout != null) {
                    id = R.id.humanvoice;
                    ImageButton firstImageButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.humanvoice);
                    if (firstImageButton != null) {
                        id = R.id.linear;
                        // linear must exist, but its reference is discarded after the test. The
                        // same presence-only check applies to mainlayout, qu_layout, r1,
                        // scrollView1 and toolbarbg.
                        if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.linear)) != null) {
                            id = R.id.mainlayout;
                            if (((RelativeLayout) ViewBindings.findChildViewById(root, R.id.mainlayout)) != null) {
                                id = R.id.next;
                                Button button = (Button) ViewBindings.findChildViewById(root, R.id.next);
                                if (button != null) {
                                    id = R.id.opta;
                                    // The option views are looked up as opta, optb, optc and optd,
                                    // and map in that order to optionButton1 through
                                    // optionButton4.
                                    AppCompatButton firstOptionButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.opta);
                                    if (firstOptionButton != null) {
                                        id = R.id.optb;
                                        AppCompatButton secondOptionButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.optb);
                                        if (secondOptionButton != null) {
                                            id = R.id.optc;
                                            AppCompatButton thirdOptionButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.optc);
                                            if (thirdOptionButton != null) {
                                                id = R.id.optd;
                                                AppCompatButton fourthOptionButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.optd);
                                                if (fourthOptionButton != null) {
                                                    id = R.id.qu;
                                                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(root, R.id.qu);
                                                    if (secondTextView != null) {
                                                        id = R.id.qu_img;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, R.id.qu_img);
                                                        if (imageView != null) {
                                                            id = R.id.qu_layout;
                                                            if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.qu_layout)) != null) {
                                                                id = R.id.r1;
                                                                if (((LinearLayout) ViewBindings.findChildViewById(root, R.id.r1)) != null) {
                                                                    id = R.id.scrollView1;
                                                                    if (((ScrollView) ViewBindings.findChildViewById(root, R.id.scrollView1)) != null) {
                                                                        id = R.id.share;
                                                                        ImageButton secondImageButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.share);
                                                                        if (secondImageButton != null) {
                                                                            id = R.id.toolbar;
                                                                            View toolBarView = ViewBindings.findChildViewById(root, R.id.toolbar);
                                                                            if (toolBarView != null) {
                                                                                // Created as soon as the toolbar is found, before
                                                                                // toolbarbg and voice are checked, so the binding is
                                                                                // simply dropped if either of those is absent.
                                                                                ToolBarTransBinding toolBar = new ToolBarTransBinding((Toolbar) toolBarView);
                                                                                id = R.id.toolbarbg;
                                                                                if (((RelativeLayout) ViewBindings.findChildViewById(root, R.id.toolbarbg)) != null) {
                                                                                    id = R.id.voice;
                                                                                    ImageButton thirdImageButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.voice);
                                                                                    if (thirdImageButton != null) {
                                                                                        // Reached only when all twenty lookups return
                                                                                        // non-null.
                                                                                        return new QuestionBinding((RelativeLayout) root, frameLayout, firstTextView, linearLayout, firstImageButton, button, firstOptionButton, secondOptionButton, thirdOptionButton, fourthOptionButton, secondTextView, imageView, secondImageButton, toolBar, thirdImageButton);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed test falls through the closing braces to this line, because no else branch
        // returns. For example, if qu_img is absent, id still holds R.id.qu_img and the message
        // ends with that id's package-qualified name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
