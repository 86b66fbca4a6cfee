/*
 * Handles the play-URL response for one movie id. It resets the DataManager content id and token,
 * and falls back to the plain media URL when no content arrives. Otherwise it loads subtitles,
 * saves the client IP and picks the content id that matches the saved bitrate.
 */
package com.belrafen.cinema.pad.view;

import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.service.pumpkinplayer.pcdn.DataManager;
import com.belrafen.vcinemalibrary.utils.SPUtils;

class PlayMovieUrlCallback extends ObserverCallback<MovieUrlResult> {

    final int movieId;
    final PlayerFloatView floatView;

    PlayMovieUrlCallback(PlayerFloatView mFloatView, int mMovieId) {
        floatView = mFloatView;
        movieId = mMovieId;
    }


    @Override
    public void onSuccess(MovieUrlResult movieUrlResult) {
        // Reset first so that an id from an earlier movie cannot remain when this response sets
        // none.
        DataManager.getInstance().setContent_id("");
        DataManager.getInstance().setToken("");
        if (movieUrlResult == null || movieUrlResult.content == null) {
            floatView.useDrm = false;
            // Error code 99999 skips the fallback load, and DRM stays off either way.
            if (movieUrlResult == null || !"99999".equals(movieUrlResult.error_code)) {
                floatView.dataSource.setPlayId(movieId);
                floatView.floatCover.setMovieId(movieId + "");
                floatView.loadMediaPlayUrl("app://player.example/source/movie/player", movieId);
            }
            return;
        }
        floatView.loadSubtitles(movieUrlResult);
        String clientIp = movieUrlResult.content.p_client_ip;
        SPUtils.getInstance().saveString("P_CLIENT_IP", clientIp);
        String defaultRate = SPUtils.getInstance().getString("default_chip_rate");
        //如果记录的播放器记录的码率存在，取cdn_id，防止更新码率和播放地址的时候id不一致
        for (int i = 0; i < movieUrlResult.content.movie_url_list.size(); i++) {
            if (defaultRate != null && defaultRate.equals(movieUrlResult.content.movie_url_list.get(i).media_name)) {
                DataManager.getInstance().setContent_id(movieUrlResult.content.movie_url_list.get(i).content_id);
            }
        }
        // An empty id here means no entry matched the saved rate, or no rate was saved, so the
        // first entry is used. An empty movie_url_list makes get(0) throw.
        if (DataManager.getInstance().getContent_id().equals("")) {
            //不存在
            DataManager.getInstance().setContent_id(movieUrlResult.content.movie_url_list.get(0).content_id);
        }
    }

    @Override
    public void onFailed(String errorMsg) {

    }
}
