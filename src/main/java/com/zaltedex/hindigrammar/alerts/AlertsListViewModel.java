/*
 * Fetches the alert list from the server once per instance and hands it out as LiveData. The first
 * getAlertsData call creates the holder and starts an asynchronous Retrofit request whose response
 * body becomes the value.
 */
package com.zaltedex.hindigrammar.alerts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zaltedex.hindigrammar.retrofitapi.ApiInterface;
import com.zaltedex.hindigrammar.retrofitapi.ApiNotiClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlertsListViewModel extends ViewModel {
    private MutableLiveData<List<AlertsListModel>> alertsList;

    /**
     * Later calls return the same LiveData without a new request, and their arguments are ignored.
     */
    public  LiveData<List<AlertsListModel>> getAlertsData(String cid, String packageName) {
        if(alertsList==null){
            alertsList=new MutableLiveData<List<AlertsListModel>>();
            loadPageData(cid, packageName);
        }
        return alertsList;
    }
    public void loadPageData(String cid, String packageName)
    {
        ApiInterface apiInterface= ApiNotiClient.getClient().create(ApiInterface.class);
        Call<List<AlertsListModel>> call=apiInterface.getAlertsData(cid, packageName);
        call.enqueue(new Callback<List<AlertsListModel>>() {
            @Override
            public void onResponse(Call<List<AlertsListModel>> call, Response<List<AlertsListModel>> response) {
                // For an unsuccessful HTTP response Retrofit's body() is null, so observers
                // receive null.
                alertsList.setValue(response.body());
            }

            // A failed call sets no value, so observers are never called for it.
            @Override
            public void onFailure(Call<List<AlertsListModel>> call, Throwable t) {
            }
        });
    }
}
