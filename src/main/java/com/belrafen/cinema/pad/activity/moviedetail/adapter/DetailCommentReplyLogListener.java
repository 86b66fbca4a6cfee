/*
 * Follows the same flow as DetailCommentMessageLogListener but for the "more replies" link: it
 * writes an action log with a different code, then forwards the comment and row position to
 * onClickMessage.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;

/**
 * 查看更多回复
 */
class DetailCommentReplyLogListener implements View.OnClickListener {

    final DetailCommentAdapter adapter;
    final DetailCommentSplendidAndNormalEntity entity;

    private final int position;

    DetailCommentReplyLogListener(DetailCommentAdapter detailCommentAdapter, DetailCommentSplendidAndNormalEntity entity, int position) {
        this.adapter = detailCommentAdapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The tap is logged before the listener check, so it is counted even with no listener; the
        // payload is the comment id, "|", then the color privilege.
        VCLogGlobal.getInstance().setActionLog("A27",entity._id + "|" + entity.commentColorPrivilege);//记录查看更多回复点击次数
        if (adapter.commentClickListener != null) {
            adapter.commentClickListener.onClickMessage(entity,position);
        }
    }
}
