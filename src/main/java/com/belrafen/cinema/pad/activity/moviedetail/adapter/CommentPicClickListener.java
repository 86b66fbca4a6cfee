/*
 * Forwards a tap on one comment picture to the CommentPicAdapter's listener as onItemClick, using
 * the picture position fixed when this listener was built; nothing happens without a listener.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

/**
 * 图片点击后的响应事件
 */

class CommentPicClickListener implements View.OnClickListener {

    private final CommentPicAdapter adapter;
    private final int position;
    CommentPicClickListener(CommentPicAdapter commentPicAdapter, int position) {
        this.adapter = commentPicAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
