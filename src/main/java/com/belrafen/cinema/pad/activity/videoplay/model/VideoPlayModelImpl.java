/*
 * Implements VideoPlayModel by starting one RequestManager call per method and wrapping the
 * caller's VideoPlayCallback in a request-specific ObserverCallback subclass. The class holds no
 * state, so every call builds a fresh adapter and separate requests share nothing here; results
 * and errors reach the presenter only through that adapter.
 */
package com.belrafen.cinema.pad.activity.videoplay.model;

import com.belrafen.cinema.pad.network.RequestManager;

public class VideoPlayModelImpl implements VideoPlayModel {


    @Override
    public void getMovieUrlData(String movie_id, int type, VideoPlayCallback presenter) {
        // type is passed on unchanged; MovieUrlCallback turns a null result into a failure.
        RequestManager.get_media_play_url(movie_id, type, new MovieUrlCallback(this, presenter));
    }

    @Override
    public void getMovieDetailData(String keyword, int page, int page_size, VideoPlayCallback presenter) {
        // The detail request goes through get_movie with keyword and paging values, and
        // VideoPlayMovieDetailCallback reads its result.
        RequestManager.get_movie(keyword, page, page_size, new VideoPlayMovieDetailCallback(this, presenter));
    }

    @Override
    public void getMovieSeasonData(String current_movie_id, int direction, VideoPlayCallback presenter) {
        // direction goes unchanged to get_movie_season; MovieSeasonCallback treats a result
        // without content as a failure.
        RequestManager.get_movie_season(current_movie_id, direction, new MovieSeasonCallback(this, presenter));
    }

    @Override
    public void getRecommendMovieData(String movie_id, int profile, VideoPlayCallback presenter) {
        RequestManager.get_play_end_recommend_movies(movie_id, profile, new RecommendMovieCallback(this, presenter));
    }

    @Override
    public void getExchangeMsg(String movie_id, String is_play_end, String last_video_msg_key, VideoPlayCallback presenter) {
        // Both is_play_end and last_video_msg_key are passed on as strings; the adapter forwards
        // whatever result arrives, null included.
        RequestManager.get_exchange_msg(movie_id, is_play_end, last_video_msg_key, new ExchangeMsgCallback(this, presenter));
    }

    @Override
    public void getTraillerPlayUrl(String movie_id_trailer_type, String resolusion, VideoPlayCallback presenter) {
        // The trailer adapter, like the exchange one, forwards the result without a null check.
        RequestManager.get_trailler_play_url(movie_id_trailer_type, resolusion,
                new TraillerPlayUrlCallback(this, presenter));
    }

}
