/*
 * Declares the data requests a video-play view can trigger; they mirror VideoPlayModel without the
 * callback parameter, because the implementing presenter passes itself as the callback and reports
 * to its view.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter;

public interface VideoPlayPresenter {


    public void getMovieUrlData(String movie_id , int type);

    public void getMovieDetailData(String keyword, int page, int page_size);

    public void getMovieSeasonData(String current_movie_id , int direction);

    public void getRecommendMovieData(String movie_id, int profile);

    public void getExchangeMsg(String movie_id, String is_play_end, String last_video_msg_key);

    public void getTraillerPlayUrl(String movie_id_trailer_type, String resolusion);
}
