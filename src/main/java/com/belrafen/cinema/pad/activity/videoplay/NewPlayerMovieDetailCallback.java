/*
 * Handles the movie-detail response for PlayActivityNewPlayer. It picks a season and an episode
 * from play history, falling back to the first listed season, and writes seasonId and episodeIndex
 * onto the player. When a local copy of that episode exists, it switches the player to cache mode
 * and takes the detail from the intent. A non-null result with content then continues to
 * verifyAppThenLoad, while a missing result or a failed request shows a no-result toast and
 * finishes the activity.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.ToastUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import java.util.List;

class NewPlayerMovieDetailCallback extends ObserverCallback<MovieDetailResult> {
    final com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer player;

    NewPlayerMovieDetailCallback(com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer player) {
        this.player = player;
    }

    @Override
    public void onSuccess(MovieDetailResult result) {
        if (result != null && result.content != null) {
            // A history season id of 0 means no season was recorded, and the first listed season
            // is used instead.
            player.seasonId = PumpkinGlobal.getInstance().mHistoryMovieOperator.getSeasonId(result.content.movie_id);
            // episodeId stays 0 when no episode is matched, and that 0 is what the cache lookup
            // then receives.
            int episodeId = 0;
            player.episodeIndex = 0;
            List<MovieSeasonEntity> movie_season_list = result.content.movie_season_list;
            if (player.seasonId == 0) {
                if (null != movie_season_list && movie_season_list.size() > 0 && movie_season_list.get(0) != null) {
                    player.seasonId = movie_season_list.get(0).movie_id;
                    List<MovieSeriesEntity> movie_series_list = movie_season_list.get(0).movie_series_list;
                    // The stored teleplay index counts from 1, and subtracting 1 gives the list
                    // position; for example, a stored 3 selects movie_series_list.get(2).
                    player.episodeIndex = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(player.seasonId) - 1;
                    if (null != movie_series_list && movie_series_list.size() > player.episodeIndex && movie_series_list.get(player.episodeIndex) != null) {
                        episodeId = movie_series_list.get(player.episodeIndex).movie_id;
                    }
                }
            } else {
                player.episodeIndex = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(player.seasonId) - 1;
                if (null != movie_season_list && movie_season_list.size() > 0) {
                    int seasonIndex = 0;
                    // The loop does not break, so if several seasons share the id, the last one
                    // wins; if none match, seasonIndex stays 0 and the first season is used.
                    for (int i = 0; i < movie_season_list.size(); i++) {
                        if (player.seasonId == movie_season_list.get(i).movie_id) {
                            seasonIndex = i;
                        }
                    }
                    List<MovieSeriesEntity> movie_series_list = movie_season_list.get(seasonIndex).movie_series_list;
                    // The size check keeps get() within the end of the list; if the episode list
                    // is shorter, episodeId stays 0.
                    if (null != movie_series_list && movie_series_list.size() > player.episodeIndex && movie_series_list.get(player.episodeIndex) != null) {
                        episodeId = movie_series_list.get(player.episodeIndex).movie_id;
                    }
                }
            }
            // Cache mode is decided for one episode: the season id and the resolved episode id
            // together are looked up in the local cache.
            if (DataUtils.isCacheTelePlay(player.seasonId, episodeId) != null) {//本地缓存存在
                player.setCacheMode(true);
                // In cache mode the detail comes from the "VIDEO_PLAY_MOVIE_DETAIL" intent extra
                // rather than from the network result.
                player.movieDetail = (MovieDetailEntity) player.getIntent().getSerializableExtra("VIDEO_PLAY_MOVIE_DETAIL");
                if (player.movieDetail != null) {
                    if (player.movieDetail.movie_type == 2) {
                        // For movie_type 2, the last season with a non-empty series list becomes
                        // currentSeason.
                        for (MovieSeasonEntity season : player.movieDetail.movie_season_list) {
                            if (season != null && season.movie_series_list != null && season.movie_series_list.size() > 0) {
                                player.currentSeason = season;
                            }

                        }
                    }
                }
            }
            // Reached for every result that has content, whether or not cache mode was chosen.
            player.verifyAppThenLoad();
        } else {
            ToastUtils.showToast(player.activityContext, R.string.video_detail_search_no_result);
            player.finish();
        }
    }

    /**
     * On failure a message is shown and the player closes.
     */
    @Override
    public void onFailed(String reason) {
        ToastUtils.showToast(player.activityContext, R.string.video_detail_search_no_result);
        player.finish();
    }
}
