/*
 * Handles the reply to a request for a movie's download addresses. On success it picks the address
 * whose resolution equals the info's chipRate and converts it through Download.getDownloadUrl. It
 * then saves the result on the VideoDownloadInfo and in storage for a movie or an episode, and
 * asks DownloadManager to start the download. Any missing piece shows a wrong-data toast and
 * stops. On failure it calls the manager's failListener only for one specific error code.
 */
package com.belrafen.cinema.pad.moviedownload;

import android.text.TextUtils;

import cn.belrafen.terminal.cache.Download;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadUrlEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadUrlResult;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.ResponseJSUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.DateTools;

import java.util.List;

/**
 * 返回获取影片地址的监听
 */
class DownloadUrlCallback extends ObserverCallback<MovieDownloadUrlResult> {

    final VideoDownloadInfo downloadInfo;
    final DownloadManager downloadManager;

    DownloadUrlCallback(final DownloadManager downloadManager, VideoDownloadInfo downloadInfo) {
        this.downloadManager = downloadManager;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onSuccess(MovieDownloadUrlResult resultsEntity) {
        if (resultsEntity == null) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        if (resultsEntity.content == null) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        List<MovieDownloadUrlEntity.MovieDownloadUrlList> urlLists = resultsEntity.content.movie_download_url;
        if (urlLists == null || urlLists.size() == 0) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        Download download = new Download();
        String url = "";
        // There is no break: if several entries share the resolution the last one wins, and if
        // none match url stays empty and the check below stops.
        for (int i = 0; i < urlLists.size(); i++) {
            // chipRate is the receiver of equals, so a null chipRate throws, while a null
            // media_resolution simply does not match.
            if (downloadInfo.chipRate.equals(urlLists.get(i).media_resolution)) {
                url = urlLists.get(i).media_url;
            }
        }
        Log.d("DownloadManager", "原始下载地址：" + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        DateTools.getServerVerifyTimeMillis();
        String downloadUrl = download.getDownloadUrl(url, false, false, false).get("download_url").toString();   // 获取除去防盗链的VOD下载地址
        Log.d("DownloadManager", "去除防盗链的地址:downloadUrl-->" + downloadUrl);
        // Stored before startDownload so the manager receives the converted address.
        downloadInfo.downloadUrl = downloadUrl;
        // 1 为影片，其余为电视剧分集
        if (downloadInfo.is_type == 1) {
            PumpkinGlobal.getInstance().mloadOperator.updateMovieDownloadUrl(downloadUrl, downloadInfo.video_id);
        } else {
            PumpkinGlobal.getInstance().mloadOperator.updateTeleplayDownloadUrl(downloadUrl, downloadInfo.teleplay_episode_id);
        }
        downloadManager.startDownload(downloadInfo);
    }

    @Override
    public void onFailed(String errorCode) {
        ToastUtil.cancelToast();
        // The code is read from ResponseJSUtils.errorCode, not from the errorCode parameter; a
        // null or empty value ends here with only the toast cancelled.
        if (TextUtils.isEmpty(ResponseJSUtils.errorCode)) {
            return;
        }
        // Only this one code reaches failListener; every other code is dropped silently, and a
        // null listener is skipped.
        if (ResponseJSUtils.errorCode.equals("120301900001"))
        {
            if (downloadManager.failListener != null) {
                downloadManager.failListener.onFail();
            }
        }
    }
}
