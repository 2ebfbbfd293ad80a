/*
 * Passes the outcome of the short-question request to a ShortQuestionViewModel: the parsed body on
 * any response and null on failure. The view model's questionsLiveData must exist before the call
 * completes, since both methods call setValue on it, which must run on the main thread.
 */
package com.zaltedex.hindigrammar.short_questions.quans;

import androidx.annotation.NonNull;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShortQuestionsCallback implements Callback<List<ShortQuestionModel>>
{
    public final ShortQuestionViewModel viewModel;

    public ShortQuestionsCallback(final ShortQuestionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(@NonNull final Call<List<ShortQuestionModel>> call, @NonNull final Response<List<ShortQuestionModel>> response) {

        this.viewModel.questionsLiveData.setValue(response.body());

    }

    /**
     * A network failure passes null, as an unsuccessful HTTP status does.
     */
    @Override
    public void onFailure(@NonNull final Call<List<ShortQuestionModel>> call, @NonNull final Throwable t) {
        this.viewModel.questionsLiveData.setValue(null);
    }
}
