/*
 * Implements the search hall's requests by handing each one to RequestManager with a new observer
 * that holds this mode and the caller's OnSearchCallBack; results and errors reach the callback
 * asynchronously. The only state kept is the observer of the latest filtered-results request, so
 * that cancelGetFiltrateResult can dispose its subscription.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.search.WishListEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.vcinemalibrary.utils.StringUtils;

import io.reactivex.disposables.Disposable;

/**
 * 搜索大厅
 */
public class SearchModeImpl implements SearchMode {
    /**
     * Each getFiltrateResult call replaces this field, so cancellation reaches only the most
     * recent request; earlier requests can no longer be cancelled here.
     */
    private ObserverCallback<SearchMovieEntity> filtrateCallback;

    @Override
    public void getSearchEntryData(String simpleCountView, String keyword, String type, OnSearchCallBack callBack) {
        RequestManager.get_new_movie_search_words(simpleCountView, keyword, type, new SearchEntryObserver(this, callBack));
    }

    @Override
    public void getSearchHotData(OnSearchCallBack callBack) {
        RequestManager.get_search_hall_recommed(new SearchHotValueObserver(this, callBack));
    }

    @Override
    public void getRecommendMovies(String mUserId, OnSearchCallBack callBack) {
        RequestManager.get_movie_search_like(mUserId, new RecommendMoviesObserver(this, callBack));
    }

    @Override
    public void getRecommendSearchKey(String keyword, OnSearchCallBack callBack) {
        RequestManager.get_recommend_search_key(keyword, new RecommendSearchKeyObserver(this, callBack));
    }

    @Override
    public void getLivingChannelData(OnSearchCallBack callBack) {
        RequestManager.get_channel_list_on_search(new LivingChannelObserver(this, callBack));
    }

    @Override
    public void getFiltrate(String body, OnSearchCallBack callBack) {
        RequestManager.get_filtrate(body, new FiltrateDataObserver(this, callBack));
    }

    @Override
    public void submitWishMovieSuccess(String source, String filtrateBody, OnSearchCallBack callBack) {
        // Only filtrateBody is URL-encoded before the call; source is passed as given.
        RequestManager.search_with_third_part(
                StringUtils.UrlEncoder(filtrateBody),
                source, new SearchThirdObserver(this, callBack));
    }

    @Override
    public void getFiltrateResult(String source, String filtrateBody, JSONObject object, OnSearchCallBack callBack) {
        // The observer is stored before the request starts, so a cancel issued while the request
        // is in flight can find it.
        filtrateCallback = new FiltrateResultsObserver(this, callBack);
        RequestManager.get_filtrate_result(source, filtrateBody, object, filtrateCallback);
    }

    @Override
    public void submitWishMovieSuccess(String source, WishListEntity body, OnSearchCallBack callBack) {
        RequestManager.add_movie_wish(source, body, new WishMovieObserver(this, callBack));
    }

    @Override
    public void cancelGetFiltrateResult() {
        ObserverCallback<SearchMovieEntity> callback = filtrateCallback;
        if (null != callback) {
            Disposable mDisposable = callback.mDisposable;
            // Disposing only when a disposable exists and is not yet disposed lets cancel be
            // called repeatedly. If the observer has no disposable yet, nothing is cancelled.
            if (null != mDisposable && !mDisposable.isDisposed()) {
                filtrateCallback.mDisposable.dispose();
            }
        }
    }

    @Override
    public void getMovieDetail(String captureId, int movieId, int seasonId, OnSearchCallBack onSearchCallBack) {
        RequestManager.get_movie(captureId, movieId, seasonId, new MovieDetailObserver(this, onSearchCallBack));
    }

    @Override
    public void getExchangeMsg(String offset, String page, String per_page, OnSearchCallBack onSearchCallBack) {
        // The paging arguments are strings here and are forwarded as given.
        RequestManager.get_exchange_msg(offset, page, per_page, new ExchangeMsgObserver(this, onSearchCallBack));
    }
}
