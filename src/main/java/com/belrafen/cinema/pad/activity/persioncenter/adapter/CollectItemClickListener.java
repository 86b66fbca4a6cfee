/*
 * Row-body click handler for a favourites list whose rows are SwipeMenuView roots; it passes the
 * position to the swipe listener only when the row's menu was not marked open.
 */
package com.belrafen.cinema.pad.activity.persioncenter.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.view.SwipeMenuView;

class CollectItemClickListener implements View.OnClickListener {
    final CollectAdapter adapter;

    final RecyclerView.ViewHolder holder;

    final int position;

    CollectItemClickListener(CollectAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.swipeListener != null) {
            //如果此时的尾巴菜单是打开的状态，不让item视图响应点击事件，
            //并将打开标记复位，之后的点击即可响应
            if (!((SwipeMenuView) holder.itemView).getIsOpenView()) {
                ((SwipeMenuView) holder.itemView).quickClose();
                // The menu is closed before onItemView runs, so the row is back at rest when the
                // position is handed on.
                adapter.swipeListener.onItemView(position);
            }
            ((SwipeMenuView) holder.itemView).setOpenView(false);
        }
    }
}
