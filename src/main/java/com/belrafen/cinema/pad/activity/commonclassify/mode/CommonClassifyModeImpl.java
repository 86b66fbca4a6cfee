/*
 * Requests a page of a category's movie list through RequestManager at a fixed URI, passing the
 * paging values on unchanged and reporting through MovieClassifyCallback.
 */
package com.belrafen.cinema.pad.activity.commonclassify.mode;

import com.belrafen.cinema.pad.network.RequestManager;

public class CommonClassifyModeImpl implements CommonClassifyMode{
    @Override
    public void getMovieClassifyData(String categoryId, int pageStart, int pageSize, OnCallBackCommonClassifyListener callBackActionListener) {
        RequestManager.get_pad_category_movie_list("app://video.example/epg/category", categoryId, pageStart, pageSize, new MovieClassifyCallback(this, callBackActionListener));
    }
}
