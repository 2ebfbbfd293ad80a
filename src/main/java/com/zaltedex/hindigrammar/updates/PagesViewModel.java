/*
 * Wraps one Retrofit request for a page of PagesModel items as LiveData. The first
 * getPagesLiveData call creates the holder and starts the request, and the callback later sets the
 * body or null.
 */
package com.zaltedex.hindigrammar.updates;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zaltedex.hindigrammar.retrofitapi.ApiClient;
import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PagesViewModel extends ViewModel {

    private MutableLiveData<List<PagesModel>> PageList;

    /**
     * Later calls return the same LiveData whatever offset they pass, so one instance only ever
     * loads its first offset.
     */
    public LiveData<List<PagesModel>> getPagesLiveData(Integer offsetvalue) {
        if(PageList == null){
            PageList  = new MutableLiveData<>();
            loadPageData(offsetvalue);

        }
        return PageList;
    }
    /**
     * The request is enqueued asynchronously, and PageList must already exist, which
     * getPagesLiveData ensures before calling this.
     */
    public void loadPageData(Integer offsetvalue) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<List<PagesModel>> call = apiInterface.getPages(offsetvalue);
        call.enqueue(new Callback<List<PagesModel>>()
        {
            @Override
            public void onResponse(Call<List<PagesModel>> call, Response<List<PagesModel>> response)
            {
                // Retrofit gives a null body for an unsuccessful HTTP status, so observers see
                // null for error replies as well. setValue, not postValue, is used, so this
                // callback must arrive on the main thread.
                PageList.setValue(response.body());
            }
            @Override
            public void onFailure(Call<List<PagesModel>> call, Throwable t) {
                // A failure gives observers null too.
                PageList.setValue(null);
            }
        });
    }
}
