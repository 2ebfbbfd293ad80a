/*
 * Holds typed references to the views of the prequiz layout so callers can reach them without
 * repeated lookups. The static inflate method inflates the layout and looks up each required child
 * by id in a fixed order. It wraps the toolbar in a ToolBarBinding and passes everything to the
 * constructor. getRoot then returns the RelativeLayout root, and no field is ever reassigned.
 */
package com.zaltedex.hindigrammar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaltedex.hindigrammar.R;

public final class PrequizBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout adLayout;

    @NonNull
    public final RelativeLayout offlineLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView categoryText;

    @NonNull
    public final TextView quizNumberText;

    @NonNull
    public final Button startButton;

    /**
     * Nested binding; the Toolbar itself is reached through toolbarLayout.toolbar.
     */
    @NonNull
    public final ToolBarBinding toolbarLayout;

    @NonNull
    public final Button retryButton;

    /**
     * Stores the references exactly as given, with no lookup or null check; only inflate
     * guarantees that all of them come from one inflated tree.
     */
    public PrequizBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout adLayout, @NonNull RelativeLayout offlineLayout, @NonNull ProgressBar progressBar, @NonNull TextView categoryText, @NonNull TextView quizNumberText, @NonNull Button startButton, @NonNull ToolBarBinding toolbarLayout, @NonNull Button retryButton) {
        this.rootView = relativeLayout;
        this.adLayout = adLayout;
        this.offlineLayout = offlineLayout;
        this.progressBar = progressBar;
        this.categoryText = categoryText;
        this.quizNumberText = quizNumberText;
        this.startButton = startButton;
        this.toolbarLayout = toolbarLayout;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrequizBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and attachToRoot is false, so the detached layout root comes back.
        // It is cast to RelativeLayout only at the return, so any other root type throws
        // ClassCastException there.
        View root = inflater.inflate(R.layout.prequiz, null, false);
        int id;
        // id is set before each lookup, so a break out of this labelled block leaves it naming the
        // view that failed. For example, a missing progressBar2 leaves id equal to
        // R.id.progressBar2.
        missingId: {
            id = R.id.ad_view_container;
            FrameLayout adLayout = ViewBindings.findChildViewById(root, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.nointernetbox;
            RelativeLayout offlineLayout = ViewBindings.findChildViewById(root, id);
            if (offlineLayout == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.categoryText;
            TextView categoryText = ViewBindings.findChildViewById(root, id);
            if (categoryText == null) {
                break missingId;
            }

            id = R.id.quizNumberText;
            TextView quizNumberText = ViewBindings.findChildViewById(root, id);
            if (quizNumberText == null) {
                break missingId;
            }

            id = R.id.startButton;
            Button startButton = ViewBindings.findChildViewById(root, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }
            // Built only after the null check; the cast requires the view with id toolbar to be an
            // AppCompat Toolbar.
            ToolBarBinding binding_toolbar = new ToolBarBinding((Toolbar) toolbar);

            id = R.id.tryagainbutton;
            Button retryButton = ViewBindings.findChildViewById(root, id);
            if (retryButton == null) {
                break missingId;
            }

            return new PrequizBinding((RelativeLayout) root, adLayout, offlineLayout, progressBar,
                    categoryText, quizNumberText, startButton, binding_toolbar, retryButton);
        }
        // Reached only through a break. getResourceName turns the stored id into its
        // package:id/name form, so the message names the first missing view in lookup order.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
