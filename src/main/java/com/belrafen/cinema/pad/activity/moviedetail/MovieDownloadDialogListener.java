/*
 * Handles the resolution dialog opened to download a single movie. The confirm button logs an
 * action and opens the cache list screen. Choosing a resolution logs it and stops if the
 * resolution is empty or there is no network. Otherwise it queues a download built from the movie
 * detail and marks the download state 2 on both the movie detail and the activity. It then shows a
 * toast that depends on the network type and posts MSG_DOWNLOAD_SUCCESS to the activity handler.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.content.Intent;

import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.CacheMoviesActivity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadEntity;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.customdialog.ReminderDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 点击下载弹出选择分辨率Dialog的回调函数
 */
class MovieDownloadDialogListener implements ReminderDialog.DialogInterface {

	final NewMovieDetailActivity.DetailHandler dialogHost;
	final NewMovieDetailActivity activity;

	MovieDownloadDialogListener(NewMovieDetailActivity.DetailHandler host, NewMovieDetailActivity act) {
		dialogHost = host;
		activity = act;
	}

	@Override
	public void OnAffirmClick() {
		//埋点缓存中心统计
		VCLogGlobal.getInstance().setActionLog("A11");
		// The intent is built with the stored activity but started from the handler's outer
		// activity.
		Intent intent = new Intent(activity, CacheMoviesActivity.class);
		intent.putExtra("FROM_PAGE_CODE", "X25");
		dialogHost.outerActivity.startActivity(intent);
	}

	@Override
	public void OnRateClick(MovieDownloadEntity movieDownloadEntity, boolean isContinue) {

		if (movieDownloadEntity == null) {
			return;
		}

		//选择分辨率埋点
		if (isContinue) {
			VCLogGlobal.getInstance().setActionLog("A20",movieDownloadEntity.media_resolution);
		} else {
			//缓存剧集时的分辨率选择埋点
			VCLogGlobal.getInstance().setActionLog("A20",movieDownloadEntity.media_resolution);
		}

		String resolution = movieDownloadEntity.media_resolution;
		if (resolution == null || "".equals(resolution)) {
			return;
		}

		if(!NetworkUtil.isConnectNetwork(dialogHost.outerActivity)){
			ToastUtil.cancelToast();
			ToastUtil.showToast(R.string.text_no_network,2000);
			return;
		}

		//创建并添加下载任务
		VideoDownloadInfo videoDownloadInfo = DataUtils.getVideoDownloadInfo(dialogHost.outerActivity.movieDetail,null,null,movieDownloadEntity,
				dialogHost.outerActivity.movieDetail.movie_url_dot);
		// State 2 is set below whatever addDownloadTask returns.
		DownloadManager.getInstance().addDownloadTask(videoDownloadInfo);

		dialogHost.outerActivity.movieDetail.movie_download_state = 2;
		dialogHost.outerActivity.downloadState = 2;

		// Wi-Fi is checked first; a connection that is neither Wi-Fi nor mobile-only gets no
		// toast.
		if(NetworkUtils.isNetworkConnectedByWifi(activity)) {
			ToastUtil.cancelToast();
			ToastUtil.showToast(R.string.video_add_cache, 2000);
		}else if(NetworkUtil.isOnlyMobileType(activity)) {
			ToastUtil.cancelToast();
			ToastUtil.showToast(R.string.mobile_net_downloading, 2000);
		}

		// Sent last, after both state fields hold 2.
		dialogHost.outerActivity.handler.sendEmptyMessage(NewMovieDetailActivity.MSG_DOWNLOAD_SUCCESS);


	}
}
