/*
 * Writes a splash video response body to a file under the session id. Only when the write succeeds
 * does it store the source URL in shared preferences and clear the global's splash-download flag.
 * It emits no values, only completion.
 */
package com.belrafen.cinema.pad.utils.singleton;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcinemalibrary.utils.SPUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.ResponseBody;

import retrofit2.Response;

class SplashDownloadSubscriber implements ObservableOnSubscribe<Boolean> {

    final Response response;
    final SplashDownloadCallback parent;

    SplashDownloadSubscriber(SplashDownloadCallback parent, Response response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> observableEmitter) throws Exception {
        if (response.isSuccessful()) {
            boolean writeFile = parent.global.writeBodyToFile((ResponseBody) response.body(),
                    parent.sessionId);
            if (writeFile) {
                SPUtils.getInstance().saveString("SPLASH_VIDEO_DOWNLOAD_URL", parent.url);
                parent.global.setDownloadSplashVideo(false);
            }
            BelrafenLogUtil.d("MQTTClient", "下载成功:" + writeFile);
        } else {
            BelrafenLogUtil.d("MQTTClient", "下载失败");
        }
        // Completion is signalled for both successful and failed responses. Only an exception
        // thrown above ends the stream with an error instead.
        observableEmitter.onComplete();
    }

}
