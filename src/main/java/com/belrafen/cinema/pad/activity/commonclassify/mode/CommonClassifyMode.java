/*
 * Contract for fetching one page of a category's movies, with the outcome reported through a
 * listener.
 */
package com.belrafen.cinema.pad.activity.commonclassify.mode;

public interface CommonClassifyMode {

    /**
     * 获取推荐分类影片列表数据
     */
    void getMovieClassifyData(String categoryId, int pageStart, int pageSize, OnCallBackCommonClassifyListener callBackActionListener);

}
