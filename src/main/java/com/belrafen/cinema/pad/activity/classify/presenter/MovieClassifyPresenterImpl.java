/*
 * Mediates between a MovieClassifyView and a MovieClassifyModelImpl that it creates itself. The
 * load methods pass the presenter as the model's callback, and each callback method forwards its
 * result straight to the view. The presenter keeps no state beyond the two references, so
 * overlapping requests reach the view in the order their results arrive.
 */
package com.belrafen.cinema.pad.activity.classify.presenter;

import com.belrafen.cinema.pad.activity.classify.mode.MovieClassifyModel;
import com.belrafen.cinema.pad.activity.classify.mode.MovieClassifyModelImpl;
import com.belrafen.cinema.pad.activity.classify.mode.OnMovieClassifyCallBack;
import com.belrafen.cinema.pad.activity.classify.view.MovieClassifyView;
import com.belrafen.cinema.pad.entity.classify.ClassifyResult;
import com.belrafen.cinema.pad.entity.common.MoviesResult;

public class MovieClassifyPresenterImpl implements MovieClassifyPresenter, OnMovieClassifyCallBack {
    private MovieClassifyView movieClassifyView;
    private MovieClassifyModel movieClassifyModel;

    public MovieClassifyPresenterImpl(MovieClassifyView MovieClassifyView) {
        this.movieClassifyView = MovieClassifyView;
        movieClassifyModel = new MovieClassifyModelImpl();
    }


    @Override
    public void loadClassifyRankList(String vn_category_id, String vv_flag_id, int vn_page_index, int vn_page_size, int vn_list_item_type) {
        movieClassifyModel.getMovieClassifyRankData(vn_category_id, vv_flag_id, vn_page_index, vn_page_size, vn_list_item_type, this);
    }

    @Override
    public void loadClassifyType(String vn_first_level_category_id) {
        movieClassifyModel.getMovieClassifyTypeData(vn_first_level_category_id, this);
    }

    @Override
    public void onMovieClassifySuccess(MoviesResult moviesResult) {
        // Ranked and plain movie lists both arrive here, and the view receives them through the
        // same method.
        movieClassifyView.getMovieClassifyData(moviesResult);
    }

    @Override
    public void onMovieClassifyTypeSuccess(ClassifyResult ClassifyResult) {
        movieClassifyView.getMovieClassifyTypeData(ClassifyResult);
    }

    @Override
    public void onFailure(int requestType) {
        // requestType is passed through unchanged: 0 for a movie list, 1 for the category request.
        movieClassifyView.loadError(requestType);

    }
}
