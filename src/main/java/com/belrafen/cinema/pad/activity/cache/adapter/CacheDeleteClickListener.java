/*
 * Forwards a click on a cached item's delete control to the CacheMoviesAdapter's itemListener as
 * onCacheDelete. It passes the item and position captured when this listener was built.
 */
package com.belrafen.cinema.pad.activity.cache.adapter;

import android.view.View;

import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;

class CacheDeleteClickListener implements View.OnClickListener {
    final CacheMoviesAdapter adapter;
    final VideoDownloadInfo info;
    final int position;

    CacheDeleteClickListener(CacheMoviesAdapter adapter, VideoDownloadInfo info, int position) {
        super();
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }



    @Override
    public void onClick(View v) {
        // A click is ignored while the adapter has no listener set.
        if (this.adapter.itemListener != null) {
            this.adapter.itemListener.onCacheDelete(this.info, this.position);
        }
    }
}
