/*
 * Click handler for one movie in a home category row: it logs the tap, then, while the row data
 * and position are still valid, passes the category and movie to the adapter's video listener.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.listener.OnCinemavideoListener;

class MovieItemClickListener implements View.OnClickListener {
    final HomeEntity.HomeDetailEntity entity;
    /**
     * Position is captured at bind time and checked against the current homeDetailEntities size on
     * each click, so a stale index after the list shrinks is ignored instead of used.
     */
    final int position;
    final HomeProductsRecyclerAdapter adapter;

    MovieItemClickListener(HomeProductsRecyclerAdapter adapter, HomeEntity.HomeDetailEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The H7 action log is written on every click, before and regardless of the bounds and
        // listener checks below.
        VCLogGlobal.getInstance().setActionLog("H7", adapter.homeEntity.category_id + "|" + entity.movie_id, entity.movie_index);
        if (adapter.homeEntity != null && adapter.homeDetailEntities != null && position >= 0 && position < adapter.homeDetailEntities.size()) {
            if (adapter.videoPlayerListener != null) {
                OnCinemavideoListener listener = adapter.videoPlayerListener;
                String category_id = adapter.homeEntity.category_id;
                listener.gotoCinemaVideoListener(category_id, entity.movie_id, entity.movie_type, entity.movie_index);
            }
        }
    }
}
