/*
 * Implements SearchNewMode by passing each request to a static RequestManager call, together with
 * a new observer built from this instance and the caller's OnSearchNewCallBack. No method returns
 * data; results reach the caller only through that callback, and every failure arrives as
 * loadingError(msg). The two submitWishMovieSuccess overloads send different requests: a
 * WishListEntity adds a wish and yields a ResponseEntity, while a search string runs a third-party
 * search and yields a SearchThirdResult. Both end in the callback's submitWishMovieSuccess.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.search.WishListEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.network.RequestManager;

/**
 * 包名｜com.belrafen.cinema.pad.activity.search.mode
 * 描述｜搜索中心网络请求实现类
 */
public class SearchNewModeImpl implements SearchNewMode {
    @Override
    public void getSearchEntryData(String user_id, String is_include_custom_studio, String is_include_league, OnSearchNewCallBack onSearchNewCallBack) {
        RequestManager.get_new_movie_search_words(user_id, is_include_custom_studio, is_include_league, new SearchNewEntryObserver(this, onSearchNewCallBack));
    }

    @Override
    public void getRecommendSearchKey(String user_id, OnSearchNewCallBack onSearchNewCallBack) {
        RequestManager.get_recommend_search_key(user_id, new SearchNewRecommendKeyObserver(this, onSearchNewCallBack));
    }

    @Override
    public void getSearchHotData(OnSearchNewCallBack onSearchNewCallBack) {
        RequestManager.get_search_hot(new SearchNewHotObserver(this, onSearchNewCallBack));
    }

    @Override
    public void submitWishMovieSuccess(String user_id, WishListEntity wishListEntity, OnSearchNewCallBack onSearchNewCallBack) {
        RequestManager.add_movie_wish(user_id, wishListEntity, new SearchNewWishObserver(this, onSearchNewCallBack));
    }

    @Override
    public void submitWishMovieSuccess(String user_id, String search_words, OnSearchNewCallBack onSearchNewCallBack) {
        // Argument order here is search words first, then user id, the reverse of this method's
        // parameters.
        RequestManager.search_with_third_part(search_words, user_id, new SearchNewThirdObserver(this, onSearchNewCallBack));
    }

    @Override
    public void getFiltrateResult(String category_id, String data, JSONObject filtrate_data, OnSearchNewCallBack onSearchNewCallBack) {
        filtrateCallback = new SearchNewFiltrateObserver(this, onSearchNewCallBack);
        RequestManager.get_filtrate_result(category_id,data,filtrate_data,filtrateCallback);
    }

    /**
     * Each getFiltrateResult call overwrites this field, so it holds only the observer of the
     * latest filter request.
     */
    private ObserverCallback<SearchMovieEntity> filtrateCallback;
}
