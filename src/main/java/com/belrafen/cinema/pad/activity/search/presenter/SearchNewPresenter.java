/*
 * Search requests: key suggestions, hot values, entries, filter results and two wish-movie
 * submissions.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.entity.search.WishListEntity;

public interface SearchNewPresenter {

    void getRecommendSearchKey(String searchKey);

    void getSearchHotValue();

    void getSearchEntry(String movie_name, String limit, String page_size);

    /**
     * 获取筛选结果
     */
    void getFiltrateResult(String type, String tab, JSONObject limit);

    /**
     * The two submitWishMovieSuccess overloads differ by their second argument: a WishListEntity
     * or a second String.
     */
    void submitWishMovieSuccess(String movieId, WishListEntity entity);

    void submitWishMovieSuccess(String movieId, String movieType);
}
