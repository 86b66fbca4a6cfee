/*
 * Forwards a click on one daily-recommend tile to the adapter's OnHomePreviewItemClick with the
 * bind-time position. The listener is read at click time, and the click is ignored while it is
 * unset.
 */
package com.belrafen.cinema.pad.activity.home.adapter;

import android.view.View;

class DailyRecommendClickListener implements View.OnClickListener {
    final int position;
    final HomeDailyRecommendAdapter adapter;

    DailyRecommendClickListener(HomeDailyRecommendAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }

}
