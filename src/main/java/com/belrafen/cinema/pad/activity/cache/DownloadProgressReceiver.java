/*
 * Broadcast receiver for the downloading screen. It finds adapter rows by download URL, copies
 * file size, downloaded size, speed and state from the broadcast into them, and forwards the
 * outcome to the activity's handler. Progress broadcasts post MSG_UPDATE_PROGRESS for each
 * matching row, with its index in arg1. Finish broadcasts map the reported state to one follow-up
 * message, most of them delayed 300 ms. A switch to Wi-Fi posts MSG_RESUME_ALL or
 * MSG_CHECK_STORAGE_AVAILABLE, depending on ISDOWNLOADING.
 */
package com.belrafen.cinema.pad.activity.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;

class DownloadProgressReceiver extends BroadcastReceiver {

    final DownloadingMoviesActivity activity;

    DownloadProgressReceiver(DownloadingMoviesActivity downloadingMoviesActivity) {
        this.activity = downloadingMoviesActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The extra is cast to VideoDownloadInfo for every action, though the Wi-Fi branch never
        // reads it.
        VideoDownloadInfo downloadInfo = (VideoDownloadInfo) intent.getSerializableExtra("download");
        if (action.equals("DOWNLOAD_SET_PROGRESS")) {
            // Every row whose URL matches gets its own message, so duplicate URLs produce one
            // MSG_UPDATE_PROGRESS each, and no match sends nothing.
            for (int i = 0; i < activity.movieAdapter.getDataList().size(); i++) {
                if (activity.movieAdapter.getDataList().get(i).getDownloadUrl().equals(downloadInfo.getDownloadUrl())) {
                    activity.movieAdapter.getDataList().get(i).setFileSize(downloadInfo.getFileSize());
                    activity.movieAdapter.getDataList().get(i).setDownloadSize(downloadInfo.getDownloadSize());
                    activity.movieAdapter.getDataList().get(i).setSpeed(downloadInfo.getSpeed());
                    activity.movieAdapter.getDataList().get(i).setState(downloadInfo.getState());
                    Message msg = activity.messageHandler.obtainMessage();
                    msg.what = DownloadingMoviesActivity.MSG_UPDATE_PROGRESS;
                    // arg1 tells the handler which row changed; for example, a match at row 2
                    // sends arg1 = 2.
                    if (i != -1) {
                        msg.arg1 = i;
                    }
                    activity.messageHandler.sendMessage(msg);
                }
            }
        } else if (action.equals("DOWNLOAD_DOWNLOAD_FINISHED")) {// 以下是处理下载完成
            // index stays -1 when no row matches; when several rows match, it ends on the last
            // one.
            int index = -1;
            for (int i = 0; i < activity.movieAdapter.getDataList().size(); i++) {
                if (activity.movieAdapter.getDataList().get(i).getDownloadUrl().equals(downloadInfo.getDownloadUrl())) {
                    activity.movieAdapter.getDataList().get(i).setFileSize(downloadInfo.getFileSize());
                    activity.movieAdapter.getDataList().get(i).setDownloadSize(downloadInfo.getDownloadSize());
                    activity.movieAdapter.getDataList().get(i).setSpeed(downloadInfo.getSpeed());
                    activity.movieAdapter.getDataList().get(i).setState(downloadInfo.getState());
                    index = i;
                }
            }
            // The state is mapped to a message even when no row matched, so the handler still
            // receives the follow-up.
            Message msg = activity.messageHandler.obtainMessage();
            // States 5, 7 and 9 are sent at once, and the other listed states are delayed 300 ms.
            // A state outside the list obtains a message but sends nothing.
            if (downloadInfo.getState() == 2) {
                msg.what = DownloadingMoviesActivity.MSG_START_NEXT;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 0) {
                msg.what = DownloadingMoviesActivity.MSG_RESTART_CURRENT;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 8) {
                msg.what = DownloadingMoviesActivity.MSG_RESUME_CURRENT;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 3) {
                msg.what = DownloadingMoviesActivity.MSG_START_FIRST_WAITING;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 5) {
                msg.what = DownloadingMoviesActivity.MSG_START_NEXT_WAITING;
                activity.messageHandler.sendMessage(msg);
            } else if (downloadInfo.getState() == 6) {
                msg.what = DownloadingMoviesActivity.MSG_STOP_ALL;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 7) {
                msg.what = DownloadingMoviesActivity.MSG_CHECK_STORAGE;
                activity.messageHandler.sendMessage(msg);
            } else if (downloadInfo.getState() == 4) {
                msg.what = DownloadingMoviesActivity.MSG_REMOVE_ITEM;
                // Without a match, arg1 keeps its default of 0, which is the same value a match at
                // row 0 would give.
                if (index != -1) {
                    msg.arg1 = index;
                }
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 9) {
                msg.what = DownloadingMoviesActivity.MSG_DELETE_ITEM;
                if (index != -1) {
                    msg.arg1 = index;
                }
                activity.messageHandler.sendMessage(msg);
            } else if (downloadInfo.getState() == 12){
                msg.what = DownloadingMoviesActivity.MSG_PAUSE_ALL;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            }
        } else if (action.equals("DOWNLOAD_NET_CHANGE_TO_WIFI")) {
            // ISDOWNLOADING defaults to false, so a missing extra leads to MSG_RESUME_ALL.
            boolean isDownloading = intent.getBooleanExtra("ISDOWNLOADING", false);
            Message msg = activity.messageHandler.obtainMessage();
            if (!isDownloading) {
                msg.what = DownloadingMoviesActivity.MSG_RESUME_ALL;
            } else {
                msg.what = DownloadingMoviesActivity.MSG_CHECK_STORAGE_AVAILABLE;
            }
            activity.messageHandler.sendMessage(msg);
        }
    }
}
