package com.zaltedex.hindigrammar.retrofitapi;

import retrofit2.Retrofit;

/**
 * Retrofit for the content server's alerts: the same server as ApiClient here.
 */
public class ApiNotiClient {
    public static Retrofit getClient() {
        return ApiClient.getClient();
    }
}
