package com.zaltedex.hindigrammar.classwise.lessons;

import android.app.Activity;
import android.view.View;

/**
 * A button of a screen; the mode says which screen and what it does.
 */
public class ActionClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int mode;

    public ActionClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 7:
                // The short-question subcategories' offline panel: try again with the same intent.
                activity.finish();
                activity.startActivity(activity.getIntent());
                break;
            default:
                break;
        }
    }
}
