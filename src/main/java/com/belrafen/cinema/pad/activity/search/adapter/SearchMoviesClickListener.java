/*
 * On a poster tap, passes the bound Favorite and position to the adapter's item listener. It adds
 * the adapter's currentPage read at click time, which is whatever addAll set last.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.favorite.Favorite;

class SearchMoviesClickListener implements View.OnClickListener {

    final SearchMoviesAdapter adapter;
    final Favorite favorite;
    final int position;

    SearchMoviesClickListener(SearchMoviesAdapter adapter, Favorite favorite, int position) {
        this.adapter = adapter;
        this.favorite = favorite;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onSearchItemViewClick(favorite, position, adapter.currentPage);
        }
    }
}
