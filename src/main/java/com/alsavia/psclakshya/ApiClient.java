/*
 * Builds a new Retrofit instance on each call, so the address follows whatever api.url holds at
 * that moment.
 */
package com.alsavia.psclakshya;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the API server. Its address is the "api.url" setting (a system
 * property), this machine by default. Callbacks come on the main thread, so receivers may touch
 * views.
 */
public class ApiClient {

    public static String apiKey = "psclakshya";

    public static Retrofit getClient() {
        // Retrofit rejects a base URL that does not end in a slash, and the relative paths of
        // ApiInterface resolve against it.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
