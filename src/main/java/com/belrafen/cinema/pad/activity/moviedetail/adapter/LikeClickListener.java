/*
 * Handles a tap on a comment's like button: after a network check it reports the tap to the
 * adapter's commentClickListener, then, for a comment not yet liked, marks it liked and updates
 * the icon and shown count in place.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.moviedetailcomment.DetailCommentSplendidAndNormalEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * Like-button click listener for a comment item.
 */
class LikeClickListener implements View.OnClickListener {
    final DetailCommentAdapter adapter;
    final DetailCommentSplendidAndNormalEntity entity;
    final int position;
    final DetailCommentAdapter.CommentViewHolder holder;

    LikeClickListener(DetailCommentAdapter adapter, DetailCommentSplendidAndNormalEntity entity, int position, DetailCommentAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtil.isConnectNetwork(adapter.mContext)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        if (adapter.commentClickListener != null) {
            // The listener gets the praise value from before this tap, so a repeat tap on a liked
            // comment still reaches it with true.
            adapter.commentClickListener.onClickLike(entity._id, entity.userId, entity.praise, position);
        }
        if (entity.praise) return;
        entity.praise = true;
        holder.supportIcon.setImageResource(R.drawable.icon_comment_support);
        // A missing or empty count means no likes yet, so the first like shows 1.
        if (entity.praiseCount == null) {
            entity.praiseCount = String.valueOf(1);
            holder.supportNum.setText("" + entity.praiseCount);
            return;
        }
        if ("".equals(entity.praiseCount)) {
            entity.praiseCount = String.valueOf(1);
            holder.supportNum.setText("" + entity.praiseCount);
            return;
        }
        // Abbreviated counts such as "1W" are not incremented locally
        if (entity.praiseCount.contains("W") || entity.praiseCount.contains("w")) return;
        // Here praiseCount must be a plain decimal number or Integer.valueOf throws; "41" becomes
        // "42".
        int count = Integer.valueOf(entity.praiseCount) + 1;
        entity.praiseCount = String.valueOf(count);
        // Only an exact 10000 is abbreviated: "9999" becomes "1W", while a larger count stays as
        // digits.
        if (entity.praiseCount.equals("10000")) {
            entity.praiseCount = "1W";
        }
        holder.supportNum.setText("" + entity.praiseCount);
    }
}
