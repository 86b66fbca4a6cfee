/*
 * Reacts to clicks in the play-list dialog of PlayActivityNewPlayer. Choosing a season asks the
 * presenter for that season's data; choosing an episode switches playback to it. When not
 * projecting, an episode click first looks for a finished download and plays it from cache;
 * otherwise, with network, it requests a new play URL or a DRM token. When projecting, it hands
 * the episode id to projection mode. Every episode click starts the loading cover and an 8-second
 * loading timeout, and closing the dialog hides the bottom UI menu again and shows the status
 * cover's container.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

import cn.tortetec.exoplayer.utils.AppUtil;
import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.tortetec.exoplayer.utils.ToastUtils;
import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.PlayListDialog;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 点击列表接口
 */

class PlayListClickListener implements PlayListDialog.OnPlayListClickListener {
    final PlayActivityNewPlayer hostActivity;

    PlayListClickListener(PlayActivityNewPlayer playActivityNewPlayer) {
        hostActivity = playActivityNewPlayer;
    }

    /**
     * 点击季在
     *
     * @param seasonEntity
     * @param position
     */
    @Override
    public void OnSeasonItemClick(MovieSeasonEntity seasonEntity, int position) {
        // Logs the season click under action code B4, then requests season data for
        // seasonEntity.movie_id; the position argument is not used.
        VCLogGlobal.getInstance().setActionLog("B4",String.valueOf(seasonEntity.movie_id));
        hostActivity.isSeasonSwitching = false;
        hostActivity.presenter.getMovieSeasonData("app://media.example/source/movie/player", seasonEntity.movie_id);
    }

    /**
     * 点击剧集
     *
     * @param entity
     * @param position
     * @param seasonIndex
     * @param seasonId
     */
    @Override
    public void OnSeriesItemClick(final MovieSeriesListEntity.ContentBean.MovieSeriousListBean entity, final int position, final int seasonIndex, final int seasonId) {

        //记录日志
        PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, hostActivity.videoPlayer.getCurrentPosition(), hostActivity.videoPlayer.getDuration());
        // The cover is shown before any branch is chosen; only the offline path below hides it
        // again itself.
        hostActivity.statusCover.showLoading();

        //8秒后发送超时消息
        hostActivity.playHandler.removeMessages(PlayActivityNewPlayer.MSG_LOADING_TIMEOUT);
        // Any pending MSG_LOADING_TIMEOUT is removed first, so only one timeout is queued. Repeated clicks
        // restart the 8000 ms window instead of stacking timeouts.
        hostActivity.playHandler.sendEmptyMessageDelayed(PlayActivityNewPlayer.MSG_LOADING_TIMEOUT, 8000);
        // seasonNumber and seasonIndex change before any branch, so they are updated even when the
        // switch below ends in a toast.
        hostActivity.seasonNumber = seasonId;
        hostActivity.seasonIndex = seasonIndex;
        VCLogGlobal.getInstance().setActionLog("B2", String.valueOf(entity.getMovie_id()));
        // Three paths: a cached download of the episode, an online request, or, while projecting,
        // a projection switch.
        if (!hostActivity.isProjecting) {
            // Downloads are looked up by series id, season movie id and a one-based episode
            // number: a click at position 0 asks for episode 1.
            hostActivity.localVideoInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(hostActivity.movieId, hostActivity.seasonDetail.movie_id, position + 1);
            if (null != hostActivity.localVideoInfo) {

                // get(position) needs position inside the list; a zero movie_id means the episode
                // has no id of its own, so the else branch plays the cache without touching the
                // play id.
                if (hostActivity.seasonDetail.movie_series_list != null && hostActivity.seasonDetail.movie_series_list.get(position).movie_id != 0) {
                    hostActivity.statusCover.setMovieId(String.valueOf(hostActivity.seasonDetail.movie_series_list.get(position).movie_id));

                    hostActivity.showChooseSeasonDialog(false);
                    hostActivity.videoPlayer.pause();
                    // playPosition and skipSavedPosition are set before playCachedVideo, so that
                    // call sees the reset values.
                    hostActivity.playPosition = 0;
                    hostActivity.setCacheMode(true);
                    hostActivity.skipSavedPosition = true;
                    hostActivity.playCachedVideo();
                    // Compares the clicked episode with the one now playing, currentSeason at
                    // episodeIndex; only a different episode updates currentSeason, episodeIndex
                    // and the play id and fetches a token or URL, while re-clicking the current
                    // episode just replays the cache.
                    if (hostActivity.seasonDetail.movie_series_list.get(position).movie_id != hostActivity.currentSeason.movie_series_list.get(hostActivity.episodeIndex).movie_id) {
                        hostActivity.currentSeason = hostActivity.seasonDetail;
                        //记录第几集
                        hostActivity.episodeIndex = position;
                        hostActivity.dataSource.setPlayId(hostActivity.seasonDetail.movie_series_list.get(position).movie_id);
                        //如果是DRM，需要重新获取token
                        if (hostActivity.isDrmMovie) {
                            hostActivity.getPlayToken(hostActivity.seasonDetail.movie_series_list.get(position).movie_id);

                        } else {
                            hostActivity.presenter.getMovieUrlData("app://media.example/source/movie/player", hostActivity.seasonDetail.movie_series_list.get(position).movie_id);
                        }
                    }
                } else {

                    hostActivity.showChooseSeasonDialog(false);
                    hostActivity.videoPlayer.pause();
                    hostActivity.setCacheMode(true);
                    hostActivity.skipSavedPosition = true;
                    hostActivity.playPosition = 0;
                    hostActivity.playCachedVideo();
                    hostActivity.episodeIndex = position;
                }

                // movieType is forced to 2 for every cached episode, so setMovie receives false,
                // since 1 is the value it tests for.
                hostActivity.movieType = 2;
                hostActivity.statusCover.setMovie(hostActivity.movieType == 1);
            } else {
                // No cached copy and no network: the loading cover is hidden and the method
                // returns. The MSG_LOADING_TIMEOUT stays queued.
                if (!NetworkUtil.isNetworkValidate(PumpkinGlobal.getInstance().mContext)) {
                    hostActivity.statusCover.hideLoading();
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                } else {
                    // Online path: the same list and non-zero id check as the cached path decides
                    // whether a specific episode can be requested.
                    if (hostActivity.seasonDetail.movie_series_list != null && hostActivity.seasonDetail.movie_series_list.get(position).movie_id != 0) {
                        hostActivity.statusCover.setMovieId(String.valueOf(hostActivity.seasonDetail.movie_series_list.get(position).movie_id));
                        hostActivity.showChooseSeasonDialog(false);
                        hostActivity.videoPlayer.pause();
                        // When the clicked episode is already current, the dialog only closes and
                        // the player pauses, with no new request.
                        if (hostActivity.seasonDetail.movie_series_list.get(position).movie_id != hostActivity.currentSeason.movie_series_list.get(hostActivity.episodeIndex).movie_id) {
                            hostActivity.currentSeason = hostActivity.seasonDetail;
                            //记录第几集
                            hostActivity.episodeIndex = position;
                            hostActivity.playPosition = 0;
                            // Cache mode is switched off before the new token or URL is requested,
                            // so the result is handled as online playback.
                            hostActivity.setCacheMode(false);
                            //如果是DRM，需要重新获取token
                            hostActivity.dataSource.setPlayId(hostActivity.seasonDetail.movie_series_list.get(position).movie_id);
                            if (hostActivity.isDrmMovie) {
                                hostActivity.getPlayToken(hostActivity.seasonDetail.movie_series_list.get(position).movie_id);

                            } else {
                                hostActivity.presenter.getMovieUrlData("app://media.example/source/movie/player",
                                        hostActivity.seasonDetail.movie_series_list.get(position).movie_id);
                            }
                        }
                    } else {
                        //如果当前处于离线缓存模式，则需要重新获取影片资源
                        if (hostActivity.isCacheMode) {
                            hostActivity.showChooseSeasonDialog(false);
                            hostActivity.videoPlayer.pause();
                            // With no episode id while in cache mode, the whole movie detail is
                            // fetched again for movieId and detailSeasonId after leaving cache
                            // mode.
                            hostActivity.episodeIndex = position;
                            hostActivity.playPosition = 0;
                            hostActivity.setCacheMode(false);
                            hostActivity.presenter.getMovieDetailData("app://media.example/source/movie/player", hostActivity.movieId, hostActivity.detailSeasonId);
                        } else {

                            // Online with no episode id, nothing can be requested, so the player
                            // stays paused and a no-result toast appears.
                            hostActivity.videoPlayer.pause();
                            ToastUtils.showToast(hostActivity.activityContext, R.string.video_detail_search_no_result);
                        }
                    }
                }
            }

            //如果当前处于离线缓存模式
            if (hostActivity.isCacheMode) {
                // isCacheMode here is the value left by the branch above: the DLNA status is
                // hidden for cached playback and shown for online playback.
                hostActivity.statusCover.setDlnaStatus(View.GONE);
            } else {
                hostActivity.statusCover.setDlnaStatus(View.VISIBLE);
            }
        } else {
            // While projecting, both a network check and a non-zero episode id are needed; the
            // projection switch is keyed by the episode id as a string.
            if (NetworkUtils.isNetworkAvalidate(hostActivity.activityContext) && (hostActivity.seasonDetail.movie_series_list != null &&
                    hostActivity.seasonDetail.movie_series_list.get(position).movie_id != 0)) {
                hostActivity.videoPlayer.pause();
                // As in the local paths, re-selecting the current episode only pauses; a different
                // one resets playPosition to 0 before the switch.
                if (hostActivity.seasonDetail.movie_series_list.get(position).movie_id != hostActivity.currentSeason.movie_series_list.get(hostActivity.episodeIndex).movie_id) {
                    hostActivity.currentSeason = hostActivity.seasonDetail;
                    hostActivity.episodeIndex = position;
                    hostActivity.playPosition = 0;
                    hostActivity.setProjectionMode("" + hostActivity.seasonDetail.movie_series_list.get(position).movie_id);
                }
            } else {
                hostActivity.videoPlayer.pause();
                ToastUtils.showToast(hostActivity.activityContext, R.string.video_detail_search_no_result);
            }

        }

    }

    @Override
    public void notifyDismiss() {
        // runOnUiThread runs the action at once when already on the UI thread and posts it
        // otherwise.
        hostActivity.activityContext.runOnUiThread(() -> AppUtil.hideBottomUiMenu(hostActivity.playParentLayout));


        // statusCover is null-checked, so dismissing the dialog before the cover exists skips
        // showing the container.
        if (null != hostActivity.statusCover) {
            hostActivity.statusCover.showContainer();
        }
    }
}
