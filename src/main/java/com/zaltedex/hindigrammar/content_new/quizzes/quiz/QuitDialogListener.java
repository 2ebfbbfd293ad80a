/*
 * Closes QuizQuestionActivityNew from its quit dialog's positive button when built with mode 2;
 * with any other mode the click does nothing.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.content.DialogInterface;

/**
 * The quit dialog's "yes" on a quiz question (mode 2): the quiz is left.
 */
public class QuitDialogListener implements DialogInterface.OnClickListener {
    private final QuizQuestionActivityNew activity;
    private final int mode;

    public QuitDialogListener(QuizQuestionActivityNew activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 2:
                // The dialog is dismissed before the activity finishes; the which argument is not
                // read.
                dialog.dismiss();
                activity.finish();
                break;
            default:
                break;
        }
    }
}
