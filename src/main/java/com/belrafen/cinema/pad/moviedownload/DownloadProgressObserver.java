/*
 * Reacts to the progress and completion of a download run by DownloadManager. Each onNext logs the
 * current size and broadcasts the VideoDownloadInfo locally, with the action chosen by the name of
 * the running activity. onFinished either records the final size, runs a DownloadFinishTask and
 * stores the size through mloadOperator, or logs an error, and in both cases posts
 * MSG_DOWNLOAD_FINISHED with the info to the manager's handler. onComplete does nothing, so
 * completion is handled only through onFinished.
 */
package com.belrafen.cinema.pad.moviedownload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

class DownloadProgressObserver extends DownLoadObserver {

    final DownloadManager downloadManager;

    DownloadProgressObserver(final DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onFinished(VideoDownloadInfo downloadInfo) {
        // Calls super first so the inherited downloadInfo field is set before the rest of this
        // method runs.
        super.onFinished(downloadInfo);
        // Only a file size of -1 is sent to the error log; any other size, including 0, takes the
        // success path.
        if (downloadInfo.getFileSize() != -1) {
            // Narrowed to int, so a size above Integer.MAX_VALUE bytes wraps around.
            LoginUserManager.getInstance().endDownloadSize = (int) downloadInfo.getDownloadSize();

            // Exceptions from creating or running the task are printed and swallowed, so the size
            // update and the finish message below still happen.
            try {
                downloadManager.new DownloadFinishTask(downloadInfo).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

            PumpkinGlobal.getInstance().mloadOperator.updateDownloadSize(downloadInfo.getDownloadUrl(), downloadInfo.getDownloadSize());
        } else {
            DataUtils.getErrorDownloadLogData(downloadInfo.video_id, downloadInfo.downloadUrl);
        }
        // Built after the branch, so the handler is notified on both the success path and the
        // error path.
        Message handlerMsg = downloadManager.handler.obtainMessage();
        // Whatever receives MSG_DOWNLOAD_FINISHED gets the finished VideoDownloadInfo in obj.
        handlerMsg.what = DownloadManager.MSG_DOWNLOAD_FINISHED;
        handlerMsg.obj = downloadInfo;
        downloadManager.handler.sendMessage(handlerMsg);
    }

    @Override
    public void onNext(VideoDownloadInfo info) {
        super.onNext(info);
        // The info travels as a Serializable extra under the key "download" in every broadcast
        // below.
        Bundle bundle = new Bundle();
        bundle.putSerializable("download", info);

        // 2 为电视剧分集，上报分集 id
        DataUtils.getStartDownloadLogData(String.valueOf(info.is_type == 2 ? info.teleplay_episode_id : info.video_id), (int) info.getDownloadSize(), info.getDownloadUrl(), info.saveFile);
        DataUtils.getIsKillEndDownloadLogData((int) info.getDownloadSize());

        // CacheMoviesActivity and MainActivity both get CACHE_SET_PROGRESS,
        // DownloadingMoviesActivity gets DOWNLOAD_SET_PROGRESS, and any other screen or a null
        // name gets nothing. Names are matched by substring, checked in this order.
        if (PumpkinApplication.getRunningActivityName() != null
                && PumpkinApplication.getRunningActivityName().toString().contains("CacheMoviesActivity")) {
            Intent intent = new Intent("CACHE_SET_PROGRESS");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent);
        } else if (PumpkinApplication.getRunningActivityName() != null
                && PumpkinApplication.getRunningActivityName().toString().contains("MainActivity")) {
            Intent intent = new Intent("CACHE_SET_PROGRESS");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent);
        } else if (PumpkinApplication.getRunningActivityName() != null
                && PumpkinApplication.getRunningActivityName().toString().contains("DownloadingMoviesActivity")) {
            Intent intent = new Intent("DOWNLOAD_SET_PROGRESS");
            intent.putExtras(bundle);
            LocalBroadcastManager.getInstance(PumpkinGlobal.getInstance().mContext).sendBroadcast(intent);
        }

    }
}
