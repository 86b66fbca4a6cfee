/*
 * Issues the sub-category movie-list request and routes its outcome to the caller's
 * OnSubClassifyCallback.
 */
package com.belrafen.cinema.pad.activity.classify.mode;

import com.belrafen.cinema.pad.network.RequestManager;

public class SubClassifyModelImpl implements ISubClassifyModel {
    @Override
    public void getSubClassifyDataSuccess(String vv_sub_category_id, String vv_flag_ids, int vn_page_index, int vn_page_size, final OnSubClassifyCallback callback) {
        // Despite the method's name, it only issues the request; success and failure arrive
        // through the callback.
        RequestManager.get_phone_category_movie_list(vv_sub_category_id, vv_flag_ids, vn_page_index, vn_page_size, new SubClassifyCallback(this, callback));
    }
}
