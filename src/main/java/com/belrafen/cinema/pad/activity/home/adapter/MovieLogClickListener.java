/*
 * Click handler for one movie tile in a home section. When a player listener is set, it passes the
 * movie id and index to setActionLog. It then asks the listener to open the movie with the
 * section's category id and the movie's id, type and index.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.home.HomeEntity;

class MovieLogClickListener implements View.OnClickListener {
    final int position;
    final HomeEntity.HomeDetailEntity entity;
    final HomeProductsRecyclerAdapter adapter;

    MovieLogClickListener(HomeProductsRecyclerAdapter adapter, int position, HomeEntity.HomeDetailEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Clicks whose bind-time position now lies outside homeDetailEntities are ignored.
        if (adapter.homeEntity != null && adapter.homeDetailEntities != null && position >= 0 && position < adapter.homeDetailEntities.size()) {
            if (adapter.videoPlayerListener != null) {
                VCLogGlobal.getInstance().setActionLog("H49", "" + entity.movie_id, entity.movie_index);
                adapter.videoPlayerListener.gotoCinemaVideoListener(adapter.homeEntity.category_id, entity.movie_id, entity.movie_type, entity.movie_index);
            }
        }
    }
}
