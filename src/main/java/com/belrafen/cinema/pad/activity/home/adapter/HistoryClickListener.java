/*
 * Click handler for one watch-history item. On click it passes the section's category id from the
 * adapter's homeEntity to the adapter's OnCinemavideoListener, together with the history entry's
 * movie id, type and index. Nothing happens while no listener is set.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.listener.OnCinemavideoListener;

class HistoryClickListener implements View.OnClickListener {
    final History history;
    final HomeProductsRecyclerAdapter adapter;

    HistoryClickListener(HomeProductsRecyclerAdapter adapter, History history) {
        this.adapter = adapter;
        this.history = history;
    }

    @Override
    public void onClick(View v) {
        if (adapter.videoPlayerListener != null) {
            OnCinemavideoListener listener = adapter.videoPlayerListener;
            String category_id = adapter.homeEntity.category_id;
            listener.historyAndCollectToCinemaListener(category_id, history.movie_id, history.movie_type, history.movie_index);
        }
    }
}
