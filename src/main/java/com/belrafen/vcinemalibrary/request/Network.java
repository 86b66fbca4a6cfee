/*
 * Builds Retrofit instances that turn service interfaces into Gson-decoded RxJava2 calls, and
 * exposes the log, OAuth and update base addresses held in ApiControl. Each getter call builds a
 * fresh Retrofit but takes its OkHttpClient from OkHttpInstance, so every instance shares that
 * client's interceptors and settings.
 */
package com.belrafen.vcinemalibrary.request;

import com.belrafen.base.library.http.OkHttpInstance;
import com.belrafen.base.library.http.converter.GsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Network {
    private static OkHttpClient mOkHttpClient;

    public static Retrofit getRetrofit(String baseUrl) {
        // Re-reads the client from OkHttpInstance on every call, so a client replaced there is
        // picked up by the next build.
        initNewOkhttp();
        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * MQTT相关请求使用的Retrofit
     */
    public static Retrofit getMqttRetrofit(String baseUrl) {
        initNewOkhttp();
        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 初始化OkHttp
     *
     */
    private static void initNewOkhttp() {
        mOkHttpClient = OkHttpInstance.INSTANCE.getMOkHttpClient();
    }

    /**
     * 获取logger模块地址
     *
     * @return 地址
     */
    public static String getLogBaseUrl() {
        // Returns null until ApiControl.initEnvironment has run; passing null to baseUrl makes
        // Retrofit throw.
        return ApiControl.POST_LOG;
    }

    /**
     * 获取Oauth模块地址
     *
     * @return 地址
     */
    public static String getOAuthUrl() {
        return ApiControl.OAUTH_BASE_URL;
    }

    /**
     * 获取APP更新模块地址
     *
     * @return 地址
     */
    public static String getAppBaseUrl() {
        return ApiControl.HTTP_UPDATE_SERVER;
    }
}
