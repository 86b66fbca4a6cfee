/*
 * Forwards a tap on a season button to the adapter's listener with that season and its position.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;

/**
 * Season-button click listener for TeleplaySeasonAdapter.
 */
class TeleplaySeasonClickListener implements View.OnClickListener {
    final MovieSeasonEntity entity;
    final int position;
    final TeleplaySeasonAdapter adapter;

    TeleplaySeasonClickListener(TeleplaySeasonAdapter adapter, MovieSeasonEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set on the adapter after this was built still
        // gets taps; with none, the tap does nothing.
        if (adapter.listener != null) {
            adapter.listener.onItemView(entity, position);
        }
    }
}
