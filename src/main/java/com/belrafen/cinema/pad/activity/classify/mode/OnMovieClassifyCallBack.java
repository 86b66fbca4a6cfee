/*
 * Receives the outcome of each classify model request.
 */
package com.belrafen.cinema.pad.activity.classify.mode;

import com.belrafen.cinema.pad.entity.classify.ClassifyResult;
import com.belrafen.cinema.pad.entity.common.MoviesResult;

public interface OnMovieClassifyCallBack {

    /**
     * 获取分类下的数据
     * @param MoviesResult
     */
    void onMovieClassifySuccess(MoviesResult MoviesResult);

    /**
     * 获取一级分类对应的二级分类
     * @param ClassifyResult
     */
    void onMovieClassifyTypeSuccess(ClassifyResult ClassifyResult);

    /**
     * The callbacks pass 0 for movie-list requests and 1 for the category request.
     */
    void onFailure(int requestType);
}
