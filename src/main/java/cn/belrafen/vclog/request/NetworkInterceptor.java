/*
 * An OkHttp interceptor that checks connectivity and then makes each request either go to the
 * network only or be answered from the cache only. It then rewrites the response's caching headers
 * to match the connectivity state it sees after the call returns.
 */
package cn.belrafen.vclog.request;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class NetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        okhttp3.Request request = chain.request();
        Response response;
        // FORCE_CACHE stops OkHttp from using the network, so when offline with no cached copy the
        // call gets a 504 response instead of a real one.
        response = chain.proceed(NetworkUtil.isNetworkAvailable(VCLogGlobal.getInstance().mContext) ?
                request.newBuilder().cacheControl(CacheControl.FORCE_NETWORK).build() :
                request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build());
        // 有网络时不缓存
        if (NetworkUtil.isNetworkAvailable(VCLogGlobal.getInstance().mContext)) {
            response = response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 0)
                    .removeHeader("Pragma")
                    .build();
        } else {   // 无网络时 设置超时为1年
            response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 365)
                    .removeHeader("Pragma")
                    .build();
        }
        return response;
    }
}
