/*
 * Builds Retrofit instances over two process-wide OkHttp clients, each created lazily on first
 * use. The general client adds a phone query parameter and app headers to each request. The log
 * client trusts only a certificate bundled as a raw resource. HOST picks one column of base URLs
 * for the app, page and log servers, while getRetrofit and getRetrofitLog accept any base URL.
 * Both clients take their context and app details from PumpkinMessagesManager, whose context must
 * be set before the first build, and both pass responses through NetworkInterceptor for cache
 * control.
 */
package com.belrafen.vcmessage.lib_message.request;

import android.content.Context;

import com.belrafen.vcmessage.lib_message.R;
import com.belrafen.vcmessage.lib_message.manager.PumpkinMessagesManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Network {

    /**
     * Index used by all three host arrays below. Each array has two entries, so only 0 and 1 are
     * in range, and any other value makes the getters throw ArrayIndexOutOfBoundsException. Index
     * 0 holds the plain-http entries and index 1 the https ones.
     */
    public static int HOST;

    private static final String APPIPS[] = {"http://dev.api.appco.example:8720/software/rest/",
            "https://a.update.api.moviesite.example:8722/software/rest/"};


    private static final String LOGIPS[] = {"http://dev.log.moviesite.example:8888/","https://collect.log.moviesite.example"};

    private static final String H5IPS[] = {"http://203.0.113.10:8281/","https://pay.appco.example/"};

    /**
     * HOST is read on each call, so changing it affects only Retrofit objects built afterwards.
     */
    public static String getAppBaseUrl() {
        return APPIPS[HOST];
    }

    public static String getH5BaseUrl() {
        return H5IPS[HOST];
    }

    public static String getLogBaseUrl() {
        return LOGIPS[HOST];
    }


    /**
     * These shared factories are used only by getRetrofitLog; getRetrofit creates fresh ones on
     * each call.
     */
    private  static Converter.Factory gsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();

    //okhttp
    private static OkHttpClient mOkHttpClient;

    /**
     * Separate client for the log server, with its own cache directory and the bundled
     * certificate; it stays null until initOkhttpLog first succeeds.
     */
    private static OkHttpClient mOkHttpClientLog;

    /**
     * Each call returns a new Retrofit bound to the one shared client, so the cache, connection
     * pool and interceptors are common to every base URL. If the client build failed,
     * mOkHttpClient is still null here and is handed to the builder as is.
     */
    public static Retrofit getRetrofit(String baseUrl) {
        initNewOkhttp();

        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getRetrofitLog(String baseUrl) {
        initOkhttpLog();

        return new Retrofit.Builder()
                .client(mOkHttpClientLog)
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxJavaCallAdapterFactory)
                .build();
    }



    /**
     * Builds a socket factory whose trust store holds only the one X.509 certificate read from the
     * raw resource, so server chains are accepted only if they lead to it. The key store type
     * comes from the caller; null or empty falls back to the platform default. A failure to read,
     * parse or load surfaces as one of the declared exceptions.
     */
    private static SSLSocketFactory getSSLSocketFactory_Certificate(Context context, String KeyStoreInstance, int rawFileId)
            throws CertificateException, KeyStoreException, IOException, NoSuchAlgorithmException,
            KeyManagementException {

        // get a instance of CertificateFactory which providing certificates
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

        // use the X.509 style to generate a certificate
        InputStream caInputStream = context.getResources().openRawResource(rawFileId);
        Certificate ca = certificateFactory.generateCertificate(caInputStream);
        caInputStream.close();

        // get instance of KeyStore
        if (KeyStoreInstance == null || KeyStoreInstance.length() == 0) {
            KeyStoreInstance = KeyStore.getDefaultType();
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStoreInstance);
        // Loading with a null stream initialises an empty store; without this step
        // setCertificateEntry throws KeyStoreException.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // create a TrustManager which is including X509 certificate by KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
        trustManagerFactory.init(keyStore);
        // The factory's managers are wrapped, so the TLS context below runs the wrapper's checks
        // rather than the factory's managers directly.
        TrustManager[] trustManagers = getWrappedTrustManagers(trustManagerFactory.getTrustManagers());

        // create a SSLContext which get a certificate to authenticate
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers, null);

        return sslContext.getSocketFactory();
    }

    /**
     * 包装原本的证书类
     *
     * @param trustManagers 原本的证书类
     */
    private static TrustManager[] getWrappedTrustManagers(TrustManager[] trustManagers) {
        // Only the first manager is used, and it must be an X509TrustManager, or the cast throws
        // ClassCastException.
        final X509TrustManager delegate = (X509TrustManager) trustManagers[0];
        return new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] certificates, String s) {
                        try {
                            delegate.checkClientTrusted(certificates, s);
                        } catch (CertificateException e) {
                            e.printStackTrace();
                            // do nothing
                        }
                    }

                    // Server checks go straight to the delegate, so its CertificateException
                    // propagates and stops the TLS handshake.
                    @Override
                    public void checkServerTrusted(X509Certificate[] certificates, String s)
                            throws CertificateException {
                        delegate.checkServerTrusted(certificates, s);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return delegate.getAcceptedIssuers();
                    }
                }
        };
    }


    /**
     * Builds mOkHttpClient once, using a null check, then a lock on Network.class, then a second
     * check; later calls return at the first check. Any exception, such as a null context, is
     * printed and leaves the field null.
     */
    private static void initNewOkhttp() {
        try {
            if (mOkHttpClient == null) {
                //指定缓存路径,缓存大小200Mb
                synchronized (Network.class) {
                    if (mOkHttpClient == null) {

                        String rootDirectory = PumpkinMessagesManager.getInstance().mContext.getCacheDir()
                                .getAbsolutePath();
                        // OkHttpRequestClient uses the same directory name, so both clients can
                        // point at one cache location.
                        File cacheDirectory = new File(rootDirectory, "chache");
                        // The cache limit is 200 * 1024 * 1024 = 209,715,200 bytes on disk.
                        Cache cache = new Cache(cacheDirectory, 200 * 1024 * 1024);

                        //设置缓存
                        NetworkInterceptor mCacheInterceptor = new NetworkInterceptor();

                        final String channel = PumpkinMessagesManager.getInstance().getAppChannel();
                        final String appVersion = PumpkinMessagesManager.getInstance().getAppVersion();
                        // channel and appVersion are read once here, so later changes are not seen
                        // until the client is rebuilt. phone and platform are read on each request.

                        mOkHttpClient = new OkHttpClient.Builder()
                                .cache(cache)
                                .addInterceptor(new Interceptor() {
                                    // Runs as an application interceptor, ahead of the cache and
                                    // NetworkInterceptor, on every call made through this client.
                                    @Override
                                    public Response intercept(Chain chain) throws IOException {

                                        okhttp3.Request request = chain.request();
                                        okhttp3.Request.Builder requestBuilder = request.newBuilder();
                                        // Keeps the method and body unchanged; only the URL and
                                        // headers change below.
                                        okhttp3.Request.Builder requestBuilderwA = requestBuilder.method(request.method(), request.body());

                                        // Keeps the scheme and host and appends phone, read from
                                        // the manager at request time, so a number set later is
                                        // used without rebuilding the client. If the URL already
                                        // has a phone parameter, addQueryParameter adds a second
                                        // one rather than replacing it.
                                        HttpUrl.Builder authorizedUrlBuilder = request.url()
                                                .newBuilder()
                                                .scheme(request.url().scheme())
                                                .host(request.url().host())
                                                .addQueryParameter("phone", PumpkinMessagesManager.getInstance().getUserPhone());

                                        requestBuilderwA.url(authorizedUrlBuilder.build());
                                        // addHeader appends rather than replaces, so a header the
                                        // request already carries is sent again with the added
                                        // value. platform is read per request, like phone.
                                        return chain.proceed(requestBuilderwA
                                                .addHeader("Content-Encoding", "gzip")
                                                .addHeader("channel", channel)
                                                .addHeader("format", "JSON")
                                                .addHeader("user_id", "252")
                                                .addHeader("app_version", appVersion)
                                                .addHeader("platform", PumpkinMessagesManager.getInstance().getPlatform())
                                                .addHeader("platform_name", "APH")
                                                .addHeader("Content-Encoding", "application/json")
                                                .addHeader("Accept-Encoding", "identity")
                                                .build());
                                    }
                                })
                                .addNetworkInterceptor(mCacheInterceptor)//设置缓存拦截器
                                .retryOnConnectionFailure(true)
                                .connectTimeout(15, TimeUnit.SECONDS).build();

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Follows the same build-once pattern for mOkHttpClientLog. The socket factory is built on
     * every call, before the null check, so a certificate or resource error ends the call early
     * even when the client exists. The existing client stays usable, because the field is not
     * touched.
     */
    private static void initOkhttpLog() {
        SSLSocketFactory sslFactory = null;
        try {

            sslFactory = getSSLSocketFactory_Certificate(PumpkinMessagesManager.getInstance().mContext, "BKS", R.raw.certificate);
            if (mOkHttpClientLog == null) {
                //指定缓存路径,缓存大小200Mb
                synchronized (Network.class) {
                    if (mOkHttpClientLog == null) {

                        String rootDirectory = PumpkinMessagesManager.getInstance().mContext.getCacheDir().getAbsolutePath();
                        File cacheDirectory = new File(rootDirectory, "chache_log");
                        Cache cache = new Cache(cacheDirectory, 200 * 1024 * 1024);

                        //设置缓存
                        NetworkInterceptor mCacheInterceptor = new NetworkInterceptor();


                        // The client uses the bundled-certificate socket factory for HTTPS. Log
                        // URLs with plain http, such as HOST 0, do not use TLS.
                        mOkHttpClientLog = new OkHttpClient.Builder()
                                .cache(cache)
                                .sslSocketFactory(sslFactory)

                                .addInterceptor(new Interceptor() {
                                    @Override
                                    public Response intercept(Chain chain) throws IOException {

                                        okhttp3.Request request = chain.request();
                                        okhttp3.Request.Builder requestBuilder = request.newBuilder();
                                        okhttp3.Request.Builder requestBuilderwA = requestBuilder.method(request.method(), request.body());

                                        // Rebuilds the URL with the same scheme and host and adds
                                        // no parameters, unlike the general client, so the URL
                                        // reaches the server as Retrofit built it.
                                        HttpUrl.Builder authorizedUrlBuilder = request.url()
                                                .newBuilder()
                                                .scheme(request.url().scheme())
                                                .host(request.url().host());

                                        requestBuilderwA.url(authorizedUrlBuilder.build());
                                        return chain.proceed(requestBuilderwA
                                                .addHeader("Content-Encoding", "gzip")
                                                .addHeader("Content-Encoding", "application/json")
                                                .addHeader("Accept-Encoding", "identity")
                                                .build());
                                    }
                                })
                                .addNetworkInterceptor(mCacheInterceptor)//设置缓存拦截器
                                .retryOnConnectionFailure(true)
                                .connectTimeout(15, TimeUnit.SECONDS).build();

                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
