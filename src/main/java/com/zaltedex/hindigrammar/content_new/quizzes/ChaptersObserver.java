package com.zaltedex.hindigrammar.content_new.quizzes;

import android.view.View;

import androidx.lifecycle.Observer;

import com.zaltedex.hindigrammar.content_new.quizzes.quiz.PreQuizActionListener;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.PreQuizActivity;
import com.zaltedex.hindigrammar.content_new.quizzes.quiz.QuestionModel;

import java.util.List;

/**
 * Receives a downloaded list. Mode 0: the quiz chapters for QuizChaptersListActivity (arg is the
 * category code of the cache key "quizcat_<code>"). Mode 1: one quiz's questions for
 * PreQuizActivity (arg is the download time, saved as "mcq_time..." beside "mcq_array...").
 * A null list (an unsuccessful reply) is neither saved nor shown.
 */
public class ChaptersObserver implements Observer<List<?>> {
    private final Object owner;
    private final Object arg;
    private final int mode;

    public ChaptersObserver(Object owner, Object arg, int mode) {
        this.owner = owner;
        this.arg = arg;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(List<?> list) {
        if (list == null) {
            return;
        }
        switch (mode) {
            case 0: {
                QuizChaptersListActivity a = (QuizChaptersListActivity) owner;
                a.mList = (List<QuizChaptersModel>) list;
                a.personalData.saveSavedList("quizcat_" + arg, a.mList, QuizChaptersModel.class);
                a.progressBar.setVisibility(View.GONE);
                a.recyclerView.setAdapter(new QuizChaptersAdapter(a, a.mList));
                a.recyclerView.scrollToPosition(a.position);
                break;
            }
            case 1: {
                PreQuizActivity a = (PreQuizActivity) owner;
                a.questions = (List<QuestionModel>) list;
                String key = a.catId + "_" + a.position + "_" + a.quizId;
                a.personalData.saveSavedList("mcq_array" + key, a.questions, QuestionModel.class);
                a.personalData.storeSharedPref("mcq_time" + key, String.valueOf(arg));
                a.binding.progressBar.setVisibility(View.GONE);
                a.binding.startButton.setEnabled(true);
                a.binding.startButton.setOnClickListener(new PreQuizActionListener(a, 1));
                break;
            }
            default:
                break;
        }
    }
}
