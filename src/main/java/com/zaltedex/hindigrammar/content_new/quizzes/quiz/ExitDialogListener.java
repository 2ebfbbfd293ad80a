package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.content.DialogInterface;

/**
 * QuizQuestionActivity's quit dialog, "yes" (mode 0): a loaded interstitial is shown (its callbacks
 * close the screen), otherwise the screen closes.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener {
    private final QuizQuestionActivity activity;
    private final int mode;

    public ExitDialogListener(QuizQuestionActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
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
