package com.belrafen.cinema.pad.activity.classify.mode;

/**
 * Model for first-level category pages. Each method only starts a request; results and failures go
 * to the given OnMovieClassifyCallBack.
 */
public interface MovieClassifyModel {

    /**
     * 获取分类下所有数据
     *
     * @param vn_category_id 一级分类ID
     * @param vv_flag_id     标签ID
     * @param vn_page_index  当前第几页
     * @param vn_page_size   每页显示数量
     */
    void getMovieClassifyData(String vn_category_id, String vv_flag_id, int vn_page_index, int vn_page_size, OnMovieClassifyCallBack callback);

    /**
     * 按列表类型获取分类下所有数据
     *
     * @param vn_list_item_type 列表类型
     */
    void getMovieClassifyRankData(String vn_category_id, String vv_flag_id, int vn_page_index, int vn_page_size, int vn_list_item_type, OnMovieClassifyCallBack callback);

    /**
     * 获取一级分类下的二级分类
     *
     * @param vn_first_level_category_id 分类ID
     */
    void getMovieClassifyTypeData(String vn_first_level_category_id, OnMovieClassifyCallBack callback);
}
