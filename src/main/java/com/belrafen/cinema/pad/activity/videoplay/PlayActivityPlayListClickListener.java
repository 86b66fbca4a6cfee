/*
 * Reacts to the play-list dialog by changing the shared PlayActivity. Dismissing posts
 * HideBottomMenuRunnable to the UI thread, a season click fetches that season's data, and an
 * episode click takes one of three paths. Outside projection, a finished download of the episode
 * plays from cache, and an online address or DRM query is also issued when a different online
 * episode is chosen. Without a download the episode is fetched online after a network check.
 * During projection only the online address is queried. Season and episode clicks both restart the
 * delayed message 90016.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.tortetec.exoplayer.utils.ToastUtils;
import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.PlayListDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 播放列表点击监听
 */
class PlayActivityPlayListClickListener implements PlayListDialog.OnPlayListClickListener {
    final PlayActivity activity;

    PlayActivityPlayListClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    // 隐藏底部虚拟键
    @Override
    public void notifyDismiss() {
        activity.hostActivity.runOnUiThread(new HideBottomMenuRunnable(this));
    }

    // 显示选集对应的视频播放列表
    @Override
    public void OnSeasonItemClick(MovieSeasonEntity entity, int position) {
        VCLogGlobal.getInstance().setActionLog("B89");
        activity.seasonChanged = false;
        activity.presenter.getMovieSeasonData("pumpkin://belrafen.cn/source/movie/player", entity.movie_id);
        // Removing before re-sending keeps a single pending 90016 and pushes it back; clicks at 0
        // s and 5 s make it fire at 13 s.
        activity.playHandler.removeMessages(90016);
        activity.playHandler.sendEmptyMessageDelayed(90016, 8 * 1000);
    }

    // 视频选集点击
    @Override
    public void OnSeriesItemClick(MovieSeriesListEntity.ContentBean.MovieSeriousListBean entity, int position, int parentPosition, int childPosition) {
        activity.playHandler.removeMessages(90016);
        activity.playHandler.sendEmptyMessageDelayed(90016, 8 * 1000);

        // Taken before any branch, including the no-network early return.
        activity.seasonNumber = activity.seasonDetail.movie_season_now_number;
        VCLogGlobal.getInstance().setActionLog("B2", entity.getMovie_id() + "");
        if (!activity.isProjecting) {
            // 先判断下当前缓存库中是否存在该电影的选集，
            // 先使用电影ID进行匹配
            activity.cachedVideo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(activity.movieId,
                    activity.seasonDetail.movie_id, position + 1);
            if (activity.cachedVideo != null) {
                // The null test short-circuits before get(position). A movie_id of 0 means there
                // is no online id, so only the download is played.
                if (activity.seasonDetail.movie_series_list == null || activity.seasonDetail.movie_series_list.get(position)
                        .movie_id == 0) {//播放缓存
                    activity.setLoadingView(false);
                    activity.playerManager.onPause();
                    activity.playerManager.onStop();
                    activity.playLength = 0;
                    activity.isCachePlay = true;
                    activity.skipRestorePosition = true;
                    activity.playCachedVideo();
                    // episodeIndex is updated only after playCachedVideo runs, while the other
                    // cached branch updates it only when the episode changes.
                    activity.episodeIndex = position;
                } else {
                    activity.setLoadingView(false);
                    activity.playerManager.onPause();
                    activity.playerManager.onStop();
                    activity.isCachePlay = true;
                    activity.skipRestorePosition = true;
                    activity.playLength = 0;
                    activity.playCachedVideo();
                    // The download plays right away. A new address or DRM query is issued only
                    // when the chosen movie_id differs from the one at episodeIndex in
                    // currentSeason, and both fields are updated before the request.
                    if (activity.seasonDetail.movie_series_list.get(position).movie_id != activity.currentSeason.movie_series_list.get
                            (activity.episodeIndex).movie_id) {
                        activity.currentSeason = activity.seasonDetail;
                        activity.episodeIndex = position;
                        if (activity.isDrm) {
                            activity.queryDrmInfo(activity.seasonDetail.movie_series_list.get(position).movie_id);
                        } else {
                            activity.presenter.getMovieUrlData("pumpkin://belrafen.cn/source/movie/player", activity.seasonDetail.movie_series_list.get
                                    (position).movie_id);
                        }
                    }
                }
                // Set for every cached hit, whichever branch played it.
                activity.movieType = 2;
            } else {
                // Checked only when no download exists; the return also skips the DLNA button
                // update below.
                if (!NetworkUtil.isNetworkValidate(PumpkinGlobal.getInstance().mContext)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                if (activity.seasonDetail.movie_series_list == null || activity.seasonDetail.movie_series_list.get(position).movie_id == 0) { //再判断是否可以联网播放
                    // Leaving cache playback reloads the whole movie detail from movieId and
                    // seriesId. During online playback, playback is paused and a no-result toast
                    // is shown instead.
                    if (activity.isCachePlay) {    // 当前正在缓存回放中，需要进行联网回放
                        activity.setLoadingView(false);
                        activity.playerManager.onPause();
                        activity.playerManager.onStop();
                        activity.episodeIndex = position;
                        activity.playLength = 0;
                        activity.isCachePlay = false;
                        activity.presenter.getMovieDetailData("pumpkin://belrafen.cn/source/movie/player", activity.movieId, activity.seriesId);
                    } else {
                        activity.playerView.getPlayer().setPlayWhenReady(false);
                        ToastUtils.showToast(activity.hostActivity, R.string.video_detail_search_no_result);
                    }

                } else {    //直接联网播放
                    // The player stops on every click here. playLength, isCachePlay and the
                    // request change only when the chosen movie_id differs from the current
                    // episode's.
                    activity.setLoadingView(false);
                    activity.playerManager.onPause();
                    activity.playerManager.onStop();

                    if (activity.seasonDetail.movie_series_list.get(position).movie_id != activity.currentSeason.movie_series_list.get
                            (activity.episodeIndex).movie_id) {
                        activity.currentSeason = activity.seasonDetail;
                        activity.episodeIndex = position;
                        activity.playLength = 0;
                        activity.isCachePlay = false;
                        if (activity.isDrm) {
                            activity.queryDrmInfo(activity.seasonDetail.movie_series_list.get(position).movie_id);
                        } else {
                            activity.presenter.getMovieUrlData("pumpkin://belrafen.cn/source/movie/player", activity.seasonDetail.movie_series_list.get
                                    (position).movie_id);
                        }
                    }
                }
            }
            // The DLNA button follows isCachePlay after every path that does not return early, and
            // is hidden during cached playback.
            if (activity.isCachePlay) {
                activity.dlnaButton.setVisibility(View.GONE);
            } else {
                activity.dlnaButton.setVisibility(View.VISIBLE);
            }
        } else {
            // During projection the network is checked with a different utility and no download
            // lookup happens.
            if (!NetworkUtils.isNetworkAvalidate(activity.hostActivity)) {
                activity.playerView.getPlayer().setPlayWhenReady(false);
                ToastUtils.showToast(activity.hostActivity, R.string.video_detail_search_no_result);
                return;
            }
            if (activity.seasonDetail.movie_series_list == null || activity.seasonDetail.movie_series_list.get(position).movie_id == 0) {
                activity.playerView.getPlayer().setPlayWhenReady(false);
                ToastUtils.showToast(activity.hostActivity, R.string.video_detail_search_no_result);
            } else {
                activity.playerManager.onPause();
                activity.playerManager.onStop();
                // Same movie_id test as online play; the id goes to queryPlayUrl as a decimal
                // string, so 1234 becomes "1234".
                if (activity.seasonDetail.movie_series_list.get(position).movie_id != activity.currentSeason.movie_series_list.get
                        (activity.episodeIndex).movie_id) {
                    activity.currentSeason = activity.seasonDetail;
                    activity.episodeIndex = position;
                    activity.playLength = 0;
                    activity.queryPlayUrl(activity.seasonDetail.movie_series_list.get(position).movie_id + "");
                }
            }
        }
    }
}
