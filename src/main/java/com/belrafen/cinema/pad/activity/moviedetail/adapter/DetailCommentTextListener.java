/*
 * Receives the events of a LimitLineTextView showing a comment's text and routes them to
 * DetailCommentAdapter's comment listener. Expanding the text and tapping the content both need a
 * network connection, otherwise a toast is shown; collapsing does nothing.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.LimitLineTextView;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 评论内容的点击监听
 */

class DetailCommentTextListener implements LimitLineTextView.LimitLineTextViewListener {
    final DetailCommentAdapter adapter;
    final DetailCommentSplendidAndNormalEntity entity;

    private final int position;

    DetailCommentTextListener(DetailCommentAdapter detailCommentAdapter, DetailCommentSplendidAndNormalEntity entity, int position) {
        this.adapter = detailCommentAdapter;
        this.entity = entity;

        this.position = position;
    }

    @Override
    public void clickOpenText() {
        if (!NetworkUtil.isConnectNetwork(adapter.mContext)) {
            ToastUtil.showToast(R.string.net_error_check_net,2000);
        }else{
            if (adapter.commentClickListener!= null) {
                adapter.commentClickListener.onClickMessage(entity,position);
            }
        }
    }

    @Override
    public void clickCloseText() {
    }

    @Override
    public void clickContent() {
        if (!NetworkUtil.isConnectNetwork(adapter.mContext)) {
            ToastUtil.showToast(R.string.net_error_check_net,2000);
        }else {
            if(adapter.commentClickListener != null){
                // The arguments here are position first, then entity, the reverse of
                // onClickMessage.
                adapter.commentClickListener.onClickCommentContent(position,entity);
            }
        }
    }
}
