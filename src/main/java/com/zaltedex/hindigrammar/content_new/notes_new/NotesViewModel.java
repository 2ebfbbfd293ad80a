/*
 * Exposes the full notes list as LiveData fetched through the Retrofit API client. The first call
 * to getNotesLiveData creates the holder and starts one asynchronous request. Later calls return
 * the same holder without fetching again.
 */
package com.zaltedex.hindigrammar.content_new.notes_new;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zaltedex.hindigrammar.retrofitapi.ApiClient;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotesViewModel  extends ViewModel {
    private MutableLiveData<List<NotesModel>> PageList;
    public LiveData<List<NotesModel>> getNotesLiveData() {
        if (PageList == null) {
            PageList = new MutableLiveData<>();
            loadPageData();
        }
        return PageList;
    }
    public void loadPageData() {
        //retrofit
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Call<List<NotesModel>> call = apiService.getNotesData();
        call.enqueue(new Callback<List<NotesModel>>() {
            @Override
            public void onResponse(Call<List<NotesModel>> call, Response<List<NotesModel>> response) {
                // Sets the parsed body. Retrofit gives a null body for an unsuccessful HTTP
                // status, so observers can receive null.
                PageList.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<NotesModel>> call, Throwable t) {
            }
        });
    }
}
