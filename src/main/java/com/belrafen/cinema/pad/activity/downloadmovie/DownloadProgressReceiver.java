/*
 * Receives download broadcasts, copies their data into row 0 of the fragment's list (the row for
 * the current download), then posts a message to the fragment's handler. It handles three actions:
 * progress updates, download end (pause, cancel, error or completion, told apart by state), and
 * network changes. Each branch only edits list data and sends a message, and the UI work is left
 * to the handler.
 */
package com.belrafen.cinema.pad.activity.downloadmovie;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;

/**
 * 广播接受 更新当前下载的进度
 * 下载的状态改变时更新列表
 */
class DownloadProgressReceiver extends BroadcastReceiver {
    DownloadProgressReceiver(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    final DownloadFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The download extra is read for every action, though the network branch does not use it.
        final VideoDownloadInfo info = (VideoDownloadInfo) intent.getSerializableExtra("download");
        if (action.equals("CACHE_SET_PROGRESS")) {   // 下载进度更新
            if (null != fragment.adapter.getDataList() && fragment.adapter.getDataList().size() > 0) {
                // While resumeCount is below 1, the first progress broadcast replaces row 0 with
                // the broadcast object; after that resumeCount is 1 and later broadcasts only copy
                // fields into the existing row.
                if (fragment.resumeCount < 1) {
                    fragment.resumeCount++;
                    fragment.adapter.getDataList().set(0, info);
                }

                // Fields are copied only when row 0's URL matches, so a broadcast for another
                // download changes nothing; unfinishedCount is stored on the row as
                // isNotFinishNum.
                if (fragment.adapter.getDataList().get(0).downloadUrl.equals(info.downloadUrl)) {
                    fragment.adapter.getDataList().get(0).isNotFinishNum = fragment.unfinishedCount;// 未完成的个数
                    fragment.adapter.getDataList().get(0).setFileSize(info.getFileSize());    // 文件总大小
                    fragment.adapter.getDataList().get(0).setDownloadSize((info.getDownloadSize()));// 已下载的大小
                    fragment.adapter.getDataList().get(0).setSpeed(info.getSpeed());   // 实时速度
                    fragment.adapter.getDataList().get(0).setState(info.getState());   // 实时下载状态

                    Message meg = fragment.messageHandler.obtainMessage();
                    meg.what = DownloadFragment.MSG_UPDATE_PROGRESS;
                    fragment.messageHandler.sendMessage(meg);
                }
            }
        } else if (action.equals("CACHE_DOWNLOAD_FINISHED")) {    // 下载结束 包括暂停 / 取消 / 异常 / 完成
            // An empty or null list ignores end-of-download broadcasts.
            if (null == fragment.adapter.getDataList() || fragment.adapter.getDataList().size() <= 0) {
                return;
            }
            if (fragment.adapter.getDataList().get(0).downloadUrl.equals(info.downloadUrl)) {
                fragment.adapter.getDataList().get(0).setFileSize(info.getFileSize());    // 文件总大小
                fragment.adapter.getDataList().get(0).setDownloadSize((info.getDownloadSize()));// 已下载的大小
                fragment.adapter.getDataList().get(0).setSpeed(info.getSpeed());   // 实时速度
                fragment.adapter.getDataList().get(0).setState(info.getState());   // 实时下载状态

                // Each listed state picks one handler message; a state not listed still sends the
                // message, with what left at the default 0 from obtainMessage.
                Message meg = fragment.messageHandler.obtainMessage();
                if (info.getState() == 2) {
                    meg.what = DownloadFragment.MSG_REMOVE_PENDING_A;
                } else if (info.getState() == 3) {
                    meg.what = DownloadFragment.MSG_REFRESH_ADAPTER;
                } else if (info.getState() == 5) {
                    // State 5 also zeroes the row's downloaded size before the refresh message.
                    fragment.adapter.getDataList().get(0).setDownloadSize(0);
                    meg.what = DownloadFragment.MSG_REFRESH_DOWNLOADING;
                } else if (info.getState() == 6) {
                    meg.what = DownloadFragment.MSG_MOBILE_NET_PAUSE;
                } else if (info.getState() == 7) {
                    meg.what = DownloadFragment.MSG_CHECK_MEMORY_WARN;
                } else if (info.getState() == 4) {
                    meg.what = DownloadFragment.MSG_RESTART_DOWNLOAD;
                } else if (info.getState() == 10) {
                    meg.what = DownloadFragment.MSG_REMOVE_FIRST_ITEM;
                } else if (info.getState() == 11) {
                    meg.what = DownloadFragment.MSG_CLEAR_ALL_DOWNLOADS;
                }
                fragment.messageHandler.sendMessage(meg);
            }
        } else if (action.equals("NET_CHANGE_TO_WIFI")) {   // 移动网络切换到WIFI 或断开连接
            // A missing ISDOWNLOADING extra counts as false and leads to MSG_RESUME_ALL.
            boolean isDownloading = intent.getBooleanExtra("ISDOWNLOADING", false);
            Message meg = fragment.messageHandler.obtainMessage();
            if (!isDownloading) {
                meg.what = DownloadFragment.MSG_RESUME_ALL;
            } else {
                meg.what = DownloadFragment.MSG_CHECK_STORAGE_STATE;
            }
            fragment.messageHandler.sendMessage(meg);
        }
    }
}
