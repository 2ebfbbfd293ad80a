package com.zaltedex.hindigrammar.alerts;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuizListActivityNew;
import com.zaltedex.hindigrammar.quiz.QuizQuestionActivity;

/**
 * A tap on a row of the quiz list (code 1) starts that quiz at its first question: row position
 * is the zero-based quiz of the list's category.
 */
public class QuizItemClickListener implements AdapterView.OnItemClickListener {
    private final QuizListActivityNew activity;
    private final int code;

    public QuizItemClickListener(QuizListActivityNew activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (code == 1) {
            Intent intent = new Intent(activity, QuizQuestionActivity.class);
            intent.putExtra("catid", activity.catId);
            intent.putExtra("position", position);
            intent.putExtra("qunumber", 0);
            intent.putExtra("score", 0);
            activity.startActivity(intent);
        }
    }
}
