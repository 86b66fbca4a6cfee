/*
 * Resolves playback addresses and always answers through GetPlayUrlCallBack.getPlayUrlSuccess;
 * there is no failure callback. The screen-projection address is passed back unchanged and
 * synchronously. The PCDN fallback sends the original url to RequestManager.getPcdnFailedPlayUrl,
 * and FailedPlayUrlCallback answers with the server's address or with the original url.
 */
package com.belrafen.cinema.pad.utils;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.persioncenter.PlayUrlBody;
import com.belrafen.cinema.pad.entity.persioncenter.PlayUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.network.RequestManager;

/**
 * 播放地址的兑换：投屏地址、PCDN 失败后的备用地址
 */
public class PlayUrlUtils {

    public interface GetPlayUrlCallBack {
        void getPlayUrlSuccess(String url);
    }

    /**
     * 投屏使用去掉防盗链后的地址，电视端直接播放，不经过本地P2P代理
     */
    public static void getScreenPlayUrl(String address, GetPlayUrlCallBack callBack) {
        // The callback runs synchronously on the caller's thread, and no request is made.
        callBack.getPlayUrlSuccess(address);
    }

    /**
     * PCDN 没有换出本地地址时，向服务器换取新的播放地址；换取失败时仍使用原地址
     */
    public static void getPcdnFailedPlayUrl(String url, GetPlayUrlCallBack callBack) {
        PlayUrlBody body = new PlayUrlBody();
        body.play_url = url;
        RequestManager.getPcdnFailedPlayUrl(body, new FailedPlayUrlCallback(url, callBack));
    }

    static class FailedPlayUrlCallback extends ObserverCallback<PlayUrlResult> {

        final String url;
        final GetPlayUrlCallBack callBack;

        FailedPlayUrlCallback(String url, GetPlayUrlCallBack callBack) {
            this.url = url;
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(PlayUrlResult result) {
            // A null result or empty content counts as no replacement, so the caller gets the
            // original url back.
            if (result != null && !TextUtils.isEmpty(result.content)) {
                callBack.getPlayUrlSuccess(result.content);
            } else {
                callBack.getPlayUrlSuccess(url);
            }
        }

        @Override
        public void onFailed(String msg) {
            // The error is not passed on; the caller receives the original url through the same
            // success method.
            callBack.getPlayUrlSuccess(url);
        }
    }
}
