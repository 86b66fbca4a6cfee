/*
 * Receives the presenter's results: second-level categories, a page of movies (ranked or plain),
 * or a failure code.
 */
package com.belrafen.cinema.pad.activity.classify.view;

import com.belrafen.cinema.pad.entity.classify.ClassifyResult;
import com.belrafen.cinema.pad.entity.common.MoviesResult;

public interface MovieClassifyView {

    /**
     * 获取一级分类二级分类
     * @param vv_flag_id
     */
    void getMovieClassifyTypeData(final ClassifyResult vv_flag_id);

    /**
     * 根据二级分类获取数据
     * @param result
     */
    void getMovieClassifyData(final MoviesResult result);

    /**
     * 0 means a movie-list request failed; 1 means the category request failed.
     */
    void loadError(int requestType);
}
