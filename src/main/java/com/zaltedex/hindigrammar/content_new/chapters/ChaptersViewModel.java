/*
 * Fetches the whole chapter list through a Retrofit call built on ApiClient and exposes it as
 * LiveData, with null meaning the load failed.
 */
package com.zaltedex.hindigrammar.content_new.chapters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zaltedex.hindigrammar.retrofitapi.ApiClient;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChaptersViewModel extends ViewModel {

    private MutableLiveData<List<ChaptersModel>> PageList;

    /**
     * Creates the LiveData and starts the request only on the first call. Each later call returns
     * the same LiveData without a new request.
     */
    public LiveData<List<ChaptersModel>> getChaptersLiveData() {

        if (PageList == null) {
            PageList = new MutableLiveData<>();
            loadPageData();
        }

        return PageList;
    }

    /**
     * Needs PageList to exist already, so getChaptersLiveData must run first. A repeated call
     * sends the request again and overwrites the value observers see.
     */
    public void loadPageData(){

        ApiInterface apiServerInterface = ApiClient.getClient().create(ApiInterface.class);

        Call<List<ChaptersModel>> call = apiServerInterface.getChaptersData();

        call.enqueue(new Callback<List<ChaptersModel>>() {
            @Override
            public void onResponse(Call<List<ChaptersModel>> call, Response<List<ChaptersModel>> response) {

                List<ChaptersModel> responseData = response.body();

                // A null body from an unsuccessful response is posted unchanged, as is null on
                // failure.
                PageList.setValue(responseData);

            }

            @Override
            public void onFailure(Call<List<ChaptersModel>> call, Throwable t) {
                PageList.setValue(null);
            }
        });

    }
}
