package com.zaltedex.hindigrammar.short_questions.quans;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShortQuestionViewModel extends ViewModel {

    /**
     * Stays null until the list screen creates it, just before sending the request.
     */
    public MutableLiveData<List<ShortQuestionModel>> questionsLiveData;

    /**
     * Sends the short-questions request; its callback hands the reply to this model's LiveData.
     */
    public void loadQuestions(Call<List<ShortQuestionModel>> call) {
        call.enqueue(new Callback<List<ShortQuestionModel>>() {
            @Override
            public void onResponse(@NonNull final Call<List<ShortQuestionModel>> call, @NonNull final Response<List<ShortQuestionModel>> response) {

                // Passes response.body(), which is null for an unsuccessful HTTP status, to
                // questionsLiveData. That field must be set before the request is enqueued.
                questionsLiveData.setValue(response.body());

            }

            /**
             * A network failure leaves the LiveData unchanged.
             */
            @Override
            public void onFailure(@NonNull final Call<List<ShortQuestionModel>> call, @NonNull final Throwable t) {
            }
        });
    }

}
