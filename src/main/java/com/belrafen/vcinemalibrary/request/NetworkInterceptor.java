/*
 * OkHttp interceptor that chooses the network or the cache according to connectivity. When online,
 * the request is forced to the network and the response is marked cacheable with max-age 0. When
 * offline, the request is forced to the cache and the response allows stale copies. Connectivity
 * is tested through PumpkinManager.mContext, so PumpkinManager.init must have run before the first
 * request.
 */
package com.belrafen.vcinemalibrary.request;

import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {
	/**
     * 有网络时强制请求网络数据，无网络时强制使用本地缓存
     */
    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();

		Response originalResponse = chain.proceed((NetworkUtil.isNetworkAvailable(PumpkinManager.getInstance().mContext)) ?
				request.newBuilder()
				.cacheControl(CacheControl.FORCE_NETWORK)
				.build()/* FORCE_NETWORK 强制只取网络数据 */
				:
				request.newBuilder()
				.cacheControl(CacheControl.FORCE_CACHE)// FORCE_CACHE 强制只取本地缓存
				.build());

        // Connectivity is queried again rather than reused, so the headers follow the state seen
        // after the response returns.
        if (NetworkUtil.isNetworkAvailable(PumpkinManager.getInstance().mContext))
        {

            int onlineCacheTime = 0;//在线时缓存的有效时间
            
            originalResponse = originalResponse.newBuilder()
            				.header("Cache-Control", "public, max-age=" + onlineCacheTime)

            				// 清除头信息，因为服务器如果不支持，会返回一些干扰信息，不清除下面无法生效
            				.removeHeader("Pragma")
            				.build();

        }
        else
        {

            // 60 * 60 * 24 * 365 = 31536000 seconds, one year, which is written as max-stale into
            // the response header.
            int offlineCacheTime = 60 * 60 * 24 * 365;// 离线的时候的缓存的过期时间,缓存时间可以根据接口返回数据的频繁程度区分设置

            originalResponse = originalResponse.newBuilder()
						    .header("Cache-Control",
						            "public, only-if-cached, max-stale="
						                    + offlineCacheTime)

						    .removeHeader("Pragma")
						    .build();

        }
        return originalResponse;

    }
}
