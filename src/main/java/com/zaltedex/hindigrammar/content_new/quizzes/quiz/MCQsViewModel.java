/*
 * Carries a LiveData list of quiz questions; the field stays null until a caller assigns it.
 */
package com.zaltedex.hindigrammar.content_new.quizzes.quiz;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class MCQsViewModel extends ViewModel {
    public MutableLiveData<List<QuestionModel>> questions;
}
