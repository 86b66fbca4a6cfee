package com.belrafen.cinema.pad.activity.videoplay.view;

import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;

/**
 * 设置接口返回后调用的方法
 */
public interface VideoPlayView {

    /**
     * 影片详情获取成功的时候就会调用这个方法
     */
    void getMovieDetailSuccess(MovieDetailResult result);

    /**
     * 获取季列表成功
     */
    void getMovieSeasonSuccess(MovieSeasonResult result);

    /**
     * 推荐影片列表获取成功的时候就会被调用
     */
    void getRecommendMovieSuccess(RecommendMovieList recommendMovieList);


    /**
     * 交换消息获取成功的时候就会执行
     */
    void getExchangeMsgSuccess(ExchangeMsgResult result);

    /**
     * 预告片地址获取接口调取成功
     */
    void getTraillerPlayUrlSuccess(TraillerPlayUrlResult result);

    /**
     * 电影播放地址接口返回成功
     */
    void getMovieUrlSuccess(MovieUrlResult result);

    // 数据获取失败
    void onFailed(String errorMsg);

}
