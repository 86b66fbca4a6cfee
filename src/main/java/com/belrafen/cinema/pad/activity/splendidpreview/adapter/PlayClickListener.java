/*
 * Forwards a tap on a preview row's play button to the adapter's listener with that row's entity.
 * The tap is ignored while no listener is registered.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemEntity;

/***
 * 点击播放
 */

class PlayClickListener implements View.OnClickListener {

    final PreviewPlayListItemEntity entity;
    final SplendidPreviewAdapter adapter;

    PlayClickListener(SplendidPreviewAdapter adapter, PreviewPlayListItemEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onClickPlay(entity);
        }
    }
}
