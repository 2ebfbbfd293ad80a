/*
 * Holds the fetched chapter list as LiveData. The field starts null and the chapter list activity
 * creates it before fetching.
 */
package com.zaltedex.hindigrammar.content_new.quizzes;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class QuizChaptersViewModel extends ViewModel {
    public MutableLiveData<List<QuizChaptersModel>> chaptersLiveData;
}
