/*
 * Presenter between the main search view and a search model. Each request method forwards its
 * arguments to the matching model method with this object as the OnSearchCallBack, and each
 * callback hands the model's result to one view method unchanged. The one exception is the
 * filter-result request, which first calls the view's blockFilterSearch; cancelGetFiltrateResult
 * goes only to the model and makes no view call. The class holds no state besides the model and
 * view.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.activity.search.mode.OnSearchCallBack;
import com.belrafen.cinema.pad.activity.search.mode.SearchMode;
import com.belrafen.cinema.pad.activity.search.mode.SearchModeImpl;
import com.belrafen.cinema.pad.activity.search.view.SearchView;
import com.belrafen.cinema.pad.entity.common.MoviesResult;
import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.filtrate.FiltrateResult;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.entity.search.MovieSearchResult;
import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.entity.search.WishListEntity;
import com.belrafen.cinema.pad.entity.search.WordsSearchResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;

public class SearchPresenterImpl implements SearchPresenter, OnSearchCallBack {

    /**
     * Created in the constructor, not injected, and no setter replaces it.
     */
    private SearchMode mSearchMode;

    private SearchView mSearchView;

    public SearchPresenterImpl(SearchView searchView) {
        mSearchMode = new SearchModeImpl();
        mSearchView = searchView;
    }

    /**
     * The parameter is named tag here but type in the interface; it is passed to the model as is.
     */
    @Override
    public void getRecommendMovies(String tag) {
        mSearchMode.getRecommendMovies(tag,this);
    }

    @Override
    public void getSearchHotValue() {
        mSearchMode.getSearchHotData(this);
    }

    @Override
    public void getSearchEntry(String movie_name, String limit, String page_size) {
        mSearchMode.getSearchEntryData(movie_name, limit, page_size, this);

    }

    @Override
    public void getRecommendSearchKey(String searchKey) {
        mSearchMode.getRecommendSearchKey(searchKey,this);
    }

    @Override
    public void getFiltrate(String type) {
        mSearchMode.getFiltrate(type, this);
    }

    @Override
    public void getFiltrateResult(String type, String tab, JSONObject limit) {
        // Blocking comes before the model call, so any callback, even one made synchronously
        // inside getFiltrateResult, reaches the view after blockFilterSearch. Swapping these two
        // lines would lose that order.
        mSearchView.blockFilterSearch();
        mSearchMode.getFiltrateResult(type, tab, limit, this);
    }

    @Override
    public void cancelGetFiltrateResult() {
        // No view call is made here, unlike the request side, which calls blockFilterSearch.
        mSearchMode.cancelGetFiltrateResult();
    }

    @Override
    public void submitWishMovieSuccess(String movieId, WishListEntity entity) {
        mSearchMode.submitWishMovieSuccess(movieId, entity, this);
    }

    @Override
    public void submitWishMovieSuccess(String movie_type, String movie_name) {
        mSearchMode.submitWishMovieSuccess(movie_type, movie_name, this);

    }

    /**
     * The interface name getChannelDataOnSearch maps to the model's getLivingChannelData; the
     * answer returns through getLivingChannelSuccess.
     */
    @Override
    public void getChannelDataOnSearch() {
        mSearchMode.getLivingChannelData(this);
    }

    @Override
    public void getMovieDetail(String videoid, int resource, int schedule) {
        mSearchMode.getMovieDetail(videoid, resource, schedule, this);
    }

    @Override
    public void getExchangeMsg(String vtv_id, String url, String flag) {
        mSearchMode.getExchangeMsg(vtv_id, url, flag, this);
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
     * Takes no message, unlike SearchNewPresenterImpl.loadingError, so the view learns only that
     * something failed, not which request failed or why.
     */
    @Override
    public void loadingError() {
        mSearchView.loadingError();
    }

    @Override
    public void getFiltrateResultsSuccess(SearchMovieEntity entity) {
        mSearchView.getFiltrateResultsSuccess(entity);
    }

    @Override
    public void getSearchMovies(MovieSearchResult entity) {
        mSearchView.getSearchMovies(entity);
    }

    @Override
    public void getFiltrateDataSuccess(FiltrateResult entity) {
        mSearchView.getFiltrateDataSuccess(entity);
    }

    @Override
    public void submitWishMovieSuccess(ResponseEntity result) {
        mSearchView.submitWishMovieSuccess(result);
    }

    /**
     * Both getHotMoviesData and getRecommendMovies carry a MoviesResult but go to different view
     * methods, so the callback the model invokes decides which view method gets the list.
     */
    @Override
    public void getHotMoviesData(MoviesResult result) {
        mSearchView.getHotMoviesData(result);
    }

    @Override
    public void getLivingChannelSuccess(ChannelOnlineListEntity entity) {
        mSearchView.getLivingChannelData(entity);
    }

    @Override
    public void getMovieDetailSuccess(MovieDetailResult entity) {
        mSearchView.getMovieDetailSuccess(entity);
    }

    @Override
    public void getExchangeMsgSuccess(ExchangeMsgResult entity) {
        mSearchView.getExchangeMsgSuccess(entity);
    }

    /**
     * Shares its name with the getRecommendMovies(String) request; the MoviesResult parameter
     * makes this the callback overload.
     */
    @Override
    public void getRecommendMovies(MoviesResult result) {
        mSearchView.getRecommendMovies(result);
    }

    /**
     * Paired with submitWishMovieSuccess(ResponseEntity) above; overloading on the static result
     * type picks which view overload runs.
     */
    @Override
    public void submitWishMovieSuccess(SearchThirdResult result) {
        mSearchView.submitWishMovieSuccess(result);
    }

}
