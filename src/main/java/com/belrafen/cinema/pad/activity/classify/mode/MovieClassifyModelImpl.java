/*
 * Issues the three classify requests through RequestManager and gives each its own observer that
 * hands the outcome to the caller's OnMovieClassifyCallBack. Results come back through those
 * observers, not as return values. Only the two movie-list requests carry the white-list type
 * argument.
 */
package com.belrafen.cinema.pad.activity.classify.mode;

import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

public class MovieClassifyModelImpl implements MovieClassifyModel {
    @Override
    public void getMovieClassifyData(String vn_category_id, String vv_flag_id, int vn_page_index, int vn_page_size, final OnMovieClassifyCallBack callback) {
        // The RED_SEARCH flag is read on every call, so a change to it takes effect on the next
        // request.
        String white_list_type = PumpkinAppGlobal.RED_SEARCH ? "white_list_type" : ""; //取出红色模式配置的type
        RequestManager.get_movie_list(vn_category_id, vv_flag_id, vn_page_index, vn_page_size, white_list_type, new MovieListCallback(this, callback));
    }

    @Override
    public void getMovieClassifyRankData(String vn_category_id, String vv_flag_id, int vn_page_index, int vn_page_size, int vn_list_item_type, final OnMovieClassifyCallBack callback) {
        String white_list_type = PumpkinAppGlobal.RED_SEARCH ? "white_list_type" : ""; //取出红色模式配置的type
        RequestManager.get_movie_list(vn_category_id, vv_flag_id, vn_page_index, vn_page_size, vn_list_item_type, white_list_type, new RankListCallback(this, callback));
    }

    @Override
    public void getMovieClassifyTypeData(String vn_first_level_category_id, final OnMovieClassifyCallBack callback) {
        // The category request sends no white-list argument, and its failures reach the callback
        // as request type 1.
        RequestManager.get_new_category(vn_first_level_category_id, new ClassifyTypeCallback(this, callback));
    }
}
