/*
 * Broadcast receiver that keeps the first row of the cache screen's adapter in step with download
 * broadcasts and turns each broadcast into a message for the activity's handler. Progress
 * broadcasts copy size, speed and state into row 0 and post MSG_UPDATE_PROGRESS. Finish broadcasts
 * copy the same fields and map the reported state to a handler message. A switch to Wi-Fi posts
 * MSG_RESUME_ALL or MSG_FIX_STATE. Only index 0 of the list is ever written.
 */
package com.belrafen.cinema.pad.activity.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;

class CacheProgressReceiver extends BroadcastReceiver {

    final CacheMoviesActivity activity;

    CacheProgressReceiver(CacheMoviesActivity cacheMoviesActivity) {
        this.activity = cacheMoviesActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // The download extra is read for every action, including NET_CHANGE_TO_WIFI, which does
        // not use it.
        VideoDownloadInfo downloadInfo = (VideoDownloadInfo) intent.getSerializableExtra("download");
        if (action.equals("CACHE_SET_PROGRESS")) {
            // A missing or empty list has no row 0 to update, so the broadcast is dropped.
            if (activity.adapter.getDataList() == null || activity.adapter.getDataList().size() <= 0) {
                return;
            }
            // While resumeCount is below 1, the first progress broadcast replaces row 0 with the
            // broadcast object itself and bumps the count. The URL check below then compares that
            // object with itself and matches.
            if (activity.resumeCount < 1) {
                activity.resumeCount += 1;
                activity.adapter.getDataList().set(0, downloadInfo);
            }
            if (activity.adapter.getDataList().get(0).downloadUrl.equals(downloadInfo.downloadUrl)) {
                // On each matching progress update, the row's isNotFinishNum is refreshed from the
                // activity's unfinishedCount.
                activity.adapter.getDataList().get(0).isNotFinishNum = activity.unfinishedCount;
                activity.adapter.getDataList().get(0).setFileSize(downloadInfo.getFileSize());
                activity.adapter.getDataList().get(0).setDownloadSize(downloadInfo.getDownloadSize());
                activity.adapter.getDataList().get(0).setSpeed(downloadInfo.getSpeed());
                activity.adapter.getDataList().get(0).setState(downloadInfo.getState());
                Message msg = activity.messageHandler.obtainMessage();
                msg.what = CacheMoviesActivity.MSG_UPDATE_PROGRESS;
                activity.messageHandler.sendMessage(msg);
            }
        } else if (action.equals("CACHE_DOWNLOAD_FINISHED")) {// 以下是处理下载完成
            if (activity.adapter.getDataList() == null || activity.adapter.getDataList().size() <= 0) {
                return;
            }
            if (activity.adapter.getDataList().get(0).downloadUrl.equals(downloadInfo.downloadUrl)) {
                activity.adapter.getDataList().get(0).setFileSize(downloadInfo.getFileSize());
                activity.adapter.getDataList().get(0).setDownloadSize(downloadInfo.getDownloadSize());
                activity.adapter.getDataList().get(0).setSpeed(downloadInfo.getSpeed());
                activity.adapter.getDataList().get(0).setState(downloadInfo.getState());

                // Each listed state picks one message. State 5 also zeroes the row's download size
                // before MSG_ADAPTER_REFRESH. For a state not listed, such as 1, the message is
                // still sent with what left at 0.
                Message msg = activity.messageHandler.obtainMessage();
                if (downloadInfo.getState() == 2) {
                    msg.what = CacheMoviesActivity.MSG_DOWNLOAD_UPDATE;
                } else if (downloadInfo.getState() == 3) {
                    msg.what = CacheMoviesActivity.MSG_UPDATE_SIZE;
                } else if (downloadInfo.getState() == 5) {
                    activity.adapter.getDataList().get(0).setDownloadSize(0L);
                    msg.what = CacheMoviesActivity.MSG_ADAPTER_REFRESH;
                } else if (downloadInfo.getState() == 6) {
                    msg.what = CacheMoviesActivity.MSG_NET_CHANGED;
                } else if (downloadInfo.getState() == 7) {
                    msg.what = CacheMoviesActivity.MSG_MEMORY_CHECK;
                } else if (downloadInfo.getState() == 4) {
                    msg.what = CacheMoviesActivity.MSG_START_DOWNLOAD;
                } else if (downloadInfo.getState() == 10) {
                    msg.what = CacheMoviesActivity.MSG_REMOVE_FIRST;
                } else if (downloadInfo.getState() == 11) {
                    msg.what = CacheMoviesActivity.MSG_CLEAR_ALL;
                }
                activity.messageHandler.sendMessage(msg);
            }
        } else if (action.equals("NET_CHANGE_TO_WIFI")) {
            // ISDOWNLOADING defaults to false, so a broadcast without that extra posts
            // MSG_RESUME_ALL.
            boolean isDownloading = intent.getBooleanExtra("ISDOWNLOADING", false);
            Message msg = activity.messageHandler.obtainMessage();
            if (!isDownloading) {
                msg.what = CacheMoviesActivity.MSG_RESUME_ALL;
            } else {
                msg.what = CacheMoviesActivity.MSG_FIX_STATE;
            }
            activity.messageHandler.sendMessage(msg);
        }
    }
}
