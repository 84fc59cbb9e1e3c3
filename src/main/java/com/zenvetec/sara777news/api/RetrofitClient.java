package com.zenvetec.sara777news.api;

import android.os.Handler;
import android.os.Looper;

import com.zenvetec.sara777news.NativeHelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the base URL that native-lib gives, built again when that URL changes.
 * Callbacks run on the main thread.
 */
public class RetrofitClient {

    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getRetrofit() {
        String url = new NativeHelper().getBaseUrl();
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build();
        }
        return retrofit;
    }
}
