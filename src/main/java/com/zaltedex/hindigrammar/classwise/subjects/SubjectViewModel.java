/*
 * Fetches the subject list for a category from the server through Retrofit and publishes it on a
 * LiveData. getSubjectListData creates the LiveData and starts the request only on its first call.
 * The asynchronous callback later sets either the response body or null.
 */
package com.zaltedex.hindigrammar.classwise.subjects;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zaltedex.hindigrammar.retrofitapi.ApiClient2;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectViewModel extends ViewModel {

    /**
     * Null until the first getSubjectListData call; once it is set, a request has already been
     * started.
     */
    private MutableLiveData<List<SubjectsModel>> listMutableLiveData;

        /**
         * Later calls return the same LiveData and ignore their category, so one instance fetches
         * only the first category it is asked for.
         */
        public LiveData<List<SubjectsModel>> getSubjectListData(String category) {

            if (listMutableLiveData == null) {
                listMutableLiveData = new MutableLiveData<>();
                loadSubjectData(category);
            }
            return listMutableLiveData;
        }

    /**
     * getSubjectListData must run first, because the callbacks write to listMutableLiveData and it
     * is null before that call.
     */
    public void loadSubjectData(String category) {
        ApiInterface apiInterface = ApiClient2.getClient().create(ApiInterface.class);
        Call<List<SubjectsModel>> call = apiInterface.get_subjects_list(category);
            // enqueue runs the call off the main thread, and on Android Retrofit delivers the
            // callbacks on the main thread, which setValue requires.
            call.enqueue(new Callback<List<SubjectsModel>>() {
            @Override
            public void onResponse( Call<List<SubjectsModel>> call,  Response<List<SubjectsModel>> response) {
                // Retrofit gives a null body for a non-success status, so in that case observers
                // receive null.
                List<SubjectsModel> checkstatusRes = response.body();
                listMutableLiveData.setValue(checkstatusRes);
            }
            // On failure the LiveData is set to null, as for an error status.
            @Override
            public void onFailure( Call<List<SubjectsModel>> call,  Throwable t) {
                listMutableLiveData.setValue(null);
            }
        });

    }
}
