/*
 * Builds a new Retrofit instance for the log endpoints on every call. It puts the shared OkHttp
 * client from OkHttpInstance together with a converter factory and one RxJava 2 call-adapter
 * factory. The client field is refetched before each build, so it always holds what the shared
 * instance returned most recently.
 */
package cn.belrafen.vclog.request;

import com.belrafen.base.library.http.OkHttpInstance;
import com.belrafen.base.library.http.converter.GsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class Network {

    private static OkHttpClient mOkHttpClientLog;

    /**
     * Created once when the class loads and reused by every Retrofit built here.
     */
    private static CallAdapter.Factory rxJavaCallAdapterFactory= RxJava2CallAdapterFactory.create();

    public static Retrofit getRetrofitLog(String baseUrl) {
        initOkhttpLog();
        return new Retrofit.Builder()
                .client(mOkHttpClientLog)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }

    private static void initOkhttpLog() {
        mOkHttpClientLog = OkHttpInstance.INSTANCE.getMOkHttpClient();
    }
}
