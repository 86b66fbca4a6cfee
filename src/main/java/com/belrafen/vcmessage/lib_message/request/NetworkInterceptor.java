/*
 * Network interceptor that forces a network fetch when the device is online and the cache when
 * offline, then rewrites the response's Cache-Control before returning it.
 */
package com.belrafen.vcmessage.lib_message.request;

import com.belrafen.vcmessage.lib_message.manager.PumpkinMessagesManager;
import com.belrafen.vcmessage.lib_message.utils.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * desc   : 请求拦截和日志与控制
 *
 */
public class NetworkInterceptor implements Interceptor {
@Override
public Response intercept(Chain chain) throws IOException {

        okhttp3.Request request = chain.request();

        //开始请求接口
        if (NetworkUtil.isNetworkAvailable(PumpkinMessagesManager.getInstance().mContext)) {
            //有网络时 强制请求网络
            request = request.newBuilder()
        .cacheControl(CacheControl.FORCE_NETWORK)
        .build();
        } else {
            //无网络时 强制使用缓存
            request = request.newBuilder()
        .cacheControl(CacheControl.FORCE_CACHE)
        .build();
        }

        Response response = chain.proceed(request);
        // Connectivity is checked again after the call, so if it changes during the request, this
        // branch can differ from the one taken above.
        if (NetworkUtil.isNetworkAvailable(PumpkinMessagesManager.getInstance().mContext)) {
        //有网络时, max-age后的时间单位为秒,意思为在此时间内，可以只从缓存读取信息，不用请求网络
        int maxTime = 0;
        // max-age=0 makes a stored copy stale at once; header() replaces whatever Cache-Control
        // the server sent.
        response = response.newBuilder()
        .header("Cache-Control", "public, max-age=" + maxTime)
        .removeHeader("Pragma")
        .build();
        } else {
        //无网络时，设置超时为1年
        int maxStale = 60 * 60 * 24 * 365;
        response = response.newBuilder()
        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
        .removeHeader("Pragma")
        .build();
        }
        return response;
}

}
