/*
 * Runs as an RxJava source that makes sure a bundled local video is in place under the app's
 * external files folder before it signals its subscriber. A storage path is passed in, and the
 * disk work happens only when that path is null or empty. In that case it deletes an existing copy
 * if an update is flagged, and copies the assets into the folder when the file is absent. Either
 * way it then emits one empty string.
 */
package com.belrafen.cinema.pad.base;

import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.utils.LocalUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

class LocalVideoCopier implements ObservableOnSubscribe<String> {

    final PumpkinNoSwipBaseActivity activity;
    final String storagePath;
    final boolean needsUpdate;

    LocalVideoCopier(PumpkinNoSwipBaseActivity activity, String storagePath, boolean needsUpdate) {
        this.activity = activity;
        this.storagePath = storagePath;
        this.needsUpdate = needsUpdate;
    }

    @Override
    public void subscribe(ObservableEmitter<String> e) throws Exception {
        // 检查本地视频是否存在
        BelrafenLogUtil.d("zmq_debug", "本地存储地址:" + storagePath);
        if (TextUtils.isEmpty(storagePath)) {
            String videoDir = activity.getExternalFilesDir("").getAbsolutePath() + File.separator + "local_video" + File.separator;
            BelrafenLogUtil.d("zmq_debug", "文件路径:" + videoDir);
            File file = new File(videoDir + "video_local_pro.mp4");
            BelrafenLogUtil.d("zmq_debug", "文件是否存在:" + file.exists() + "    是否需要更新:" + needsUpdate);
            // Deleting first makes the existence check below come out false, so a fresh copy is
            // taken from assets.
            if (file.exists() && needsUpdate) {
                file.delete();
            }

            if (!file.exists()) {
                LocalUtils.copyFilesFromAssets(activity, "", videoDir);
            }
        }

        e.onNext("");
    }
}
