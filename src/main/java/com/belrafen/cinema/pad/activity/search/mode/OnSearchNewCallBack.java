/*
 * Defines a smaller result callback for searching, covering entry words, hot values, key
 * suggestions, filtered results and both wish-movie responses.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.entity.search.WordsSearchResult;

/**
 * Unlike OnSearchCallBack, loadingError here carries a message string. There are no callbacks for
 * live channels, recommended or hot movies, filter options, movie details or exchange messages.
 * The two submitWishMovieSuccess overloads are told apart by parameter type alone.
 */
public interface OnSearchNewCallBack {
    /**
     * 加载出错
     *
     * @param message
     */
    void loadingError(String message);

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
     * 获取筛选搜索结果数据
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
}
