/*
 * Opens the movie detail screen for a tapped hot-search entry after logging action ZF7 with the
 * movie id. The movie id and type pass through unchanged, and the list position is sent as a
 * string. CATEGORY_ID carries the search-recommend constant from Config, and a null entry is
 * ignored.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.search.adapter.HotSearchAdapter;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.utils.Config;

/**
 * 热门搜索点击事件
 *
 */
final class HotItemClickListener implements HotSearchAdapter.onHotItemClickListener {
    final SearchNewFragment fragment;

    @Override
    public final void onHotItemViewClick(Favorite favorite, int position) {
        if (favorite != null) {
            VCLogGlobal.getInstance().setActionLog("ZF7", String.valueOf(favorite.movie_id));
            Intent intent = new Intent(fragment.getActivity(), NewMovieDetailActivity.class);
            intent.putExtra("MOVIE_ID", favorite.movie_id);
            intent.putExtra("MOVIE_TYPE", favorite.movie_type);
            intent.putExtra("MOVIE_POSITION", position + "");
            intent.putExtra("CATEGORY_ID", Config.INSTANCE.SEARCH_RECOMMEND_MOVIE_DETAIL);
            // setFlags replaces any earlier flags on the intent with only
            // FLAG_ACTIVITY_NO_ANIMATION, so the transition runs without animation.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            fragment.startActivity(intent);
        }
    }

    HotItemClickListener(SearchNewFragment fragment) {
        this.fragment = fragment;
    }
}
