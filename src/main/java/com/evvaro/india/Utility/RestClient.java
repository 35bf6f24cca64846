package com.evvaro.india.Utility;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of APIServices for the given server. Replies are read with a lenient
 * Gson, as the app's own parsing does, and callbacks come back on the main thread.
 */
public class RestClient {

    private final APIServices apiService;

    public RestClient(String baseUrl) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainThread.post(command);
                    }
                })
                .build();
        apiService = retrofit.create(APIServices.class);
    }

    public APIServices getApiService() {
        return apiService;
    }
}
