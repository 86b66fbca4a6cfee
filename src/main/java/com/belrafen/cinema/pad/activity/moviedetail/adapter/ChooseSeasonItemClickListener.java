/*
 * Reacts to a tap on a row of the season-choice popup: it shows that row's check icon, then, if
 * the popup adapter has a listener, passes it the season at the captured position and that
 * position.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;

/**
 * 选季弹窗的点击响应
 */

class ChooseSeasonItemClickListener implements View.OnClickListener {

    private final ChooseSeasonPopAdapter adapter;
    private final ChooseSeasonPopAdapter.SeasonViewHolder holder;
    private final int position;
    ChooseSeasonItemClickListener(ChooseSeasonPopAdapter chooseSeasonPopAdapter, ChooseSeasonPopAdapter.SeasonViewHolder holder, int position) {
        this.adapter = chooseSeasonPopAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The icon is shown first, even when no listener is set.
        holder.checkIcon.setVisibility(View.VISIBLE);
        if (adapter.listener != null) {
            adapter.listener.onItemView((MovieSeasonEntity) adapter.seasons.get(position), position);
        }
    }
}
