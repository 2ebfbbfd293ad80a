package com.zaltedex.hindigrammar.content_new.quizzes;

import android.content.Intent;
import android.view.View;

/**
 * A quiz chapter's card: opens the chapter's quizzes (QuizzesListActivity) with the chapter's id,
 * decoded name, number of whole quizzes and list position.
 */
public class ChapterClickListener implements View.OnClickListener {
    private final QuizChaptersAdapter adapter;
    private final int position;
    private final QuizChaptersModel model;
    private final int totalQuiz;

    public ChapterClickListener(QuizChaptersAdapter adapter, int position, QuizChaptersModel model, int totalQuiz) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
        this.totalQuiz = totalQuiz;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, QuizzesListActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("catid", Integer.parseInt(model.getId().trim()));
        intent.putExtra("catname", adapter.personalData.decodeBase64(model.getCatName()));
        intent.putExtra("total_quiz", totalQuiz);
        adapter.context.startActivity(intent);
    }
}
