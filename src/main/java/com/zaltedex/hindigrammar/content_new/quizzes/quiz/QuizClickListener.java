/*
 * Dispatches QuizQuestionActivityNew's buttons by mode, reading and writing that activity's fields
 * directly. Options hand the chosen letter and all four buttons to checkAnswer. The advance step
 * decides the last question from the question number and total, passes category name and quiz
 * count to both possible next screens, and may show an interstitial instead of finishing. The
 * sound toggle stores the new state in the database and swaps the button icon.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zaltedex.hindigrammar.R;

/**
 * QuizQuestionActivityNew's buttons. Modes 0-3: options A-D, checked against the answer. Mode 4:
 * share the question. Mode 5: the next question, or the result after the last one. Mode 6: sound
 * on or off (the first row of the table voice).
 */
public class QuizClickListener implements View.OnClickListener {
    private static final String[] LETTERS = {"a", "b", "c", "d"};
    private final QuizQuestionActivityNew a;
    private final int mode;

    public QuizClickListener(QuizQuestionActivityNew activity, int mode) {
        this.a = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3: {
                AppCompatButton[] buttons = {a.btn1, a.btn2, a.btn3, a.btn4};
                // buttons follows LETTERS order, so mode 2 passes "c" and btn3.
                a.checkAnswer(LETTERS[mode], a.ans, a.btn1, a.btn2, a.btn3, a.btn4, buttons[mode]);
                break;
            }
            case 4: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, a.testname);
                share.putExtra(Intent.EXTRA_TEXT, a.que + "\n A. " + a.opa + "\n B. " + a.opb + "\n C. " + a.opc
                        + "\n D. " + a.opd + "\n https://play.google.com/store/apps/details?id=" + a.getPackageName());
                a.startActivity(Intent.createChooser(share, a.getString(R.string.share)));
                break;
            }
            case 5: {
                // qunumber counts from zero: with total_que 10, qunumber 9 gives the result screen
                // and qunumber 8 gives question 9.
                boolean last = a.qunumber + 1 >= a.total_que;
                // ResultQuizActivity here is this package's class, not the quiz-package one the
                // other option listeners import.
                Intent next = new Intent(a, last ? ResultQuizActivity.class : QuizQuestionActivityNew.class);
                next.putExtra("catid", a.catid);
                next.putExtra("position", a.position);
                next.putExtra("catname", a.catname);
                next.putExtra("total_quiz", a.total_quiz);
                next.putExtra("score", a.score);
                if (last) {
                    next.putExtra("voicestatus", a.voice);
                    next.putExtra("quiztstring", a.testname);
                } else {
                    next.putExtra("qunumber", a.qunumber + 1);
                }
                // The next screen starts first; on the last question with a loaded interstitial
                // the ad is shown and this screen is left open, otherwise it finishes now.
                a.startActivity(next);
                if (last && a.mInterstitialAd != null) {
                    a.mInterstitialAd.show(a);
                } else {
                    a.finish();
                }
                break;
            }
            case 6: {
                // 1 becomes 0, and any other value, including 0, becomes 1.
                a.voice = a.voice == 1 ? 0 : 1;
                ContentValues values = new ContentValues();
                values.put("status", a.voice);
                // With no where clause, every row of the voice table gets the new status.
                a.db.update("voice", values, null, null);
                a.voiceButton.setImageResource(a.voice == 1 ? R.drawable.ic_baseline_volume_up_24
                        : R.drawable.ic_baseline_hearing_disabled_24);
                break;
            }
            default:
                break;
        }
    }
}
