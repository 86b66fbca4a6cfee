/*
 * Handles player events for the floating window after the base SinglePlayerEventListener has seen
 * them, and reads and writes its state directly on the PlayerFloatView. One event code only hides
 * the loading view. Play completion records the position, closes the window if there is no
 * network, reports the play record and then chooses what plays next. For movieType 2 it moves to
 * the next episode: first a finished download, then an online lookup (DRM or plain URL), otherwise
 * it stops. After the last episode it switches to an earlier season from movieDetail. Any other
 * type saves history and finishes.
 */
package com.belrafen.cinema.pad.view;

import android.os.Bundle;
import android.view.View;

import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.tortetec.exoplayer.utils.ToastUtils;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayerEventListener;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 播放器事件监听
 */
class FloatPlayerEventListener extends SinglePlayerEventListener {

    final PlayerFloatView floatView;

    FloatPlayerEventListener(PlayerFloatView mFloatView) {
        floatView = mFloatView;
    }

    @Override
    public void onPlayerEvent(int code, @Nullable Bundle bundle) {
        super.onPlayerEvent(code, bundle);
        // Only these two codes are handled here; any other code is left entirely to the base
        // class.
        switch (code) {
            case -99018:
                floatView.loadingView.setVisibility(View.GONE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // The position is captured first, so the play record sent below uses where
                // playback ended.
                floatView.currentPosition = floatView.singlePlayer.getCurrentPosition();
                // When offline, the handler returns here. No play record or watch history is
                // saved, and the close request goes through floatListener, not the cover's
                // listener.
                if (!NetworkUtils.isNetworkAvalidate(floatView.context)) {
                    //没网，提示，然后通知被观察者关闭窗口
                    ToastUtil.showToast(R.string.no_net_tip, 2000);
                    if (floatView.floatListener != null)
                        floatView.floatListener.clickClose();
                    return;
                }
                // A failing report is only printed, so the next-episode logic below still runs.
                try {
                    floatView.reportPlayRecord(floatView.currentPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (floatView.movieType == 2) {//非正片播放完之后，播放存储的下一集缓存视频
                    //更新观看记录列表
                    floatView.saveWatchHistory(true);
                    // Online with a season list, the episode count is that list's size. Otherwise
                    // it is the number of downloads, capped at mediaType. For example, 10
                    // downloads with mediaType 6 gives 6.
                    int totalVideo = 0;
                    if (NetworkUtils.isNetworkAvalidate(floatView.context) && floatView.seasonEntity != null && floatView.seasonEntity.movie_series_list != null)
                        totalVideo = floatView.seasonEntity.movie_series_list.size();
                    else {
                        List<VideoDownloadInfo> downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                        if (downloadInfoList != null)
                            totalVideo = downloadInfoList.size();
                        if (totalVideo > floatView.mediaType)
                            totalVideo = floatView.mediaType;
                    }
                    // teleplayNumber is 0-based. With totalVideo 6, episode 4 advances to 5, while
                    // episode 5 falls through to the season switch below.
                    if (floatView.teleplayNumber < totalVideo - 1) {
                        floatView.teleplayNumber++;
                        // The download lookup takes a 1-based episode number, hence teleplayNumber
                        // + 1 after the increment. Without season data, the season id handed over
                        // at start (sourceType) is used, as saveWatchHistory does.
                        VideoDownloadInfo downloadInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(floatView.movieId, floatView.seasonEntity != null ? floatView.seasonEntity.movie_id : floatView.sourceType, floatView.teleplayNumber + 1);
                        if (downloadInfo != null) {
                            floatView.singlePlayer.pause();
                            floatView.startPosition = 0;
                            ToastUtil.cancelToast();
                            ToastUtil.showToast(floatView.getResources().getString(R.string.video_detail_teleplay_play_finished), 2000);
                            // A finished local file plays from position 0 with no URL request. The
                            // play id is the episode id stored with the download.
                            floatView.playUrl = "file://" + downloadInfo.getFullDir();
                            floatView.mediaUrl = "file://" + downloadInfo.getFullDir();
                            floatView.dataSource.setPlayId(downloadInfo.teleplay_episode_id);
                            floatView.floatCover.setMovieId(downloadInfo.teleplay_episode_id + "");
                            floatView.dataSource.setDefaultPlayUrl(floatView.playUrl);
                            floatView.dataSource.setData(floatView.mediaUrl);
                            floatView.dataSource.setStartPos(floatView.startPosition);
                            floatView.singlePlayer.play(floatView.dataSource, 2);
                        } else {
                            // This lookup indexes the season list with the already incremented
                            // teleplayNumber, and it only proceeds when that entry has a non-zero
                            // movie_id.
                            if (NetworkUtils.isNetworkAvalidate(floatView.context) && floatView.seasonEntity != null && floatView.seasonEntity.movie_series_list != null && floatView.seasonEntity.movie_series_list.get(floatView.teleplayNumber) != null && floatView.seasonEntity.movie_series_list.get(floatView.teleplayNumber).movie_id != 0) {
                                floatView.singlePlayer.pause();
                                floatView.startPosition = 0;
                                ToastUtil.cancelToast();
                                ToastUtil.showToast(floatView.getResources().getString(R.string.video_detail_teleplay_play_finished), 2000);

                                // The DRM path leaves play id and cover id to loadDrmPlayUrls. The
                                // plain path sets them here before asking loadMediaPlayUrl for the
                                // URL of the new movie_id.
                                if (floatView.useDrm) {
                                    floatView.loadDrmPlayUrls(floatView.seasonEntity.movie_series_list.get(floatView.teleplayNumber).movie_id);
                                } else {
                                    floatView.dataSource.setPlayId(floatView.seasonEntity.movie_series_list.get(floatView.teleplayNumber).movie_id);
                                    floatView.floatCover.setMovieId(floatView.seasonEntity.movie_series_list.get(floatView.teleplayNumber).movie_id + "");
                                    floatView.loadMediaPlayUrl("app://player.example/source/movie/player", floatView.seasonEntity.movie_series_list.get(floatView.teleplayNumber).movie_id);
                                }

                            } else {
                                floatView.singlePlayer.pause();
                                // Because teleplayNumber was below totalVideo - 1 before the
                                // increment, equality here means the episode just reached is the
                                // last one. Any other value only shows a no-result toast and
                                // leaves the player paused.
                                if (floatView.teleplayNumber == totalVideo - 1) {
                                    ToastUtils.showToast(floatView.context, R.string.video_detail_movie_play_finished);
                                    floatView.onPlayFinished();
                                } else
                                    ToastUtils.showToast(floatView.context, R.string.video_detail_search_no_result);
                            }
                        }
                    } else {
                        // This branch is reached when the current episode is already the last one,
                        // or past it.
                        if (floatView.movieDetail != null && floatView.movieDetail.movie_season_list != null && floatView.movieDetail.movie_season_list.size() > 0) {
                            int lastPlayMode = 0;
                            // lastPlayMode becomes the index just before the season whose
                            // movie_season_now_number equals playMode, and a later match
                            // overwrites an earlier one. A match at index 2 gives 1, a match at
                            // index 0 gives -1, and no match leaves 0.
                            for (int m = 0; m < floatView.movieDetail.movie_season_list.size(); m++) {
                                if (floatView.playMode == floatView.movieDetail.movie_season_list.get(m).movie_season_now_number) {
                                    lastPlayMode = m - 1;
                                }
                            }
                            // Switching requires playMode below the first listed season's number
                            // and a non-negative index. With no match, lastPlayMode stays 0, so
                            // the first listed season is taken whenever playMode is below its
                            // number.
                            if (floatView.playMode < floatView.movieDetail.movie_season_list.get(0).movie_season_now_number && lastPlayMode >= 0) {
                                floatView.seasonEntity = floatView.movieDetail.movie_season_list.get(lastPlayMode);
                                if (floatView.seasonEntity != null) {
                                    // When offline, seasonEntity has already been replaced but
                                    // playMode and teleplayNumber keep their old values, and only
                                    // an error toast is shown.
                                    if (NetworkUtils.isNetworkAvalidate(floatView.context)) {
                                        floatView.playMode = floatView.seasonEntity.movie_season_now_number;
                                        floatView.teleplayNumber = 0;
                                        floatView.startPosition = 0;
                                        floatView.singlePlayer.pause();
                                        ToastUtil.cancelToast();
                                        ToastUtil.showToast(floatView.getResources().getString(R.string.video_detail_teleplay_play_finished), 2000);
                                        // The new season starts at episode 0 from position 0.
                                        // loadMovieSeason is given the chosen season's movie_id.
                                        floatView.loadMovieSeason("app://player.example/source/movie/player", floatView.seasonEntity.movie_id);
                                    } else {
                                        ToastUtils.showToast(floatView.context, R.string.net_error_check_net);
                                    }
                                } else {
                                    floatView.onPlayFinished();
                                }
                            } else {
                                floatView.onPlayFinished();
                            }
                        } else {
                            floatView.onPlayFinished();
                        }
                    }
                } else {//正片播放完成之后
                    //更新观看记录列表
                    floatView.saveWatchHistory(true);
                    floatView.onPlayFinished();
                }
                break;
        }
    }
}
