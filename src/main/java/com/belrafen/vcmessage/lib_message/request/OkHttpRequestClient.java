/*
 * Provides Retrofit instances for the message API over one lazily built OkHttp client, taking the
 * base URL from PumpkinMessagesManager.getHost. The client trusts only the certificate in the raw
 * resource and adds app, device and session headers to each request. It also passes responses
 * through NetworkInterceptor for cache control. Some header values are fixed when the client is
 * built and others are read per request, all from the manager, whose context must be set before
 * the first getRetrofit call. The build takes the same Network.class lock as Network, so their
 * locked sections never run at once.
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
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * （所有请求）
 */
public class OkHttpRequestClient {

    /**
     * Read on each getRetrofit call, so a host change applies only to Retrofit objects built
     * afterwards.
     */
    public static String getBaseUrl() {
        return PumpkinMessagesManager.getInstance().getHost();
    }

    /**
     * Returns a new Retrofit on each call over the shared client, with CustomConverterFactory for
     * bodies and RxJava 2 call adapters.
     */
    public static Retrofit getRetrofit() {
        initOkhttp();

        return new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(getBaseUrl())
                .addConverterFactory(CustomConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    //okhttp
    private static OkHttpClient mOkHttpClient;

    /**
     * Same setup as in Network: one X.509 certificate from the raw resource goes into an empty key
     * store of the given type, or the default type if null or empty. A TLS context then uses the
     * wrapped managers, so only chains leading to that certificate pass.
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
        // load(null, null) initialises an empty store, which setCertificateEntry requires.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        // create a TrustManager which is including X509 certificate by KeyStore
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
        trustManagerFactory.init(keyStore);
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
        // Only the first manager from the factory is used; it must be an X509TrustManager or the
        // cast throws.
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

                    // The delegate checks server chains against the bundled certificate alone; a
                    // failure throws and stops the TLS handshake.
                    @Override
                    public void checkServerTrusted(X509Certificate[] certs, String authType)
                            throws CertificateException {
                        delegate.checkServerTrusted(certs, authType);
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return delegate.getAcceptedIssuers();
                    }
                }
        };
    }

    /**
     * Builds the socket factory on every call, then builds mOkHttpClient once under the
     * Network.class lock. Errors are printed, not thrown. If the first build fails, the field
     * stays null and getRetrofit passes null to the Retrofit builder.
     */
    private static void initOkhttp() {
        SSLSocketFactory sslFactory = null;
        try {

            sslFactory = getSSLSocketFactory_Certificate(PumpkinMessagesManager.getInstance().mContext, "BKS", R.raw.certificate);
            if (mOkHttpClient == null) {
                //指定缓存路径,缓存大小200Mb
                synchronized (Network.class) {
                    if (mOkHttpClient == null) {

                        String rootDirectory = PumpkinMessagesManager.getInstance().mContext.getCacheDir()
                                .getAbsolutePath();
                        // Same directory name as Network's general client, so both share one cache
                        // location if both are used.
                        File cacheDirectory = new File(rootDirectory, "chache");
                        // The cache limit is 200 * 1024 * 1024 = 209,715,200 bytes.
                        Cache cache = new Cache(cacheDirectory, 200 * 1024 * 1024);

                        //设置缓存
                        NetworkInterceptor mCacheInterceptor = new NetworkInterceptor();

                        // Channel, app version, device id and device info are captured once here.
                        // Later changes are not seen, because this class never rebuilds the client
                        // once the field is set.
                        final String channel = PumpkinMessagesManager.getInstance().getAppChannel();
                        final String appVersion = PumpkinMessagesManager.getInstance().getAppVersion();
                        final String deviceUUID = PumpkinMessagesManager.getInstance().getDeviceId();
                        final String deviceInfo = PumpkinMessagesManager.getInstance().getDeviceInfo();

                        mOkHttpClient = new OkHttpClient.Builder()
                                .cache(cache)
                                .sslSocketFactory(sslFactory)
                                .addInterceptor(new Interceptor() {
                                    // header() replaces any existing value with the same name, so
                                    // these override headers set by the caller. User id, platform,
                                    // platform name, API version, session id and client id are
                                    // read on every request. A null value makes header() throw,
                                    // which fails the call.
                                    @Override
                                    public Response intercept(Chain chain) throws IOException {
                                        return chain.proceed(chain.request()
                                                .newBuilder()
                                                .header("channel", channel)
                                                .header("format", "JSON")
                                                .header("user_id", PumpkinMessagesManager.getInstance().getUserId() + "")
                                                .header("app_version", appVersion)
                                                .header("platform", PumpkinMessagesManager.getInstance().getPlatform())
                                                .header("platform_name", PumpkinMessagesManager.getInstance().getPlatformName())
                                                .header("device_id", deviceUUID)
                                                .header("device_info", deviceInfo)
                                                .header("Content-Encoding", "application/json")
                                                .header("Accept-Encoding", "identity")
                                                .header("api_version", PumpkinMessagesManager.getInstance().getApiVersion())
                                                .header("session_id", PumpkinMessagesManager.getInstance().getSessionId())
                                                .header("cid", PumpkinMessagesManager.getInstance().getClientId())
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
