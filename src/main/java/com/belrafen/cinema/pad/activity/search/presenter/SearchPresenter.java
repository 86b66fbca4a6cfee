/*
 * Search-screen requests: live channels, recommended and hot movies, entries, key suggestions,
 * filters and their results, wish-movie submission, movie detail and exchange messages.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.entity.search.WishListEntity;

public interface SearchPresenter {

    void getChannelDataOnSearch();

    void getRecommendMovies(String type);

    void getSearchHotValue();

    void getSearchEntry(String movie_name, String limit, String page_size);

    void getRecommendSearchKey(String searchKey);

    /**
     * 获取筛选条件
     */
    void getFiltrate(String type);

    /**
     * 获取筛选结果
     */
    void getFiltrateResult(String type, String tab, JSONObject limit);

    /**
     * Counterpart to getFiltrateResult, for stopping its request.
     */
    void cancelGetFiltrateResult();

    void submitWishMovieSuccess(String movieId, WishListEntity entity);

    /**
     * Second wish-movie form, taking two Strings instead of an id and a WishListEntity.
     */
    void submitWishMovieSuccess(String movie_type, String movie_name);

    void getMovieDetail(String videoid, int resource, int schedule);

    void getExchangeMsg(String vtv_id, String url, String flag);
}
