package com.zaltedex.hindigrammar.retrofitapi;

import com.zaltedex.hindigrammar.activity.MyPersonalData;
import com.zaltedex.hindigrammar.dbhelper.MyApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the content server, at the base URL the app's setting names (MyPersonalData.weblink).
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(new MyPersonalData(MyApplication.getInstance()).weblink())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
