/*
 * Presenter between a search view and a search model. Each request method passes its arguments and
 * this object, as OnSearchNewCallBack, to the matching model method; each callback hands its
 * result unchanged to one view method.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.activity.search.mode.OnSearchNewCallBack;
import com.belrafen.cinema.pad.activity.search.mode.SearchNewMode;
import com.belrafen.cinema.pad.activity.search.mode.SearchNewModeImpl;
import com.belrafen.cinema.pad.activity.search.view.SearchNewView;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.entity.search.WishListEntity;
import com.belrafen.cinema.pad.entity.search.WordsSearchResult;

public class SearchNewPresenterImpl implements SearchNewPresenter, OnSearchNewCallBack {

    /**
     * Built in the constructor, not injected, so each presenter has its own model.
     */
    private SearchNewMode mSearchMode;

    private SearchNewView mSearchView;

    public SearchNewPresenterImpl(SearchNewView searchView) {
        mSearchMode = new SearchNewModeImpl();
        mSearchView = searchView;
    }

    @Override
    public void getRecommendSearchKey(String searchKey) {
        mSearchMode.getRecommendSearchKey(searchKey,this);
    }

    @Override
    public void getSearchHotValue() {
        mSearchMode.getSearchHotData(this);
    }

    @Override
    public void getSearchEntry(String movie_name, String limit, String page_size) {
        mSearchMode.getSearchEntryData(movie_name, limit, page_size, this);
    }

    /**
     * No view call precedes the request here; the view is touched only when the result callback
     * arrives.
     */
    @Override
    public void getFiltrateResult(String type, String tab, JSONObject limit) {
        mSearchMode.getFiltrateResult(type,tab,limit,this);
    }

    @Override
    public void submitWishMovieSuccess(String movieId, WishListEntity entity) {
        mSearchMode.submitWishMovieSuccess(movieId, entity, this);
    }

    /**
     * The parameters are named movie_type and movie_name here but movieId and movieType in the
     * interface; they are forwarded in the same positions, so the model receives them in the order
     * the caller gave.
     */
    @Override
    public void submitWishMovieSuccess(String movie_type, String movie_name) {
        mSearchMode.submitWishMovieSuccess(movie_type, movie_name, this);

    }

    @Override
    public void getRecommendSearchKeySuccess(RecommendSearchKeyResult entity) {
        mSearchView.getRecommendSearchKeySuccess(entity);
    }

    @Override
    public void getSearchHotValueSuccess(SearchNewEntity entity) {
        mSearchView.getSearchHotData(entity);
    }

    @Override
    public void getSearchEntrySuccess(WordsSearchResult entity) {
        mSearchView.getEntryData(entity);
    }

    /**
     * The model's error string goes to the view unchanged; this is the only failure callback in
     * this class.
     */
    @Override
    public void loadingError(String error) {
        mSearchView.loadingError(error);
    }

    @Override
    public void getFiltrateResultsSuccess(SearchMovieEntity entity) {
        mSearchView.getFiltrateResultsSuccess(entity);
    }

    /**
     * Two result overloads share this name, one taking a ResponseEntity and one a
     * SearchThirdResult; each goes to the view's matching overload.
     */
    @Override
    public void submitWishMovieSuccess(ResponseEntity result) {
        mSearchView.submitWishMovieSuccess(result);
    }

    @Override
    public void submitWishMovieSuccess(SearchThirdResult result) {
        mSearchView.submitWishMovieSuccess(result);
    }
}
