/*
 * Bridges a comment's picture grid to DetailCommentAdapter: when a CommentPicAdapter reports a
 * picture tap through OnCommentPicItemClick, this passes the comment entity, the tapped picture's
 * index and the comment's own row position to the comment listener for full-screen preview.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;

/**
 * 点击进入全屏预览图片的点击事件
 */

class DetailCommentPicItemClickListener implements CommentPicAdapter.OnCommentPicItemClick {
    final DetailCommentAdapter adapter;
    final DetailCommentSplendidAndNormalEntity entity;
    private final int position;
    DetailCommentPicItemClickListener(DetailCommentAdapter detailCommentAdapter, DetailCommentSplendidAndNormalEntity entity, int position) {
        this.adapter = detailCommentAdapter;
        this.entity = entity;

        this.position = position;
    }

    @Override
    public void onItemClick(int picFirstPosition) {
        if (adapter.commentClickListener != null) {
            adapter.commentClickListener.onClickPicItem(entity, picFirstPosition,position);
        }
    }
}
