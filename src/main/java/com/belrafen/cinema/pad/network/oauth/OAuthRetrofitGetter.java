/*
 * Builds the Retrofit instance for session calls from the shared OkHttpClient in OkHttpInstance
 * and the OAuth base URL from Network, adding Gson conversion and the RxJava 2 call adapter so
 * that OAuthRequest methods can return Observables. The instance is created once in the
 * constructor and handed out by getRequest.
 */
package com.belrafen.cinema.pad.network.oauth;

import com.belrafen.base.library.http.OkHttpInstance;
import com.belrafen.base.library.http.converter.GsonConverterFactory;
import com.belrafen.vcinemalibrary.request.Network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class OAuthRetrofitGetter {
    private static final String TAG = "OAuthRetrofitGetter";

    private OkHttpClient mClient;
    private Retrofit retrofit;

    public OAuthRetrofitGetter() {
        initOkHttpClient();
        retrofit = new Retrofit.Builder()
                .client(mClient)
                .baseUrl(Network.getOAuthUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * A substring test, so any URL whose path or query contains one of the three session paths
     * also matches.
     */
    private boolean shouldProcessApiSignature(String url) {
        return url.contains(OAuthRequest.DELETE_SESSION_URL) || url.contains(OAuthRequest.REFRESH_SESSION_URL) || url.contains(OAuthRequest.CREATE_SESSION_URL);
    }

    private void initOkHttpClient() {
        // Must run before the builder in the constructor, since Retrofit.Builder.client rejects a
        // null client.
        if (mClient == null) {
            mClient = OkHttpInstance.INSTANCE.getMOkHttpClient();
        }
    }

    public Retrofit getRequest(){
        return retrofit;
    }

}
