package com.belrafen.cinema.pad.activity.classify.mode;

/**
 * Model for second-level category pages; results arrive through OnSubClassifyCallback, not as a
 * return value.
 */
public interface ISubClassifyModel {

    /**
     * 获取二级分类数据
     *
     * @param vv_second_category_id 二级分类ID
     * @param vv_flag_ids           标签
     * @param vn_page_index         当前第几页
     * @param vn_page_size          每页显示数量
     * @param callback              回调
     */
    void getSubClassifyDataSuccess(String vv_second_category_id, String vv_flag_ids, int vn_page_index, int vn_page_size, OnSubClassifyCallback callback);

}
