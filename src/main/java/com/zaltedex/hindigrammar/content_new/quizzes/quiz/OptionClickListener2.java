/*
 * Drives QuizQuestionActivityCopy's option, share and advance actions from one switch keyed by the
 * constructor's mode, using that activity's fields as they stand. The click handler only calls
 * run, so running the object without a tap, as after a right answer, does the same work. For an
 * option, checkAnswer receives the chosen letter, the stored answer, all four buttons and the
 * tapped one. The advance step picks the next screen, copies the quiz state into its intent and
 * finishes this screen.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.zaltedex.hindigrammar.R;
import com.zaltedex.hindigrammar.quiz.ResultQuizActivity;

/**
 * QuizQuestionActivityCopy's actions. Modes 0-3: options A-D, checked against the answer. Mode 4: share
 * the question. Mode 5 (run after a right answer): the next question of the set, or the database
 * quiz's result after the last one.
 */
public class OptionClickListener2 implements View.OnClickListener, Runnable {
    /**
     * Mode n maps to the nth letter: mode 0 is "a", mode 3 is "d".
     */
    private static final String[] LETTERS = {"a", "b", "c", "d"};
    private final QuizQuestionActivityCopy a;
    private final int mode;

    public OptionClickListener2(QuizQuestionActivityCopy activity, int mode) {
        this.a = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // The view argument is unused.
        run();
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
            case 1:
            case 2:
            case 3: {
                // Same order as LETTERS, so mode 3 selects optionDButton and passes "d".
                AppCompatButton[] buttons = {a.optionAButton, a.optionBButton, a.optionCButton, a.optionDButton};
                a.checkAnswer(LETTERS[mode], a.correctAnswer, a.optionAButton, a.optionBButton, a.optionCButton, a.optionDButton, buttons[mode]);
                break;
            }
            case 4: {
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, a.title);
                // The shared text is the question followed by options A-D on separate lines and a
                // store link made from getPackageName().
                share.putExtra(Intent.EXTRA_TEXT, a.questionText + "\n A. " + a.optionAText + "\n B. " + a.optionBText
                        + "\n C. " + a.optionCText + "\n D. " + a.optionDText
                        + "\n https://play.google.com/store/apps/details?id=" + a.getPackageName());
                a.startActivity(Intent.createChooser(share, a.getString(R.string.share)));
                break;
            }
            case 5: {
                // remaining at 1 or below ends the set: remaining 1 opens the result, remaining 2
                // opens the next question.
                boolean last = a.remaining <= 1;
                Intent next = new Intent(a, last ? ResultQuizActivity.class : QuizQuestionActivityCopy.class);
                next.putExtra("catid", a.categoryId);
                next.putExtra("position", a.position);
                next.putExtra("score", a.score);
                if (last) {
                    // The result screen alone receives the attempt number, sound flag and title;
                    // the next question alone receives questionNumber plus one and the category
                    // name.
                    next.putExtra("realquizid", a.attemptNumber);
                    next.putExtra("voicestatus", a.soundEnabled);
                    next.putExtra("quiztstring", a.title);
                } else {
                    next.putExtra("qunumber", a.questionNumber + 1);
                    next.putExtra("catname", a.catName);
                }
                // This question screen is removed, so back from the next screen skips it.
                a.finish();
                a.startActivity(next);
                break;
            }
            default:
                break;
        }
    }
}
