/*
 * Declares the result callbacks for the search page: recommended keys, hot searches, filtered
 * movies, entry words and wish submission. Here loadingError takes a title string, unlike the
 * no-argument version in SearchView.
 */
package com.belrafen.cinema.pad.activity.search.view;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.entity.common.SearchMovieEntity;
import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.entity.search.SearchNewEntity;
import com.belrafen.cinema.pad.entity.search.SearchThirdResult;
import com.belrafen.cinema.pad.entity.search.WordsSearchResult;

public interface SearchNewView {
    void loadingError(String title);

    void getRecommendSearchKeySuccess(RecommendSearchKeyResult result);

    void getSearchHotData(SearchNewEntity data);

    void getFiltrateResultsSuccess(SearchMovieEntity movieEntity);

    void getEntryData(WordsSearchResult data);

    /**
     * The two submitWishMovieSuccess overloads are chosen at compile time by the argument's static
     * type, ResponseEntity or SearchThirdResult.
     */
    void submitWishMovieSuccess(ResponseEntity result);

    void submitWishMovieSuccess(SearchThirdResult result);
}
