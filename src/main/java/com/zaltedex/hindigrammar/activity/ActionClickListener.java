package com.zaltedex.hindigrammar.activity;

import android.view.View;

import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizQuestionActivityNew;

/**
 * A button's action, by mode. Mode 9: QuizQuestionActivityNew's speech button reads the question
 * and its options aloud, or stops reading.
 */
public class ActionClickListener implements View.OnClickListener {
    private final int mode;
    private final Object owner;
    private final Object arg;

    public ActionClickListener(int mode, Object owner, Object arg) {
        this.mode = mode;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 9: {
                QuizQuestionActivityNew quiz = (QuizQuestionActivityNew) owner;
                quiz.tts = quiz.myPersonalData.voice_control((String) arg, v);
                break;
            }
            default:
                break;
        }
    }
}
