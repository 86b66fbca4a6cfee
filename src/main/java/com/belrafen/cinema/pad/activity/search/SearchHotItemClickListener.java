/*
 * Opens the movie detail screen for a tapped hot-search item. It first logs one action code chosen
 * from the screening and search-tab flags.
 */
package com.belrafen.cinema.pad.activity.search;

import android.content.Intent;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.search.adapter.HotSearchAdapter;
import com.belrafen.cinema.pad.entity.favorite.Favorite;

class SearchHotItemClickListener implements HotSearchAdapter.onHotItemClickListener {

    final SearchFragment searchFragment;

    SearchHotItemClickListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onHotItemViewClick(Favorite item, int position) {
        if (item != null) {
            // The three checks exclude one another, and the search tab without screening logs
            // nothing. For example, the search tab with screening applied logs only S03.
            if (!searchFragment.screeningApplied && !searchFragment.isSearchTab) {
                VCLogGlobal.getInstance().setActionLog("S05", item.movie_id + "");
            }
            if (searchFragment.screeningApplied && searchFragment.isSearchTab) {
                VCLogGlobal.getInstance().setActionLog("S03", item.movie_id + "");
            }
            if (!searchFragment.isSearchTab && searchFragment.screeningApplied) {
                VCLogGlobal.getInstance().setActionLog("S02", item.movie_id + "");
            }
            Intent intent = new Intent(searchFragment.getActivity(), NewMovieDetailActivity.class);
            intent.putExtra("MOVIE_ID", item.movie_id);
            intent.putExtra("MOVIE_TYPE", item.movie_type);
            // CATEGORY_ID follows the keyword and tab flags. The search tab with a changed keyword
            // gives 0, an unchanged keyword on any tab gives -64, and every other case gives -53.
            if (searchFragment.isSearchTab && !searchFragment.keywordUnchanged) {
                intent.putExtra("CATEGORY_ID", "0");
            } else if (searchFragment.keywordUnchanged) {
                intent.putExtra("CATEGORY_ID", "-64");
            } else {
                intent.putExtra("CATEGORY_ID", "-53");
            }
            // This runs after the chain above, so the search tab with screening applied always
            // ends with -54.
            if (searchFragment.isSearchTab && searchFragment.screeningApplied)
                intent.putExtra("CATEGORY_ID", "-54");
            // Position is sent as text, so index 4 becomes "4".
            intent.putExtra("MOVIE_POSITION", position + "");
            intent.putExtra("FROM_PAGE_CODE", "X3");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            searchFragment.startActivity(intent);
        }
    }
}
