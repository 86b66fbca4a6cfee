/*
 * Forwards a click on a cached item to the CacheMoviesAdapter's itemListener as onCacheItemView.
 * It passes the item and position fixed when this listener was created.
 */
package com.belrafen.cinema.pad.activity.cache.adapter;

import android.view.View;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;

class CacheItemClickListener implements View.OnClickListener {
    final CacheMoviesAdapter adapter;
    final VideoDownloadInfo info;
    final int position;

    CacheItemClickListener(CacheMoviesAdapter adapter, VideoDownloadInfo info, int position) {
        super();
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Does nothing while the adapter has no listener set.
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onCacheItemView(this.info, this.position);
        }
    }
}
