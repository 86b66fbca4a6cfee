package com.belrafen.cinema.pad.activity.search.mode;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.entity.search.WishListEntity;

public interface SearchMode {
    /**
     * 获取搜索大厅的搜索入口数据
     *
     * @param simpleCountView
     * @param keyword
     * @param callBack
     */
    void getSearchEntryData(String simpleCountView, String keyword, String type, OnSearchCallBack callBack);

    /**
     * 获取搜索大厅的搜索热度数据
     *
     * @param callBack
     */
    void getSearchHotData(OnSearchCallBack callBack);

    /**
     * 获取推荐的影片
     *
     * @param mUserId
     * @param callBack
     */
    void getRecommendMovies(String mUserId, OnSearchCallBack callBack);

    /**
     * 获取用户输入的模糊匹配的关键字
     *
     * @param keyword  搜索关键字
     * @param callBack
     */
    void getRecommendSearchKey(String keyword, OnSearchCallBack callBack);

    /**
     * 获取正在直播的频道列表
     *
     * @param callBack
     */
    void getLivingChannelData(OnSearchCallBack callBack);

    /**
     * 获取筛选项数据
     *
     * @param callBack
     */
    void getFiltrate(String body, OnSearchCallBack callBack);

    /**
     * 获取第三方平台搜索结果数据
     *
     * @param source
     * @param filtrateBody
     * @param callBack
     */
    void submitWishMovieSuccess(String source, String filtrateBody, OnSearchCallBack callBack);


    /**
     * 获取筛选结果数据
     *
     * @param source
     * @param filtrateBody
     * @param callBack
     */
    void getFiltrateResult(String source, String filtrateBody, JSONObject filtrateData,
                           OnSearchCallBack callBack);

    /**
     * 获取用户想看影片
     *
     * @param source
     * @param body
     * @param callBack
     */
    void submitWishMovieSuccess(String source, WishListEntity body, OnSearchCallBack callBack);

    /**
     * 取消网络请求
     */
    void cancelGetFiltrateResult();

    /**
     * 电影详情
     */
    void getMovieDetail(String captureId, int movieId, int seasonId, OnSearchCallBack onSearchCallBack);

    /**
     * 获取当前用户的影单交换信息
     */
    public void getExchangeMsg(String offset, String page, String per_page, OnSearchCallBack onSearchCallBack);

}
