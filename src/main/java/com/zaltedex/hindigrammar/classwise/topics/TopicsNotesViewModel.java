/*
 * Holds one topic-notes list per ViewModel, fetched by category id through a Retrofit call and
 * handed to observers through LiveData, with null standing for any failed load.
 */
package com.zaltedex.hindigrammar.classwise.topics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zaltedex.hindigrammar.retrofitapi.ApiClient2;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopicsNotesViewModel extends ViewModel {

    private MutableLiveData<List<TopicsNotesModel>> listMutableLiveData;

    /**
     * The LiveData is created and the request started only on the first call. Later calls return
     * the same LiveData and ignore catid, so asking for another category this way shows the first
     * one's data.
     */
    public LiveData<List<TopicsNotesModel>>getTopicsListData(int catid) {

        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
            loadTopicsData(catid);
        }

        return listMutableLiveData;
    }

    /**
     * Must run only after getTopicsListData has created the LiveData, because both callbacks write
     * into it. Each call sends a new request whose result replaces the current value.
     */
    public void loadTopicsData(int catid)
    {

        ApiInterface apiServerInterface = ApiClient2.getClient().create(ApiInterface.class);
        Call<List<TopicsNotesModel>> call = apiServerInterface.get_topics_notes_list(catid);
        call.enqueue(new Callback<List<TopicsNotesModel>>() {
            @Override
            public void onResponse(Call<List<TopicsNotesModel>> call, Response<List<TopicsNotesModel>> response) {
                List<TopicsNotesModel> responseData = response.body();
                // body() is null for an unsuccessful response, and that null is posted as-is. A
                // failure posts null too, so observers show the no-data box.
                listMutableLiveData.setValue(responseData);
            }

            @Override
            public void onFailure(Call<List<TopicsNotesModel>> call, Throwable t) {
                listMutableLiveData.setValue(null);
            }
        });
    }

}
