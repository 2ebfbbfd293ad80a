package com.zaltedex.hindigrammar.classwise.lessons;

import android.app.Activity;
import android.view.View;

/**
 * The retry button of a screen; the mode says which screen.
 */
public class RetryClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int mode;

    public RetryClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 8:
                // The short-question list's offline panel: try again with the same intent
                // (same subcategory).
                activity.finish();
                activity.startActivity(activity.getIntent());
                break;
            default:
                break;
        }
    }
}
