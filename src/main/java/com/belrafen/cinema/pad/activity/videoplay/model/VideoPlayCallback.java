/*
 * Receives the results of the video-play model's requests: one success method per request type,
 * plus a single onFailed shared by all of them. VideoPlayPresenterImpl implements it and forwards
 * each call to its view, while the model's ObserverCallback adapters are the ones that call it.
 * Because onFailed carries only a string, and some adapters send an empty one for a missing
 * result, the receiver cannot tell which request failed.
 */
package com.belrafen.cinema.pad.activity.videoplay.model;

import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;

public interface VideoPlayCallback {

    /**
     * 获取影片的地址信息
     */
    public void getMovieUrlSuccess(MovieUrlResult status);

    /**
     * 获取影片详情数据
     */
    public void getMovieDetailSuccess(MovieDetailResult status);

    /**
     * 获取剧集信息
     */
    public void getMovieSeasonSuccess(MovieSeasonResult data);


    /**
     * 获取电影推荐数据
     */
    public void getRecommendMovieSuccess(RecommendMovieList data);

    /**
     * 互动消息信息
     */
    public void getExchangeMsgSuccess(ExchangeMsgResult data);

    /**
     * 获取影片预告信息
     */
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResult data);

    /**
     * 访问失败的回调方法
     */
    public void onFailed(String error);



}
