/*
 * Handles subtitle choices from the subtitle popup. Choosing the close entry sets a shared static
 * flag and turns subtitles off in the player. Any other entry shows a tip for 2 seconds and asks
 * the activity to fetch that subtitle type. A movie uses the movie id. A series uses the id of the
 * current episode. dismiss and postShow do nothing.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.view.SubtitlePopupWindow;

class SubtitleActionListener implements SubtitlePopupWindow.OnActionListener {
    final PlayActivityNewPlayer player;

    SubtitleActionListener(PlayActivityNewPlayer playActivity) {
        this.player = playActivity;
    }

    @Override
    public void chooseSubTitle(MovieUrlResult.SubtitleUrlListDTO dto) {
        VCLogGlobal.getInstance().setActionLog("BC9", dto.getSubtitleName());
        // The match is an exact string compare on the entry's display name. A dto with a null name
        // throws here, after the action log has already read that name.
        if (dto.getSubtitleName().equals("关闭字幕")) {
            SubtitlePopupWindow.isCloseSubtitle = true;
            player.videoPlayer.setSubtitlesOpenStatus(false);
        } else {
            SubtitlePopupWindow.isCloseSubtitle = false;
            player.statusCover.setTipText("字幕切换中，请稍等...");
            player.statusCover.setTipStatus(View.VISIBLE);
            // The tip is hidden on the activity's play handler 2000 ms later, whether or not the
            // fetch has finished.
            player.playHandler.postDelayed(() -> player.statusCover.setTipStatus(View.GONE), 2000);

            // Movie type 1 fetches by the movie's own id. Any other type uses the selected
            // episode's movie id.
            if (player.movieType == 1) {
                player.getSubTitle(player.movieId + "", dto.getSubtitleType());
            } else {
                // If there is no current season, no list, or episodeIndex is past the end, no
                // fetch is made. The tip still shows and hides in that case.
                if (player.currentSeason != null && player.currentSeason.movie_series_list != null && player.currentSeason.movie_series_list.size() > player.episodeIndex) {
                    player.getSubTitle(player.currentSeason.movie_series_list.get(player.episodeIndex).movie_id + "", dto.getSubtitleType());
                }
            }
        }
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void postShow() {
    }
}
