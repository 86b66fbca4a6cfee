/*
 * Opens the detail page of a similar movie when its card is tapped, passing the movie's id, type
 * and index, a fixed category of "-1" and a source page code as extras; without a network only a
 * toast is shown.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.content.Intent;
import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * Similar-movie click listener: opens the movie detail page.
 */
class SimilarMovieClickListener implements View.OnClickListener {
    /**
     * The movie behind this card; its fields fill both the intent extras and the action log.
     */
    final Favorite favorite;
    final SimilarMovieAdapter adapter;

    SimilarMovieClickListener(SimilarMovieAdapter adapter, Favorite favorite) {
        this.adapter = adapter;
        this.favorite = favorite;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkAvailable(adapter.context)) {
            Intent intent = new Intent(adapter.context, NewMovieDetailActivity.class);
            intent.putExtra("MOVIE_ID", favorite.movie_id);
            intent.putExtra("MOVIE_TYPE", favorite.movie_type);
            intent.putExtra("CATEGORY_ID", "-1");
            intent.putExtra("MOVIE_POSITION", favorite.movie_index);
            intent.putExtra("FROM_PAGE_CODE", "X25");
            intent.setFlags(65536);
            adapter.context.startActivity(intent);
        } else {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
        }
        // The A16 action log is written on every tap, whether or not the page was opened.
        VCLogGlobal.getInstance().setActionLog("A16", favorite.movie_id + "", favorite.movie_index);
    }
}
