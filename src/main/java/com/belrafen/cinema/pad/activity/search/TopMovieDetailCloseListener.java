/*
 * Finishes the top movie detail screen on any click of the view it is attached to, with no
 * logging.
 */
package com.belrafen.cinema.pad.activity.search;

import android.view.View;

final class TopMovieDetailCloseListener implements View.OnClickListener {
    final TopMovieDetailActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
    }

    TopMovieDetailCloseListener(TopMovieDetailActivity activity) {
        this.activity = activity;
    }
}
