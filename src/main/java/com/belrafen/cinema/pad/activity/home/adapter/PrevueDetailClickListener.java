/*
 * Click handler for a home-section entry that has a prevue_id. After the same null and bounds
 * checks as MovieLogClickListener, it passes the prevue id, the section's category id and the
 * movie index to gotoPrevueDetailListener, and it logs nothing.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.home.HomeEntity;

class PrevueDetailClickListener implements View.OnClickListener {
    final int position;
    final HomeEntity.HomeDetailEntity entity;
    final HomeProductsRecyclerAdapter adapter;

    PrevueDetailClickListener(HomeProductsRecyclerAdapter adapter, int position, HomeEntity.HomeDetailEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.homeEntity != null && adapter.homeDetailEntities != null && position >= 0 && position < adapter.homeDetailEntities.size()) {
            if (adapter.videoPlayerListener != null) {
                adapter.videoPlayerListener.gotoPrevueDetailListener(entity.prevue_id, adapter.homeEntity.category_id, entity.movie_index);
            }
        }
    }
}
