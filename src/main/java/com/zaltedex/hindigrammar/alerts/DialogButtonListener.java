package com.zaltedex.hindigrammar.alerts;

import android.content.DialogInterface;

/**
 * A dialog button, by mode. Modes 1 (QuizQuestionActivity), 2 (QuizQuestionActivityCopy) and 3
 * (QuizQuestionActivityNew): the quiz question's quit dialog, "no": the dialog closes and the quiz
 * goes on.
 */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    private final int mode;

    public DialogButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1:
            case 2:
            case 3:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
