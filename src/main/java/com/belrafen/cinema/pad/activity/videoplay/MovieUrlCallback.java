/*
 * Handles the play-address response for one playId. It copies the returned entity, saved position
 * and client IP into PlayActivityNewPlayer, picks the content_id for the saved default rate, and
 * drives the player through playHandler messages. The server timestamp and elapsed clock it
 * records first are what ScreenPlayUrlCallback later advances. When content is present it also
 * shows or hides the pay description and starts a one-second ThumbnailPreviewTick that keeps this
 * callback as its host.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.pumpkinplayer.pcdn.DataManager;
import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.List;

/**
 * 获取视频播放地址
 */
class MovieUrlCallback extends ObserverCallback<MovieUrlResult> {
    final PlayActivityNewPlayer player;
    final int playId;

    MovieUrlCallback(PlayActivityNewPlayer playActivityNewPlayer, int palyId) {
        this.player = playActivityNewPlayer;
        playId = palyId;
    }

    @Override
    public void onSuccess(MovieUrlResult result) {
        // Pairs server time with the local elapsed clock; with timestamp T recorded at elapsed
        // 10000, a later fetch at 25000 uses T + 15000.
        player.serverTimeOffset = result.timestamp;
        player.elapsedAtUrlReceived = SystemClock.elapsedRealtime();
        // Clearing both first means the empty check below only sees a content_id chosen from this
        // response.
        DataManager.getInstance().setContent_id("");
        DataManager.getInstance().setToken("");
        if (result != null && result.content != null) {
            player.dataSource.setPlayId(playId);
            // Code 99999 still falls through, so the entity and position are stored even when
            // marked unavailable.
            if ("99999".equals(result.error_code)) {    //失败
                player.isUnavailable = true;
            }
            player.movieUrlEntity = result.content;
            if (!player.isCacheMode) {
                player.saveHeaderOnInfo(result);
            }
            // A play_length of "125" sets the start, current and last-saved positions all to 125.
            if (!TextUtils.isEmpty(result.content.play_length)) {
                player.playPosition = Integer.parseInt(result.content.play_length);
                player.currentPosition = player.playPosition;
                player.lastSavedPosition = player.currentPosition;
            }

            String playClientIp = player.movieUrlEntity.p_client_ip;

            SPUtils.getInstance().saveString("P_CLIENT_IP", playClientIp);

            // RateChoiceListener writes this name during projection. The loop does not break, so
            // the last matching entry wins. With no match, or a match whose content_id is empty,
            // the first entry's content_id is used.
            String mDefaultRate = SPUtils.getInstance().getString("default_chip_rate");
            for (int i = 0; i < result.content.movie_url_list.size(); i++) {
                if (TextUtils.equals(mDefaultRate, result.content.movie_url_list.get(i).media_name)) {
                    DataManager.getInstance().setContent_id(result.content.movie_url_list.get(i).content_id);
                }
            }
            if (DataManager.getInstance().getContent_id().equals("")) {
                DataManager.getInstance().setContent_id(result.content.movie_url_list.get(0).content_id);
            }
            // Sent only after content_id is settled, so the rate step sees the final choice.
            player.playHandler.sendEmptyMessage(PlayActivityNewPlayer.MSG_SET_VIDEO_RATE);

            // Only the last dot is examined; its time is multiplied by 1000, so 5400 gives
            // 5400000.
            if (player.movieUrlEntity.movie_url_dot != null && player.movieUrlEntity.movie_url_dot.size() > 0) {
                List<MovieUrlResult.MovieDotEntity> movie_url_dot = player.movieUrlEntity.movie_url_dot;
                MovieUrlResult.MovieDotEntity movieDotEntity = movie_url_dot.get(movie_url_dot.size() - 1);
                if (movieDotEntity != null) {
                    String movieUrlDotName = movieDotEntity.movie_url_dot_name;
                    if (movieUrlDotName != null) {
                        if ("end_subtitles_start_position".equals(movieUrlDotName)) {
                            player.endSubtitlesStart = movieDotEntity.movie_url_dot_time * 1000L;
                            // Movies always get MSG_REQUEST_RECOMMEND. Series get it only when the selected
                            // episode is the last one in the current season.
                            if (player.movieDetail.movie_type == 1) {
                                player.playHandler.sendEmptyMessage(PlayActivityNewPlayer.MSG_REQUEST_RECOMMEND);
                            } else if (player.movieDetail.movie_type == 2 &&
                                    player.currentSeason != null && player.currentSeason.movie_series_list != null) {
                                // With 10 episodes, only episodeIndex 9 qualifies.
                                if (player.episodeIndex == player.currentSeason.movie_series_list.size() -
                                        1) {    //判断该选集是否是最后一集，只有最后一集才需要
                                    player.playHandler.sendEmptyMessage(PlayActivityNewPlayer.MSG_REQUEST_RECOMMEND);
                                }
                            }
                        }
                    }
                }
            }
            // The description shows only outside cache mode with payDescStatuts 1, and
            // subtitleTipTask runs one second later.
            if (!player.isCacheMode) {
                if (PumpkinAppGlobal.payDescStatuts == 1) {
                    player.playDescView.setVisibility(View.VISIBLE);
                    player.playDescView.setText(player.playDesc);
                    player.playHandler.postDelayed(player.subtitleTipTask, 1000);
                } else {
                    player.playDescView.setVisibility(View.GONE);
                }
            } else {
                //缓存界面不需要显示
                player.playDescView.setVisibility(View.GONE);
            }
            //每秒获取缩略图
            TimerUtil.timer(1000, new ThumbnailPreviewTick(this));
        } else {
            // Without content the DRM flag is cleared. Any error code other than 99999 re-requests
            // the address for the same playId, while 99999 stops here.
            player.isDrmMovie = false;
            //错误码不是99999时重新请求播放地址
            if (!"99999".equals(result.error_code)) {
                player.dataSource.setPlayId(playId);
                player.presenter.getMovieUrlData("pumpkin://belrafen.cn/source/movie/player", playId);
            }
        }
    }

    
    /**
     * 请求视频播放地址失败
     */
    @Override
    public void onFailed(String errorMessage) {

    }
}
