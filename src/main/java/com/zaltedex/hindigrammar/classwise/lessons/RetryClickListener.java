package com.zaltedex.hindigrammar.classwise.lessons;

import android.app.Activity;
import android.view.View;

import com.zaltedex.hindigrammar.content_new.quizzes.quiz.ResultQuizActivity;

/**
 * A retry button, by mode. Mode 4: QuizChaptersListActivity's offline box (the screen starts
 * over). Mode 5: ResultQuizActivity's button (the quiz is taken again). Mode 8: the screen starts
 * again with the same intent (QuestionlistActivity's offline box, so the same subcategory, and the
 * failed-request boxes of ChaptersListActivity and PagesListActivity).
 */
public class RetryClickListener implements View.OnClickListener {
    private final Activity activity;
    private final int mode;

    public RetryClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 4:
                activity.recreate();
                break;
            case 5:
                ((ResultQuizActivity) activity).retrytest(v);
                break;
            case 8:
                activity.finish();
                activity.startActivity(activity.getIntent());
                break;
            default:
                break;
        }
    }
}
