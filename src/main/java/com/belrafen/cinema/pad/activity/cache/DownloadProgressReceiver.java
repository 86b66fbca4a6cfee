package com.belrafen.cinema.pad.activity.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;

/**
 * Copies download broadcasts onto every row with the same download URL and posts handler messages,
 * so list updates run on the handler's thread.
 */
class DownloadProgressReceiver extends BroadcastReceiver {

    final DownloadingMoviesActivity activity;

    DownloadProgressReceiver(DownloadingMoviesActivity downloadingMoviesActivity) {
        this.activity = downloadingMoviesActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        VideoDownloadInfo downloadInfo = (VideoDownloadInfo) intent.getSerializableExtra("download");
        // The action is dereferenced. The finished branch reads the download extra's state even
        // when no row matches.
        if (action.equals("DOWNLOAD_SET_PROGRESS")) {
            // Each matching row posts its own 81001 with its index in arg1. A URL listed twice
            // posts twice.
            for (int i = 0; i < activity.movieAdapter.getDataList().size(); i++) {
                if (activity.movieAdapter.getDataList().get(i).getDownloadUrl().equals(downloadInfo.getDownloadUrl())) {
                    activity.movieAdapter.getDataList().get(i).setFileSize(downloadInfo.getFileSize());
                    activity.movieAdapter.getDataList().get(i).setDownloadSize(downloadInfo.getDownloadSize());
                    activity.movieAdapter.getDataList().get(i).setSpeed(downloadInfo.getSpeed());
                    activity.movieAdapter.getDataList().get(i).setState(downloadInfo.getState());
                    Message msg = activity.messageHandler.obtainMessage();
                    msg.what = 81001;
                    if (i != -1) {
                        msg.arg1 = i;
                    }
                    activity.messageHandler.sendMessage(msg);
                }
            }
        } else if (action.equals("DOWNLOAD_DOWNLOAD_FINISHED")) {// 以下是处理下载完成
            // index ends at the last matching row. If none match it stays -1, and arg1 is left at
            // 0.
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
            // A message is posted even when no row matched. States 5, 7 and 9 go out at once; the
            // rest wait 300 ms. A state not listed posts what 0.
            Message msg = activity.messageHandler.obtainMessage();
            if (downloadInfo.getState() == 2) {
                msg.what = 81002;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 0) {
                msg.what = 81003;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 8) {
                msg.what = 81009;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 3) {
                msg.what = 81004;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 5) {
                msg.what = 81005;
                activity.messageHandler.sendMessage(msg);
            } else if (downloadInfo.getState() == 6) {
                msg.what = 81006;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 7) {
                msg.what = 81007;
                activity.messageHandler.sendMessage(msg);
            } else if (downloadInfo.getState() == 4) {
                msg.what = 81008;
                if (index != -1) {
                    msg.arg1 = index;
                }
                activity.messageHandler.sendMessageDelayed(msg, 300);
            } else if (downloadInfo.getState() == 9) {
                msg.what = 81013;
                if (index != -1) {
                    msg.arg1 = index;
                }
                activity.messageHandler.sendMessage(msg);
            } else if (downloadInfo.getState() == 12){
                msg.what = 81015;
                activity.messageHandler.sendMessageDelayed(msg, 300);
            }
        } else if (action.equals("DOWNLOAD_NET_CHANGE_TO_WIFI")) {
            // A missing ISDOWNLOADING extra counts as not downloading and posts 81011.
            boolean isDownloading = intent.getBooleanExtra("ISDOWNLOADING", false);
            Message msg = activity.messageHandler.obtainMessage();
            if (!isDownloading) {
                msg.what = 81011;
            } else {
                msg.what = 810012;
            }
            activity.messageHandler.sendMessage(msg);
        }
    }
}
