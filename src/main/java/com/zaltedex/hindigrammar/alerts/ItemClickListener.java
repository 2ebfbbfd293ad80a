package com.zaltedex.hindigrammar.alerts;

import android.content.Intent;
import android.view.View;

import com.zaltedex.hindigrammar.content_new.quizzes.quiz.PreQuizActivity;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizNameAdapter;

/**
 * A list row's tap, by mode. Mode 1: a quiz of QuizNameAdapter opens PreQuizActivity.
 */
public class ItemClickListener implements View.OnClickListener {
    private final int position;
    private final int mode;
    private final Object adapter;

    public ItemClickListener(int position, int mode, Object adapter) {
        this.position = position;
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 1: {
                QuizNameAdapter quizzes = (QuizNameAdapter) adapter;
                Intent intent = new Intent(quizzes.context, PreQuizActivity.class);
                intent.putExtra("catid", (int) quizzes.catId);
                intent.putExtra("catname", quizzes.catName);
                intent.putExtra("total_quiz", (int) quizzes.total);
                intent.putExtra("position", position);
                quizzes.context.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
