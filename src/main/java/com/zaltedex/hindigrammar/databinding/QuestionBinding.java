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

/**
 * Instances come from inflate, which checks that every required view exists before building; the
 * constructor itself checks nothing.
 */
public final class QuestionBinding implements ViewBinding {
    /**
     * Top-level view returned by the inflater; every other field is a view found beneath it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageButton firstImageButton;

    @NonNull
    public final Button button;

    @NonNull
    public final AppCompatButton firstOptionButton;

    @NonNull
    public final AppCompatButton secondOptionButton;

    @NonNull
    public final AppCompatButton thirdOptionButton;

    @NonNull
    public final AppCompatButton fourthOptionButton;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageButton secondImageButton;

    /**
     * Wraps the Toolbar found by ID; the view itself is toolBar.toolbar.
     */
    @NonNull
    public final ToolBarTransBinding toolBar;

    @NonNull
    public final ImageButton thirdImageButton;

    /**
     * Stores arguments as given without lookups; use inflate to get a binding whose views were
     * verified.
     */
    public QuestionBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout, @NonNull TextView firstTextView, @NonNull LinearLayout linearLayout, @NonNull ImageButton firstImageButton, @NonNull Button button, @NonNull AppCompatButton firstOptionButton, @NonNull AppCompatButton secondOptionButton, @NonNull AppCompatButton thirdOptionButton, @NonNull AppCompatButton fourthOptionButton, @NonNull TextView secondTextView, @NonNull ImageView imageView, @NonNull ImageButton secondImageButton, @NonNull ToolBarTransBinding toolBar, @NonNull ImageButton thirdImageButton) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.firstTextView = firstTextView;
        this.linearLayout = linearLayout;
        this.firstImageButton = firstImageButton;
        this.button = button;
        this.firstOptionButton = firstOptionButton;
        this.secondOptionButton = secondOptionButton;
        this.thirdOptionButton = thirdOptionButton;
        this.fourthOptionButton = fourthOptionButton;
        this.secondTextView = secondTextView;
        this.imageView = imageView;
        this.secondImageButton = secondImageButton;
        this.toolBar = toolBar;
        this.thirdImageButton = thirdImageButton;
    }

    // Inflates the layout; fails naming the first required view that is missing.
    @NonNull
    public static QuestionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with a null parent and not attached, so the caller must add root to a
        // hierarchy, and the root's layout_ attributes are not applied.
        View root = layoutInflater.inflate(2131558532, null, false);
        // id always holds the ID currently being looked up, so the exception below names exactly
        // the view that failed. Set it before each new lookup when adding a view.
        int id = 2131361868;
        // Checks run in a fixed order; if several views are missing, only the first one in this
        // order is reported.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, 2131361868);
        if (frameLayout != null) {
            id = 2131361928;
            TextView firstTextView = (TextView) ViewBindings.findChildViewById(root, 2131361928);
            if (firstTextView != null) {
                id = 2131361996;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131361996);
                if (linearLayout != null) {
                    id = 2131362063;
                    ImageButton firstImageButton = (ImageButton) ViewBindings.findChildViewById(root, 2131362063);
                    if (firstImageButton != null) {
                        id = 2131362113;
                        // Looked up only to confirm it exists; the result is not kept, but its
                        // absence still fails inflation.
                        if (((LinearLayout) ViewBindings.findChildViewById(root, 2131362113)) != null) {
                            id = 2131362125;
                            if (((RelativeLayout) ViewBindings.findChildViewById(root, 2131362125)) != null) {
                                id = 2131362199;
                                Button button = (Button) ViewBindings.findChildViewById(root, 2131362199);
                                if (button != null) {
                                    id = 2131362232;
                                    AppCompatButton firstOptionButton = (AppCompatButton) ViewBindings.findChildViewById(root, 2131362232);
                                    if (firstOptionButton != null) {
                                        id = 2131362233;
                                        AppCompatButton secondOptionButton = (AppCompatButton) ViewBindings.findChildViewById(root, 2131362233);
                                        if (secondOptionButton != null) {
                                            id = 2131362234;
                                            AppCompatButton thirdOptionButton = (AppCompatButton) ViewBindings.findChildViewById(root, 2131362234);
                                            if (thirdOptionButton != null) {
                                                id = 2131362235;
                                                AppCompatButton fourthOptionButton = (AppCompatButton) ViewBindings.findChildViewById(root, 2131362235);
                                                if (fourthOptionButton != null) {
                                                    id = 2131362270;
                                                    TextView secondTextView = (TextView) ViewBindings.findChildViewById(root, 2131362270);
                                                    if (secondTextView != null) {
                                                        id = 2131362272;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, 2131362272);
                                                        if (imageView != null) {
                                                            id = 2131362273;
                                                            if (((LinearLayout) ViewBindings.findChildViewById(root, 2131362273)) != null) {
                                                                id = 2131362278;
                                                                if (((LinearLayout) ViewBindings.findChildViewById(root, 2131362278)) != null) {
                                                                    id = 2131362314;
                                                                    if (((ScrollView) ViewBindings.findChildViewById(root, 2131362314)) != null) {
                                                                        id = 2131362334;
                                                                        ImageButton secondImageButton = (ImageButton) ViewBindings.findChildViewById(root, 2131362334);
                                                                        if (secondImageButton != null) {
                                                                            id = 2131362420;
                                                                            // Found as a plain View and cast to Toolbar below; a
                                                                            // view of another type there throws
                                                                            // ClassCastException, not the missing-view error.
                                                                            View toolBarView = ViewBindings.findChildViewById(root, 2131362420);
                                                                            if (toolBarView != null) {
                                                                                ToolBarTransBinding toolBar = new ToolBarTransBinding((Toolbar) toolBarView);
                                                                                id = 2131362421;
                                                                                if (((RelativeLayout) ViewBindings.findChildViewById(root, 2131362421)) != null) {
                                                                                    id = 2131362456;
                                                                                    ImageButton thirdImageButton = (ImageButton) ViewBindings.findChildViewById(root, 2131362456);
                                                                                    if (thirdImageButton != null) {
                                                                                        // Reached only when every lookup succeeded; casting
                                                                                        // root throws ClassCastException if the layout's top
                                                                                        // element is not a RelativeLayout.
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
        // Reached when any lookup returned null; getResourceName turns the stored ID into its
        // resource name for the message. An ID unknown to the resources throws
        // Resources.NotFoundException here instead.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
