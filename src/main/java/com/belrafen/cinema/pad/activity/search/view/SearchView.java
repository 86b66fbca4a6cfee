/*
 * Declares the wider search callback set: keyword entries, filter options and results, movie
 * detail, exchange messages, searched and recommended movies, hot data, living channels and wish
 * submission. Six signatures match SearchNewView exactly, so a class that implements both
 * interfaces covers each shared one with a single method.
 */
package com.belrafen.cinema.pad.activity.search.view;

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

public interface SearchView {

    /**
     * This differs from SearchNewView's loadingError(String), so a class implementing both
     * interfaces must provide both overloads.
     */
    void loadingError();

    void getEntryData(WordsSearchResult data);

    void getFiltrateDataSuccess(FiltrateResult filtrateResult);

    void getMovieDetailSuccess(MovieDetailResult movieDetail);

    void getExchangeMsgSuccess(ExchangeMsgResult exchangeMsgEntity);

    /**
     * Besides loadingError, this is the only callback here that takes no data.
     */
    void blockFilterSearch();

    void getSearchMovies(MovieSearchResult movieSearchResult);

    void submitWishMovieSuccess(ResponseEntity responseData);

    void submitWishMovieSuccess(SearchThirdResult result);

    void getRecommendSearchKeySuccess(RecommendSearchKeyResult result);

    void getLivingChannelData(ChannelOnlineListEntity bean);

    /**
     * getRecommendMovies and getHotMoviesData take the same MoviesResult type, so only the method
     * called tells the two lists apart.
     */
    void getRecommendMovies(MoviesResult recommendMovies);

    void getHotMoviesData(MoviesResult hotMovies);

    void getSearchHotData(SearchNewEntity data);


    void getFiltrateResultsSuccess(SearchMovieEntity movieEntity);

}
