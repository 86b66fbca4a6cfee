/*
 * Delete-button handler for a favourites row: when the adapter has a swipe listener, it snaps the
 * row's swipe menu shut, reports the position for deletion, raises a global flag and keeps the
 * holder out of recycling.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.view.View;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.SwipeMenuView;

class CollectDeleteClickListener implements View.OnClickListener {
    final CollectAdapter adapter;

    final CollectAdapter.CollectViewHolder holder;

    final int position;

    CollectDeleteClickListener(CollectAdapter adapter, CollectAdapter.CollectViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.swipeListener != null) {
            ((SwipeMenuView) holder.itemView).quickClose();
            // The row's root view must be a SwipeMenuView for the cast above to succeed, and it is
            // closed before the delete is reported.
            adapter.swipeListener.onDelete(position);
            //标记已删除收藏
            PumpkinGlobal.getInstance().isDeleteCollect = true;
            //禁止该item被回收和复用
            holder.setIsRecyclable(false);
        }
    }
}
