/*
 * Logs a tap on "see more" and then opens the comment through the same onClickMessage callback
 * that DetailCommentMessageClickListener uses.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;

/**
 * 查看更多
 */

class DetailCommentMessageLogListener implements View.OnClickListener {
    final DetailCommentAdapter adapter;
    final DetailCommentSplendidAndNormalEntity entity;

    private final int position;

    DetailCommentMessageLogListener(DetailCommentAdapter detailCommentAdapter, DetailCommentSplendidAndNormalEntity entity, int position) {
        this.adapter = detailCommentAdapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The action log is written before the listener check, so the tap is recorded even when no
        // comment listener is set; its payload is the comment id and color privilege joined by
        // "|".
        VCLogGlobal.getInstance().setActionLog("A28",entity._id + "|" + entity.commentColorPrivilege);//记录查看更多点击次数
        if (adapter.commentClickListener != null) {
            adapter.commentClickListener.onClickMessage(entity,position);
        }
    }
}
