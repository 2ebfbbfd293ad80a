/*
 * Holds the fetched question list; the field starts null until QuestionlistActivity creates it
 * before sending the request.
 */
package com.zaltedex.hindigrammar.short_questions.quans;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public class ShortQuestionViewModel extends ViewModel {

    public MutableLiveData<List<ShortQuestionModel>> questionsLiveData;

}
