/*
 * Handles the season response for a PlayerFloatView. It stores the content as both seasonDetail
 * and seasonEntity, then merges each episode's local download state into the list. It then starts
 * loading the episode at teleplayNumber, through the DRM path when useDrm is set or the plain
 * media URL otherwise. A null result or null content does nothing.
 */
package com.belrafen.cinema.pad.view;

import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

class SeasonResultCallback extends ObserverCallback<MovieSeasonResult> {

    final PlayerFloatView floatView;

    SeasonResultCallback(PlayerFloatView mFloatView) {
        floatView = mFloatView;
    }

    @Override
    public void onSuccess(MovieSeasonResult movieSeasonResult) {
        if (movieSeasonResult != null && movieSeasonResult.content != null) {
            floatView.seasonDetail = movieSeasonResult.content;
            floatView.seasonEntity = movieSeasonResult.content;
            for (int i = 0; floatView.seasonDetail.movie_series_list != null && i < floatView.seasonDetail.movie_series_list.size(); i++) {
                // Episodes are looked up by movie id and 1-based episode number, so list index 0
                // queries episode "1".
                DownloadInfo downloadInfo = PumpkinGlobal.getInstance().mloadOperator.getTeleplayDownloadInfo("" + floatView.seasonDetail.movie_id, "" + (i + 1));
                // A local record overrides the server state: local state 4 becomes 3 and any other
                // local state becomes 2. With no record, the server value stays.
                if (downloadInfo == null) {
                    floatView.seasonDetail.movie_series_list.get(i).movie_download_state = floatView.seasonDetail.movie_series_list.get(i).movie_download_state;
                } else if (downloadInfo.getState() != 4) {
                    //未下载完成
                    floatView.seasonDetail.movie_series_list.get(i).movie_download_state = 2;
                } else if (downloadInfo.getState() == 4) {
                    //已下载完成
                    floatView.seasonDetail.movie_series_list.get(i).movie_download_state = 3;
                }
            }
            // teleplayNumber is used as a 0-based index into movie_series_list, so a value at or
            // beyond its size throws IndexOutOfBoundsException.
            if (floatView.seasonDetail != null && floatView.seasonDetail.movie_series_list != null && floatView.seasonDetail.movie_series_list.size() > 0) {
                if (floatView.useDrm) {
                    floatView.loadDrmPlayUrls(floatView.seasonDetail.movie_series_list.get(floatView.teleplayNumber).movie_id);
                } else {
                    // The non-DRM path sets both the play id and the cover id to the episode's
                    // movie id before loading its media URL.
                    floatView.dataSource.setPlayId(floatView.seasonDetail.movie_series_list.get(floatView.teleplayNumber).movie_id);
                    floatView.floatCover.setMovieId(floatView.seasonDetail.movie_series_list.get(floatView.teleplayNumber).movie_id + "");
                    floatView.loadMediaPlayUrl("app://player.example/source/movie/player", floatView.seasonDetail.movie_series_list.get(floatView.teleplayNumber).movie_id);
                }
            }
        }
    }

    /**
     * Failures are ignored, so no episode is loaded.
     */
    @Override
    public void onFailed(String errorMsg) {

    }
}
