/*
 * Fetches a subject's lessons once per instance and exposes them as LiveData. The first
 * getLessonsListData call creates the holder and starts an asynchronous Retrofit request, whose
 * callback sets the list or null. Later calls return the same holder.
 */
package com.zaltedex.hindigrammar.classwise.lessons;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zaltedex.hindigrammar.retrofitapi.ApiClient2;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LessonsViewModel extends ViewModel {

    private MutableLiveData<List<LessonsModel>> listMutableLiveData;

    public LiveData<List<LessonsModel>> getLessonsListData(int subjectid){

        // Only the first call's subject id is used, so later calls with another id still get the
        // first subject's data.
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
            loadLessonsData(subjectid);
        }

        return listMutableLiveData;
    }

    public void loadLessonsData(int subjectid){
        // Fetch the subject's lessons from the API; a failure posts null.

        ApiInterface apiInterface = ApiClient2.getClient().create(ApiInterface.class);
        Call<List<LessonsModel>> call = apiInterface.get_lessons_list(subjectid);

        call.enqueue(new Callback<List<LessonsModel>>() {
            @Override
            public void onResponse(Call<List<LessonsModel>> call, Response<List<LessonsModel>> response) {
                // Retrofit on Android runs callbacks on the main thread, which setValue requires.
                listMutableLiveData.setValue(response.body());
            }

            // A failure posts null, as a non-2xx response does.
            @Override
            public void onFailure(Call<List<LessonsModel>> call, Throwable t) {
                listMutableLiveData.setValue(null);

            }

        });

    }

}
