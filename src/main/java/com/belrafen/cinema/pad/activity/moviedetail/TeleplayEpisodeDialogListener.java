/*
 * Handles the episode picker for a series. The confirm button logs an action and opens the cache
 * list screen. A tap on an episode logs an action and branches on its movie_download_state: 3
 * shows a finished toast, 2 shows a downloading toast once a network is present, 1 queues a
 * download, and any other value shows an unable-to-download toast. Queuing uses the current
 * resolution when the episode offers it, otherwise its first resource. On success it updates the
 * episode state and the dialog's unfinished-task counter.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.cache.CacheMoviesActivity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDownloadEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.TeleplayEpisodeDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.util.List;

/**
 * 剧集选择弹出Dialog的回调函数
 */
class TeleplayEpisodeDialogListener implements TeleplayEpisodeDialog.ClickListenerInterface {

	final NewMovieDetailActivity.DetailHandler dialogHost;
	final NewMovieDetailActivity activity;

	TeleplayEpisodeDialogListener(NewMovieDetailActivity.DetailHandler host, NewMovieDetailActivity act) {
		dialogHost = host;
		activity = act;
	}

	@Override
	public void doConfirm() {
		//埋点计入缓存中心
		VCLogGlobal.getInstance().setActionLog("A11");
		Intent intent = new Intent(activity, CacheMoviesActivity.class);
		intent.putExtra("FROM_PAGE_CODE", "X25");
		dialogHost.outerActivity.startActivity(intent);
	}

	/**
	 * 剧集点击监听
	 */
	@Override
	public void doOnItemClick(MovieSeasonEntity movieSeasonEntity, MovieSeriesEntity seasonEntity,
							  String currentResolution, TextView noFinishedCountView) {

		//埋点:点击某个分集
		VCLogGlobal.getInstance().setActionLog("A9");
		if (seasonEntity.movie_download_state == 3) {
			//剧集已经缓存完成，不做任何操作
			ToastUtil.cancelToast();
			ToastUtil.showToast(R.string.video_detail_cache_finished, 2000);

		} else if (seasonEntity.movie_download_state == 2) {
			if(!NetworkUtil.isConnectNetwork(dialogHost.outerActivity)){
				ToastUtil.showToast(R.string.text_no_network,2000);
				return;
			}
			//剧集正在缓存  弹出提示
			ToastUtil.cancelToast();
			ToastUtil.showToast(R.string.video_detail_movie_downloading, 2000);

		} else if (seasonEntity.movie_download_state == 1) {
			//剧集未缓存，执行缓存操作

			if(!NetworkUtil.isConnectNetwork(dialogHost.outerActivity)){
				ToastUtil.showToast(R.string.text_no_network,2000);
				return;
			}

			//得到该剧集的资源列表
			List<MovieDownloadEntity> movieDownloadEntityList = seasonEntity.movie_download_url_list;

			// A null or empty resource list falls through to the unable-to-download toast below.
			if (movieDownloadEntityList != null && movieDownloadEntityList.size() > 0) {

				// On a mobile-only connection this toast is only a warning; the download still
				// proceeds.
				if(NetworkUtil.isOnlyMobileType(activity)){

					ToastUtil.cancelToast();
					ToastUtil.showToast(R.string.mobile_net_downloading, 2000);

				}

				//当前分辨率资源
				MovieDownloadEntity currentMovieEntity = null;

				// The loop has no break, so the last matching entry wins; for resources [A, B, B]
				// with currentResolution B, the third one is taken.
				for (MovieDownloadEntity rateEntity : seasonEntity.movie_download_url_list) {
					if (rateEntity.media_resolution.equals(currentResolution)) {
						currentMovieEntity = rateEntity;
					}
				}

				// With no match the first resource is used; the list is known to be non-empty
				// here.
				if (currentMovieEntity == null) {
					currentMovieEntity = seasonEntity.movie_download_url_list.get(0);
				}

				//创建并添加下载任务
				VideoDownloadInfo videoDownloadInfo = DataUtils.getVideoDownloadInfo(dialogHost.outerActivity.movieDetail, movieSeasonEntity, seasonEntity,
						currentMovieEntity,seasonEntity.movie_url_dot);

				// Only a true return marks the episode as caching (2) and refreshes the count from
				// the download operator's unfinished list; a null list keeps the previous count.
				if (DownloadManager.getInstance().addDownloadTask(videoDownloadInfo)) {
					seasonEntity.movie_download_state = 2; //缓存中状态
					List<VideoDownloadInfo> unFinishList = PumpkinGlobal.getInstance().mloadOperator.getNoFinishedTaskList(); //更新待缓存任务数量
					if (unFinishList != null) {
						dialogHost.outerActivity.noFinishedTaskCount = unFinishList.size();
					}
					noFinishedCountView.setText(dialogHost.outerActivity.noFinishedTaskCount + ""); //更新UI
				}
				// The counter view is shown even when the add returned false, and it then still
				// holds the earlier count.
				noFinishedCountView.setVisibility(View.VISIBLE);


			} else {
				//该资源原地址为空,不允许下载
				ToastUtil.cancelToast();
				ToastUtil.showToast(R.string.vipmovie_unable_download, 2000);
			}

		} else {
			//该资源原地址为空,不允许下载
			ToastUtil.cancelToast();
			ToastUtil.showToast(R.string.vipmovie_unable_download, 2000);
		}
	}
}
