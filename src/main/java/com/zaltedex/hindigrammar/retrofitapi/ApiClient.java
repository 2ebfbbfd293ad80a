package com.zaltedex.hindigrammar.retrofitapi;

import android.os.Handler;
import android.os.Looper;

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
                    // Replies on the main thread, as Retrofit does on a device (here the JVM is not Dalvik).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
