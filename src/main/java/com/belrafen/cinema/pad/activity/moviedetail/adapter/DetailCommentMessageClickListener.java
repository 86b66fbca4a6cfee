/*
 * Forwards a tap on a comment's message area to DetailCommentAdapter's comment listener as
 * onClickMessage, with the comment entity and the row position captured when this listener was
 * made; nothing runs without a listener.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;

/**
 * 查看更多回复时的响应事件
 */

class DetailCommentMessageClickListener implements View.OnClickListener {
    final DetailCommentAdapter adapter;
    final DetailCommentSplendidAndNormalEntity entity;

    private final int position;

    DetailCommentMessageClickListener(DetailCommentAdapter detailCommentAdapter, DetailCommentSplendidAndNormalEntity entity, int position) {
        this.adapter = detailCommentAdapter;
        this.entity = entity;
        // The position is fixed when the row is bound.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.commentClickListener != null) {
            adapter.commentClickListener.onClickMessage(entity,position);
        }
    }
}
