/*
 * Reacts to player events for PlayActivityNewPlayer after SinglePlayerEventListener's own handling
 * has run. Event -99011 shows the sharpness tip. Play-complete either calls handlePlaybackComplete
 * or restarts the current URL, depending on receiverMode. Each timer update reports the position
 * against endSubtitlesStart and refreshes the status cover's dot and skip views. Event -99015
 * pauses the player when isPlayStarted is set. Error and receiver events only go to the parent.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.os.Bundle;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayerEventListener;

import org.jetbrains.annotations.Nullable;

class PlayerEventListener extends SinglePlayerEventListener {
    final PlayActivityNewPlayer player;

    PlayerEventListener(PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onErrorEvent(int eventCode, @Nullable Bundle data) {
        super.onErrorEvent(eventCode, data);
    }

    @Override
    public void onPlayerEvent(int eventCode, @Nullable Bundle data) {
        super.onPlayerEvent(eventCode, data);
        switch (eventCode) {
            case -99011:
                BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "PLAYER_EVENT_ON_BUFFERING_END");
                player.showSharpnessTip();
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:

                BelrafenLogUtil.d("PlayActivityNewPlayer_tag", "PLAYER_EVENT_ON_PLAY_COMPLETE    playType  :    " + player.receiverMode);
                // Mode 1 finishes through handlePlaybackComplete, mode 0 replays playingUrl with
                // playTitle, and any other mode does nothing on completion.
                if (player.receiverMode == 1) {
                    player.handlePlaybackComplete();
                } else if (player.receiverMode == 0) {
                    player.startPlayback(player.playingUrl, player.playTitle, false,false);
                }

                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                try {
                    // 当前播放位置
                    int currentPlayPosition = data.getInt("int_arg1");
                    // Outside mode 1, progress is reported only when seasonNumber equals the first
                    // season entry's movie_season_now_number and episodeIndex is not the last;
                    // with 10 episodes, indexes 0 to 8 report and 9 does not.
                    if (player.receiverMode == 1) {
                        player.notifyProgress(currentPlayPosition, player.endSubtitlesStart);
                    } else {
                        // 判断是不是正片的最后一集
                        if (player.seasonNumber == player.movieDetail.movie_season_list.get(0).movie_season_now_number &&
                                player.episodeIndex < player.currentSeason.movie_series_list.size() - 1) {
                            player.notifyProgress(currentPlayPosition, player.endSubtitlesStart);
                        }
                    }

                    // Views are refreshed every tick unless an episode switch is in progress;
                    // episodeId stays empty when episodeIndex is outside movie_series_list.
                    if (player.statusCover != null && !player.isSwitchingEpisode) {
                        String episodeId = "";
                        if (player.currentSeason != null &&
                                player.currentSeason.movie_series_list != null && player.currentSeason.movie_series_list.size() > player.episodeIndex) {
                            episodeId = player.currentSeason.movie_series_list.get(player.episodeIndex).movie_id + "";
                        }
                        // Each call gets movie_url_dot, or null without movieUrlEntity, plus the
                        // movie id as a string.
                        player.statusCover.setMovieDotEntity((player.movieUrlEntity == null ? null : player.movieUrlEntity.movie_url_dot), player.movieId + "");
                        player.statusCover.showSkipTipsLinear((player.movieUrlEntity == null ? null : player.movieUrlEntity.movie_url_dot), player.movieType == 1, player.movieId + "", episodeId);
                        player.statusCover.showSkipLinear((player.movieUrlEntity == null ? null : player.movieUrlEntity.movie_url_dot), player.movieType == 1, player.movieId + "", episodeId);

                    }
                } catch (NullPointerException e) {
                    // 播放器回调时相关数据可能为空，忽略
                }
                break;
            case -99015:
                // At the first frame of a new source: stays paused when the player was paused
                // before it (back from the renew dialog).
                if (player.isPlayStarted) {
                    player.videoPlayer.pause();
                }
                break;
            default:

                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, @Nullable Bundle data) {
        super.onReceiverEvent(eventCode, data);
    }
}
