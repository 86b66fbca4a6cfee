/*
 * Receives the results of the search mode's requests. Each success method takes the parsed entity
 * of one kind of request, and loadingError reports a failure without any detail. An implementer
 * must provide every method, even for requests its screen never makes.
 */
package com.belrafen.cinema.pad.activity.search.mode;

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
import com.belrafen.cinema.pad.entity.search.WordsSearchResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;

/**
 * The two submitWishMovieSuccess overloads differ only by parameter type. In SearchModeImpl, the
 * third-party search (search_with_third_part) goes with a SearchThirdResult, and adding a wished
 * movie (add_movie_wish) goes with a ResponseEntity. getRecommendMovies and getHotMoviesData both
 * receive a MoviesResult, so the method that is called, not the argument type, tells which list
 * arrived.
 */
public interface OnSearchCallBack {
    /**
     * 加载出错
     */
    void loadingError();

    /**
     * 获取搜索大厅搜索热度
     *
     * @param result
     */
    void getSearchHotValueSuccess(SearchNewEntity result);

    /**
     * 获取搜索大厅的搜索入口
     *
     * @param result
     */
    void getSearchEntrySuccess(WordsSearchResult result);

    /**
     * 获取用户输入的模糊匹配结果数据
     *
     * @param result
     */
    void getRecommendSearchKeySuccess(RecommendSearchKeyResult result);

    /**
     * 获取搜索正在直播的频道
     *
     * @param result
     */
    void getLivingChannelSuccess(ChannelOnlineListEntity result);

    /**
     * 获取推荐的影片
     *
     * @param recommendMoviesResult
     */
    void getRecommendMovies(MoviesResult recommendMoviesResult);

    /**
     * 获取热门的影片
     *
     * @param hotMoviesResult
     */
    void getHotMoviesData(MoviesResult hotMoviesResult);

    /**
     * 获取筛选项数据
     *
     * @param filtrateResult
     */
    void getFiltrateDataSuccess(FiltrateResult filtrateResult);

    /**
     * 获取筛选结果数据
     *
     * @param searchMovieEntity
     */
    void getFiltrateResultsSuccess(SearchMovieEntity searchMovieEntity);

    /**
     * 获取第三方平台影片搜索结果数据
     *
     * @param searchThirdResult
     */
    void submitWishMovieSuccess(SearchThirdResult searchThirdResult);

    /**
     * 获取用户想看影片
     *
     * @param result
     */
    void submitWishMovieSuccess(ResponseEntity result);

    /**
     * 获取影片搜索结果
     *
     * @param result
     */
    void getSearchMovies(MovieSearchResult result);

    /**
     * 电影详情
     *
     * @param movieDetailResult
     */
    void getMovieDetailSuccess(MovieDetailResult movieDetailResult);

    /**
     * 获取交换影单信息
     */
    void getExchangeMsgSuccess(ExchangeMsgResult result);
}
