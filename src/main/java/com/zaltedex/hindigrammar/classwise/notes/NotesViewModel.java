/*
 * Fetches a topic's notes from the remote API through Retrofit and exposes them as LiveData.
 * getNotesListData creates the LiveData and starts the request, and loadNotesData's callback later
 * sets the response body, or null when the call fails.
 */
package com.zaltedex.hindigrammar.classwise.notes;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zaltedex.hindigrammar.retrofitapi.ApiClient2;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotesViewModel extends ViewModel {

    private MutableLiveData<List<NotesModelNew>> listMutableLiveData;

    public LiveData<List<NotesModelNew>> getNotesListData (int topicid) {
        // Only the first call creates the holder and starts a load. Later calls return the same
        // LiveData, even for a different topicid.
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<List<NotesModelNew>>();
            loadNotesData(topicid);
        }
        return listMutableLiveData;
    }

    /**
     * The callbacks write into listMutableLiveData, so getNotesListData must have created it
     * before this runs.
     */
    public void loadNotesData(int topicid) {
        ApiInterface apiService = ApiClient2.getClient().create(ApiInterface.class);

        // The request runs asynchronously, and observers see no value until a callback fires.
        Call<List<NotesModelNew>> call = apiService.get_notes_list(topicid);
        call.enqueue(new Callback<List<NotesModelNew>>() {

            @Override
            public void onResponse(Call<List<NotesModelNew>> call, Response<List<NotesModelNew>> response) {

                // Retrofit's body() is null for an unsuccessful HTTP status, so observers get null
                // for those responses as well as for network failures.
                listMutableLiveData.setValue(response.body());

            }

            @Override
            public void onFailure(Call<List<NotesModelNew>> call, Throwable t) {
                // Observers must treat null as a failed load.
                listMutableLiveData.setValue(null);
            }
        });

    }
}
