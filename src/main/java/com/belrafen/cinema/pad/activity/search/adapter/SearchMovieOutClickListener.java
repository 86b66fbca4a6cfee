/*
 * Bridges the movies adapter's item-click callback to the outer adapter. It relays the favorite,
 * position and page to the outer adapter's more-click listener when one is set.
 */
package com.belrafen.cinema.pad.activity.search.adapter;

import com.belrafen.cinema.pad.entity.favorite.Favorite;

class SearchMovieOutClickListener implements SearchMoviesAdapter.onSearchItemClickListener {

    final SearchMovieOutAdapter adapter;

    SearchMovieOutClickListener(SearchMovieOutAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSearchItemViewClick(Favorite videoItem, int position, int page) {
        if (adapter.moreClickListener != null)
            adapter.moreClickListener.onItemClick(videoItem, position, page);
    }
}
