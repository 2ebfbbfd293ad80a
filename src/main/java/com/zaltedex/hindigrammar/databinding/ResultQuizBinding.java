package com.zaltedex.hindigrammar.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Five text views, one button and a nested toolbar binding, all final and fixed at construction.
 */
public final class ResultQuizBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Uses ToolBarTransBinding rather than ToolBarBinding; the Toolbar is reached through
     * toolBar.toolbar.
     */
    @NonNull
    public final ToolBarTransBinding toolBar;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    /**
     * Stores arguments as given; no lookup or null check is done here.
     */
    public ResultQuizBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull Button button, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull ToolBarTransBinding toolBar, @NonNull TextView fourthTextView, @NonNull TextView fifthTextView) {
        this.frameLayout = frameLayout;
        this.button = button;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.toolBar = toolBar;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
    }
}
