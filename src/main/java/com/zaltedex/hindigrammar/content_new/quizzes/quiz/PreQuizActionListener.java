package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.view.View;

/**
 * PreQuizActivity's buttons. Mode 0: the offline box's retry (the screen starts over). Mode 1:
 * start the quiz. Mode 2: the "no question" snackbar's action (back to the quiz list).
 */
public class PreQuizActionListener implements View.OnClickListener {
    private final PreQuizActivity activity;
    private final int mode;

    public PreQuizActionListener(PreQuizActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.recreate();
                break;
            case 1:
                activity.startQuizActivity();
                break;
            case 2:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
