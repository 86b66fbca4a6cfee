/*
 * Forwards a tap in the comment picture preview to the preview adapter's listener, which receives
 * no position or data; without a listener the tap is ignored.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

/**
 * 图片预览的点击事件
 */

class CommentPicPreviewClickListener implements View.OnClickListener {
    private final CommentPicPreviewAdapter adapter;

    CommentPicPreviewClickListener(CommentPicPreviewAdapter commentPicPreviewAdapter) {
        this.adapter = commentPicPreviewAdapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onClick();
        }
    }
}
