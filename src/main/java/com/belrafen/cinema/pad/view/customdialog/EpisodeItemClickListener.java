/*
 * Handles a tap on one episode in the episode dialog's list. It first reports the season, the
 * episode, the resolution and the cache-count view to the owner dialog's item callback. Outside
 * cache mode it then marks the tapped episode as playing and closes the dialog. In cache mode it
 * only refreshes the list and leaves the dialog open.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;

class EpisodeItemClickListener implements View.OnClickListener {
    final TeleplayEpisodeDialog.EpisodeAdapter adapter;

    final MovieSeriesEntity entity;
    final int position;

    EpisodeItemClickListener(TeleplayEpisodeDialog.EpisodeAdapter adapter, MovieSeriesEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.ownerDialog.clickListener != null) {
            adapter.ownerDialog.clickListener.doOnItemClick(adapter.ownerDialog.mSeasonEntity,
                    entity, adapter.ownerDialog.mediaResolution, adapter.ownerDialog.cacheCountText);
        }
        if (!adapter.showCacheState) {
            // Exactly one entry ends with isPlay set, the one at position; for example, tapping
            // index 2 of 5 clears indexes 0, 1, 3 and 4.
            for (int i = 0; i < adapter.seriesList.size(); i++) {
                if (i == position) {
                    adapter.seriesList.get(i).isPlay = true;
                } else {
                    adapter.seriesList.get(i).isPlay = false;
                }
            }
            adapter.notifyDataSetChanged();
            adapter.ownerDialog.dismiss();
        }else {
            adapter.notifyDataSetChanged();
            return;
        }
    }
}
