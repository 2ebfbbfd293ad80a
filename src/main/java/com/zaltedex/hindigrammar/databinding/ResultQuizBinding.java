/*
 * Holds typed references to the views of the quiz result layout. The static inflate method finds
 * eight required children by id in a fixed order and wraps the toolbar in a ToolBarTransBinding.
 * It then passes them with the RelativeLayout root to the constructor, and getRoot returns that
 * root.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;

public final class ResultQuizBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Button homeButton;

    /**
     * Filled from the view with id catname.
     */
    @NonNull
    public final TextView scoreText;

    /**
     * Filled from the view with id percentView.
     */
    @NonNull
    public final TextView correctText;

    /**
     * Filled from the view with id rightqucount.
     */
    @NonNull
    public final TextView wrongText;

    @NonNull
    public final ToolBarTransBinding toolBar;

    /**
     * Filled from the view with id totalqunum.
     */
    @NonNull
    public final TextView percentText;

    /**
     * Filled from the view with id wrongqucount.
     */
    @NonNull
    public final TextView timeText;

    /**
     * Arguments are positional with generic names; the five TextViews share one type, so a
     * reordered call compiles yet binds the wrong fields.
     */
    public ResultQuizBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull Button button, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull ToolBarTransBinding toolBar, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
        this.rootView = relativeLayout;
        this.container = frameLayout;
        this.homeButton = button;
        this.scoreText = firstTextView;
        this.correctText = secondTextView;
        this.wrongText = thirdTextView;
        this.toolBar = toolBar;
        this.percentText = fourthTextView;
        this.timeText = fifthTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultQuizBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and unattached; the final cast of this root to RelativeLayout
        // throws ClassCastException if the layout's root element is another type.
        View root = inflater.inflate(R.layout.result_quiz, null, false);
        int id;
        // id always holds the id most recently searched, so breaking out of this block on a null
        // lookup carries that id to the error message below.
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.buttonNext;
            Button button = ViewBindings.findChildViewById(root, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.catname;
            TextView firstTextView = ViewBindings.findChildViewById(root, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.percentView;
            TextView secondTextView = ViewBindings.findChildViewById(root, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.rightqucount;
            TextView thirdTextView = ViewBindings.findChildViewById(root, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolBar = ViewBindings.findChildViewById(root, id);
            if (toolBar == null) {
                break missingId;
            }
            // Created only after the null check; the cast requires the view under id toolbar to be
            // an AppCompat Toolbar.
            ToolBarTransBinding binding_toolBar = new ToolBarTransBinding((Toolbar) toolBar);

            id = R.id.totalqunum;
            TextView fourthTextView = ViewBindings.findChildViewById(root, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.wrongqucount;
            TextView fifthTextView = ViewBindings.findChildViewById(root, id);
            if (fifthTextView == null) {
                break missingId;
            }

            return new ResultQuizBinding((RelativeLayout) root, frameLayout, button, firstTextView,
                    secondTextView, thirdTextView, binding_toolBar, fourthTextView, fifthTextView);
        }
        // Reached only through a break. If wrongqucount were absent, for example, id would be
        // R.id.wrongqucount and the message would end with its package:id/name form.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
