package com.zaltedex.hindigrammar.retrofitapi;

import retrofit2.Retrofit;

/**
 * Retrofit for the content server's class-wise data: the same server as ApiClient here.
 */
public class ApiClient2 {
    public static Retrofit getClient() {
        return ApiClient.getClient();
    }
}
