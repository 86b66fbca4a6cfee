/*
 * Forwards a tap on an episode card to the adapter's listener with that card's episode and
 * position.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;

/**
 * Episode-card click listener for TeleplayEpisodeAdapter.
 */
class TeleplayEpisodeClickListener implements View.OnClickListener {
    final MovieSeriesEntity entity;
    final int position;
    final TeleplayEpisodeAdapter adapter;

    TeleplayEpisodeClickListener(TeleplayEpisodeAdapter adapter, MovieSeriesEntity entity, int position) {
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
