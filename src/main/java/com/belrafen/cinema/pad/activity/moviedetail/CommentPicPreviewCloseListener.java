/*
 * Closes the comment picture preview screen when the view this listener is attached to is clicked,
 * by finishing the given activity.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;

class CommentPicPreviewCloseListener implements View.OnClickListener {

    /**
     * 评论大图预览页面的关闭按钮点击事件监听器
     */
    final CommentPicPreviewActivity activity;

    CommentPicPreviewCloseListener(CommentPicPreviewActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.finish();
    }
}
