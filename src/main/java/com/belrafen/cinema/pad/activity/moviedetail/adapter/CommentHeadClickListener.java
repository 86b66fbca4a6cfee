/*
 * Handles a tap on a commenter's avatar in CommentDetailAdapter: an active user (status 1) is
 * passed to the adapter's click listener by user id, and any other status shows a toast instead.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * 头像的点击事件
 */

class CommentHeadClickListener implements View.OnClickListener {
    final CommentDetailAdapter  adapter;
    final CommentDetailEntity entity;

    CommentHeadClickListener(CommentDetailAdapter commentDetailAdapter, CommentDetailEntity entity) {
        this.adapter = commentDetailAdapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap does nothing at all, not even the toast.
        if (adapter.clickListener != null) {
            if(entity.status == 1){
                adapter.clickListener.onClickHead(entity.userId);
            }else{
                ToastUtil.showToast(R.string.user_has_not_used,2000);
            }
        }
    }
}
