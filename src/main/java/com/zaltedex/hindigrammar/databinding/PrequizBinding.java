package com.zaltedex.hindigrammar.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds views of one inflated layout as final fields, each set once in the constructor and never
 * reassigned.
 */
public final class PrequizBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final RelativeLayout innerLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final Button firstButton;

    /**
     * Nested binding; the Toolbar itself is reached through toolBar.toolbar.
     */
    @NonNull
    public final ToolBarBinding toolBar;

    @NonNull
    public final Button secondButton;

    /**
     * No lookup or null check happens here; arguments are stored as given.
     */
    public PrequizBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull RelativeLayout innerLayout, @NonNull ProgressBar progressBar, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull Button firstButton, @NonNull ToolBarBinding toolBar, @NonNull Button secondButton) {
        this.frameLayout = frameLayout;
        this.innerLayout = innerLayout;
        this.progressBar = progressBar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.firstButton = firstButton;
        this.toolBar = toolBar;
        this.secondButton = secondButton;
    }
}
