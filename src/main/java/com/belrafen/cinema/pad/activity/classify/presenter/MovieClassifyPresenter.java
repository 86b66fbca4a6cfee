/*
 * Lets a view ask for a ranked movie list of a category, or for a category's second-level
 * categories.
 */
package com.belrafen.cinema.pad.activity.classify.presenter;

public interface MovieClassifyPresenter {
    void loadClassifyRankList(String vn_category_id, String vv_flag_id, int vn_page_index, int vn_page_size, int vn_list_item_type);

    void loadClassifyType(String vn_first_level_category_id);
}
