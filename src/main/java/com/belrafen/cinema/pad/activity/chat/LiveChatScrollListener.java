/*
 * Keeps the chat fragment's autoScroll flag in step with the reader. When scrolling stops at the
 * bottom, following turns on; when it stops more than 100 px from the estimated end, following
 * turns off.
 */
package com.belrafen.cinema.pad.activity.chat;

import androidx.recyclerview.widget.RecyclerView;

final class LiveChatScrollListener extends RecyclerView.OnScrollListener {
    final LiveChatFragment fragment;

    LiveChatScrollListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //newState=0 表示停止滚动
        if (newState==RecyclerView.SCROLL_STATE_IDLE){
            //判断是否还能继续向下滚动,不能则已经到底了
            if (!recyclerView.canScrollVertically(1)){
                //滑动到底部了,则需要更新 自动滚动的标志位
                fragment.autoScroll=true;
            }else {
                //当前已经往上滚动 setAutoScroll=false
                int offsetY=recyclerView.computeVerticalScrollOffset();
                // Content height is estimated as the first visible child's height times the item
                // count; for example, 50 items of 40 px give 2000, and an offset of 1500 leaves
                // 500, which is over 100, so autoScroll becomes false. A gap of 100 or less leaves
                // the flag as it was.
                RecyclerView.LayoutManager layoutManager=recyclerView.getLayoutManager();
                int height=layoutManager.getChildAt(0).getHeight();
                int totalHeight=height*layoutManager.getItemCount();
                int dy=totalHeight-offsetY;
                if (dy>100){
                    fragment.autoScroll=false;
                }

            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
