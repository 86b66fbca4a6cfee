/*
 * Runs when the background blur finishes and opens the movie detail activity, with no transition
 * animation, for the item at the stored position.
 */
package com.belrafen.cinema.pad.activity.collect;

import android.content.Intent;

import com.common.view.library.blurbehind.OnBlurCompleteListener;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;

class OpenDetailOnBlurListener implements OnBlurCompleteListener {

    private final ItemClickListener itemClickListener;
    private final int position;

    OpenDetailOnBlurListener(ItemClickListener itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    @Override
    public void onBlurComplete() {
        // The item is read from the adapter when the blur completes, not at click time, so the
        // list must still hold that position.
        Intent intent = new Intent(itemClickListener.activity.activity, NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", itemClickListener.activity.adapter.getDataList().get(position).movie_id);
        intent.putExtra("MOVIE_TYPE", itemClickListener.activity.adapter.getDataList().get(position).movie_type);
        // Fixed category id and source page code passed to the detail screen for this list.
        intent.putExtra("CATEGORY_ID", "-15");
        intent.putExtra("FROM_PAGE_CODE", "X17");
        intent.putExtra("MOVIE_POSITION", itemClickListener.activity.adapter.getDataList().get(position).movie_index);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        itemClickListener.activity.startActivity(intent);
    }
}
