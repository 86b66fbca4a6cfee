/*
 * Maintains the private chat fragment's autoScroll flag from the list's scroll state, using the
 * same rule as the public chat listener. The vertical direction callbacks of
 * DirectionScrollListener are passed through unchanged.
 */
package com.belrafen.cinema.pad.activity.chat;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrafen.cinema.pad.view.pager.DirectionScrollListener;

final class PvtChatScrollListener extends DirectionScrollListener {
    final PvtLiveChatFragment fragment;

    PvtChatScrollListener(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollBottomFromTop() {
        super.onScrollBottomFromTop();
    }

    @Override
    public void onScrollTopFromBottom() {
        super.onScrollTopFromBottom();
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //  newState=0 表示停止滚动
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //  判断是否还能继续向下滚动,不能则已经到底了
            if (!recyclerView.canScrollVertically(1)) {
                //   滑动到底部了,则需要更新 自动滚动的标志位
                fragment.autoScroll = true;
            } else {
                //   当前已经往上滚动 autoScroll=false
                int offsetY = recyclerView.computeVerticalScrollOffset();
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Rows are taken to match the first visible child in height; for example, 30 rows
                // of 60 px give 1800, and with an offset of 1750 the gap is 50. That is not over
                // 100, so the flag keeps its value.
                int height = layoutManager.getChildAt(0).getHeight();
                int totalHeight = height * layoutManager.getItemCount();
                int dy = totalHeight - offsetY;
                if (dy > 100) {
                    fragment.autoScroll = false;
                }
            }
        }
    }

}
