/*
 * Handles a like tap on a comment reply. When the network check passes, the adapter's listener is
 * told about the like with the comment's id, author, current praise flag and color privilege. The
 * entity, the row's icon and its counter are then updated locally so the tap shows at once.
 * Offline, only a toast appears and nothing changes.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.CommentDetailEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 点赞时的点击事件
 */

class CommentPraiseClickListener implements View.OnClickListener {
    final CommentDetailAdapter           adapter;
    final CommentDetailEntity                      entity;
    private final CommentDetailAdapter.ResponseViewHolder holder;

    CommentPraiseClickListener(CommentDetailAdapter commentDetailAdapter, CommentDetailEntity entity, CommentDetailAdapter.ResponseViewHolder holder) {
        this.adapter = commentDetailAdapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isConnectNetwork(adapter.mContext)) {
            if(adapter.clickListener != null){
                // The listener sees praise as it was before this tap, because the flag is set
                // afterwards; a second tap still reaches the listener, now with true.
                adapter.clickListener.onClickLike(entity._id,entity.userId,entity.praise,entity.commentColorPrivilege);
            }
            //已经点过赞的就不处理
            if(!entity.praise){
                //还未处理点赞事件，则添加赞
                entity.praise = true;
                // The icon switches to the liked image before the count is touched, so it changes
                // even when the count is not incremented.
                holder.supportIcon.setImageResource(R.drawable.icon_comment_support);
                // Counter rules by example: "41" becomes "42", a count like "1.2W" is left as is,
                // and an empty or null count becomes "1".
                if(entity.praiseCount != null){
                    if(!"".equals(entity.praiseCount)){
                        //点赞数以W为单位显示时就不再累加
                        if(!entity.praiseCount.contains("W")
                                && !entity.praiseCount.contains("w")){
                            int praiseCount = Integer.valueOf(entity.praiseCount);
                            praiseCount++;
                            entity.praiseCount = String.valueOf(praiseCount);
                            holder.supportCount.setText("" + entity.praiseCount);
                        }
                    }else{
                        //空值，那么就加1吧
                        entity.praiseCount = String.valueOf(1);
                        holder.supportCount.setText("" + entity.praiseCount);
                    }
                }else{
                    //无值，那么就加1吧
                    entity.praiseCount = String.valueOf(1);
                    holder.supportCount.setText("" + entity.praiseCount);
                }
            }
        } else {
            //网络未连接，请检查网络
            ToastUtil.showToast(R.string.net_error_check_net,2000);
        }
    }
}
