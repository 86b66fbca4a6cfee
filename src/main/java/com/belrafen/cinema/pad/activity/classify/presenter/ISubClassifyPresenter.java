package com.belrafen.cinema.pad.activity.classify.presenter;

/**
 * Starts a second-level category load; the outcome is reported to the view, not to the caller.
 */
public interface ISubClassifyPresenter {
    /**
     * 获取二级分类数据
     *
     * @param vv_second_category_id 二级分类ID
     * @param vv_flag_ids           标签ID
     * @param vn_page_index         当前第几页
     * @param vn_page_size          每页显示数量
     */
    void getSubClassifyData(String vv_second_category_id, String vv_flag_ids, int vn_page_index, int vn_page_size);
}
