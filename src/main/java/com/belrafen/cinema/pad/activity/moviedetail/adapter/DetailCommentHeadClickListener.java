/*
 * Handles a tap on a commenter's avatar in DetailCommentAdapter: if the adapter has a comment
 * listener, an active user (status 1) is passed on with user id and color privilege, and any other
 * status gets a toast.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * 头像的点击事件
 */

class DetailCommentHeadClickListener implements View.OnClickListener {
    final DetailCommentAdapter adapter;
    final DetailCommentSplendidAndNormalEntity entity;


    DetailCommentHeadClickListener(DetailCommentAdapter detailCommentAdapter, DetailCommentSplendidAndNormalEntity entity) {
        this.adapter = detailCommentAdapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        // No listener means neither the callback nor the toast runs.
        if (adapter.commentClickListener != null) {
            if(entity.status == 1){
                adapter.commentClickListener.onClickHead(entity.userId, entity.commentColorPrivilege);
            }else{
                ToastUtil.showToast(R.string.user_has_not_used,2000);
            }
        }
    }
}
