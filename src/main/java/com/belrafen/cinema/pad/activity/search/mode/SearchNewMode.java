package com.belrafen.cinema.pad.activity.search.mode;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.entity.search.WishListEntity;

/**
 * Same search requests as SearchMode minus recommended movies, live channels, filtrate options,
 * movie detail, exchange info and cancelling. Results go to OnSearchNewCallBack, whose
 * loadingError carries a message. The submitWishMovieSuccess overloads again differ only by
 * argument type.
 */
public interface SearchNewMode {
    /**
     * 获取搜索大厅的搜索入口数据
     *
     * @param simpleCountView
     * @param keyword
     * @param callBack
     */
    void getSearchEntryData(String simpleCountView, String keyword, String type, OnSearchNewCallBack callBack);

    /**
     * 获取搜索大厅的搜索热度数据
     *
     * @param callBack
     */
    void getSearchHotData(OnSearchNewCallBack callBack);

    /**
     * 获取用户输入的模糊匹配的关键字
     *
     * @param keyword  搜索关键字
     * @param callBack
     */
    void getRecommendSearchKey(String keyword, OnSearchNewCallBack callBack);

    /**
     * 获取第三方平台搜索结果数据
     *
     * @param source
     * @param filtrateBody
     * @param callBack
     */
    void submitWishMovieSuccess(String source, String filtrateBody, OnSearchNewCallBack callBack);


    /**
     * 获取筛选结果数据
     *
     * @param source
     * @param filtrateBody
     * @param callBack
     */
    void getFiltrateResult(String source, String filtrateBody, JSONObject filtrateData,
                           OnSearchNewCallBack callBack);

    /**
     * 获取用户想看影片
     *
     * @param source
     * @param body
     * @param callBack
     */
    void submitWishMovieSuccess(String source, WishListEntity body, OnSearchNewCallBack callBack);
}
