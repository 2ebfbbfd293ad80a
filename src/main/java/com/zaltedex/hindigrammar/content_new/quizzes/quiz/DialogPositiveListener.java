package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.content.DialogInterface;

/**
 * QuizQuestionActivityCopy's quit dialog, "yes" (mode 1): a loaded interstitial is shown (its callbacks
 * close the screen), otherwise the screen closes.
 */
public class DialogPositiveListener implements DialogInterface.OnClickListener {
    private final QuizQuestionActivityCopy activity;
    private final int mode;

    public DialogPositiveListener(QuizQuestionActivityCopy activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1:
                if (activity.interstitialAd != null) {
                    activity.interstitialAd.show(activity);
                } else {
                    activity.finish();
                }
                break;
            default:
                break;
        }
    }
}
