/*
 * Declares the requests the video-play screen can make; each method takes the request's parameters
 * plus a VideoPlayCallback and returns nothing, so results arrive later through that callback.
 * VideoPlayModelImpl implements it by handing each request to RequestManager with a matching
 * adapter.
 */
package com.belrafen.cinema.pad.activity.videoplay.model;

public interface VideoPlayModel {


    /**
     * 获取影片的地址
     * @param movie_id
     *              影片的id
     */
    public void getMovieUrlData(String movie_id , int type, VideoPlayCallback presenter);

    /**
     * 获取影片的详情
     */
    public void getMovieDetailData(String keyword, int page, int page_size,VideoPlayCallback presenter);

    /**
     * 获取剧集信息
     */
    public void getMovieSeasonData(String current_movie_id , int direction, VideoPlayCallback presenter);


    /**
     * 获取电影推荐数据
     */
    public void getRecommendMovieData(String movie_id, int profile, VideoPlayCallback presenter);

    /**
     * 获取互动消息
     */
    public void getExchangeMsg(String movie_id, String is_play_end, String last_video_msg_key, VideoPlayCallback presenter);

    /**
     * 获取影片预告片的播放地址
     */
    public void getTraillerPlayUrl(String movie_id_trailer_type , String resolusion, VideoPlayCallback presenter);


}
