/*
 * Handles the movie play-URL response for PlayActivity. It records the request time, then clears
 * and reselects the PCDN content id from the URL list and stores the URL data on the activity.
 * Further playback steps are driven by play-handler messages, including an extra message tied to
 * an end-subtitles marker. It then shows or hides the paid description text. urlRequestCode is
 * passed through unchanged when the URL is requested again.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.pumpkinplayer.pcdn.DataManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.util.List;

/**
 * 播放接口回调
 */
class PlayActivityMovieUrlCallback extends ObserverCallback<MovieUrlResult> {
    final PlayActivity activity;
    final int urlRequestCode;

    PlayActivityMovieUrlCallback(PlayActivity activity, int urlRequestCode) {
        this.activity = activity;
        this.urlRequestCode = urlRequestCode;
    }

    @Override
    public void onSuccess(MovieUrlResult mMovieUrlResult) {
        // The server timestamp and the local elapsed-time reading are stored together, so later
        // code can advance the timestamp by the elapsed time, as the screen-projection callback
        // does.
        activity.requestTimestamp = mMovieUrlResult.timestamp;
        // 代表当前获取到了地址信息
        activity.urlRequestTime = SystemClock.elapsedRealtime();
        // The content id is cleared first, so the empty-string check below can tell whether a
        // matching rate was found.
        DataManager.getInstance().setContent_id("");
        DataManager.getInstance().setToken("");

        if (mMovieUrlResult == null || mMovieUrlResult.content == null) {
            // 代表播放地址出现问题
            activity.isDrm = false;
            // When content is missing, the URL is requested again with the same request code
            // unless the error code is 99999.
            if (!"99999".equals(mMovieUrlResult.error_code)) {
                activity.presenter.getMovieUrlData("media://video.example/source/movie/player", urlRequestCode);
            }
            return;
        }
        // Error code 99999 with content present marks the movie as not found, but processing still
        // continues.
        if ("99999".equals(mMovieUrlResult.error_code)) {
            activity.movieNotFound = true;
        }
        activity.movieUrl = mMovieUrlResult.content;
        String netFlow = activity.movieUrl.p_client_ip;
        SPUtils.getInstance().saveString("P_CLIENT_IP", netFlow);


        // The content id comes from the entry whose media_name equals the saved default rate; if
        // several entries match, the last one wins.
        String chip_rate = SPUtils.getInstance().getString("default_chip_rate");
        for (int i = 0; i < mMovieUrlResult.content.movie_url_list.size(); i++) {
            if (TextUtils.equals(chip_rate, mMovieUrlResult.content.movie_url_list.get(i).media_name)) {
                DataManager.getInstance().setContent_id(mMovieUrlResult.content.movie_url_list.get(i).content_id);
            }
        }

        // With no match, the first entry's id is used, which requires movie_url_list to be
        // non-empty.
        if (DataManager.getInstance().getContent_id().equals("")) {
            DataManager.getInstance().setContent_id(mMovieUrlResult.content.movie_url_list.get(0).content_id);
        }
        // Message 90000 is sent once the URL data and content id are in place.
        activity.playHandler.sendEmptyMessage(90000);
        List<MovieUrlResult.MovieDotEntity> movie_url_dot = activity.movieUrl.movie_url_dot;
        if (movie_url_dot != null && movie_url_dot.size() > 0) {
            // Only the last dot entry is checked for the end-subtitles marker; its time is in
            // seconds and is stored in milliseconds, e.g. 5400 becomes 5400000.
            MovieUrlResult.MovieDotEntity movieDotEntity = movie_url_dot.get(movie_url_dot.size() - 1);
            if (movieDotEntity != null && movieDotEntity.movie_url_dot_name != null &&
                    "end_subtitles_start_position".equals(movieDotEntity.movie_url_dot_name)) {
                activity.endSubtitlesStart = movieDotEntity.movie_url_dot_time * 1000L;
                // Message 90009 is sent for movie_type 1, or for movie_type 2 only on the season's
                // last episode, e.g. index 9 of a 10-episode list.
                if (activity.movieDetail.movie_type == 1) {
                    activity.playHandler.sendEmptyMessage(90009);
                } else if (activity.movieDetail.movie_type == 2 &&
                        activity.currentSeason != null && activity.currentSeason.movie_series_list != null &&
                        activity.episodeIndex == activity.currentSeason.movie_series_list.size() - 1) {
                    activity.playHandler.sendEmptyMessage(90009);
                }
            }
        }
        // The description shows only for non-cached play when payDescStatuts is 1, and
        // delayedCompleteTask is posted after one second; otherwise the text is hidden.
        if (!activity.isCachePlay && PumpkinAppGlobal.payDescStatuts == 1) {
            activity.playDescTextView.setVisibility(View.VISIBLE);
            activity.playDescTextView.setText(activity.playDesc);
            activity.playHandler.postDelayed(activity.delayedCompleteTask, 1 * 1000);
        } else {
            activity.playDescTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String s) {
    }
}
