package com.zaltedex.hindigrammar.alerts;

import android.content.DialogInterface;

/**
 * A dialog button, by mode. Mode 3: the quiz question's quit dialog, "no": the dialog closes and
 * the quiz goes on.
 */
public class DialogButtonListener implements DialogInterface.OnClickListener {
    private final int mode;

    public DialogButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 3:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
