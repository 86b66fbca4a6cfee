/*
 * Closes the comment picture preview when a picture in the preview adapter is tapped, by finishing
 * the activity, the same as the close button does.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import com.belrafen.cinema.pad.activity.moviedetail.adapter.CommentPicPreviewAdapter;

class PicItemClickCloseListener implements CommentPicPreviewAdapter.OnPicItemClickListener {

    /**
     * 评论大图预览页面图片点击关闭监听器
     */
    final CommentPicPreviewActivity activity;

    PicItemClickCloseListener(CommentPicPreviewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick() {

        activity.finish();
    }
}
