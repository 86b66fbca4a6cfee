package com.belrafen.vcinemalibrary.request;

import com.belrafen.base.library.http.OkHttpInstance;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit for the main API server (ApiControl.HTTP_SERVER). It runs on the shared client of
 * OkHttpInstance, which signs every request, and adds NetworkInterceptor so that requests are
 * answered from the cache while there is no network.
 */
public class OkHttpRequestClient {

    /**
     * Read on each call, so it follows the environment ApiControl is set to.
     */
    public static String getBaseUrl() {
        return ApiControl.HTTP_SERVER;
    }

    /**
     * A new Retrofit on each call, over the client OkHttpInstance currently holds.
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .client(createClient())
                .baseUrl(getBaseUrl())
                .addConverterFactory(CustomConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The Retrofit used by the splash screen; it is built like getRetrofit.
     */
    public static Retrofit getSplashRetrofit() {
        return getRetrofit();
    }

    private static OkHttpClient createClient() {
        return OkHttpInstance.INSTANCE.getMOkHttpClient()
                .newBuilder()
                .addInterceptor(new NetworkInterceptor())
                .build();
    }
}
