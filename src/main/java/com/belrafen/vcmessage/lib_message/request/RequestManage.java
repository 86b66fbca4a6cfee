/*
 * Static helpers that build the Retrofit Request service on demand and run its calls on an io
 * thread.
 */
package com.belrafen.vcmessage.lib_message.request;

import com.belrafen.vcmessage.lib_message.entity.NotifyUrlResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息模块的接口请求，结果在主线程回调
 */
public class RequestManage {

    /**
     * Calls Retrofit.create every time, so each caller gets a fresh proxy.
     */
    public static Request getRequest() {
        return OkHttpRequestClient.getRetrofit().create(Request.class);
    }

    /**
     * 获取系统消息页面地址
     */
    public static void notify_url(String refer, String contactUserId, long timestamp, String nonce, String sign,
                                  ObserverCallback<NotifyUrlResult> callback) {
        // Arguments are reordered for the service: contactUserId, sign, nonce, timestamp, refer.
        // The callback runs on the main thread.
        getRequest().notify_url(contactUserId, sign, nonce, timestamp, refer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
