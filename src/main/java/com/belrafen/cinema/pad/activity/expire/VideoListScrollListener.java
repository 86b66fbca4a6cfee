/*
 * Watches the horizontal trailer list. While it scrolls, the horizontal distance builds up in
 * lastScrollPosition, which shows and hides the more hint. When scrolling stops with the last item
 * fully visible after a rightward move, the next page is requested if fewer than totalCount items
 * are loaded.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class VideoListScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Direction of the latest onScrolled call; it is true only for a positive dx.
     */
    boolean scrollingDown = false;
    final NewExpireActivity activity;

    VideoListScrollListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            //已经停止滑动
            int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // Both conditions are needed: reaching the end while the last movement was leftward or
            // zero does not load more.
            if (lastItemPosition == layoutManager.getItemCount() - 1 && scrollingDown) {
                //最后一个item
                if (activity.expireList.size() < activity.totalCount) {
                    // pageIndex is advanced before the request, so the presenter receives the next
                    // page number.
                    activity.pageIndex++;
                    activity.expirePresenter.loadExpireDataList("app://video.example/source/trailer", activity.pageIndex, activity.pageSize);
                }
            }
            // Reset at every idle state, so the hint thresholds measure one scroll only.
            activity.lastScrollPosition = 0;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.lastScrollPosition += dx;
        if (dx > 0) {
            scrollingDown = true;
        } else {
            scrollingDown = false;
        }
        //滑动超过十分之一屏宽时显示更多提示，超过一半时隐藏
        if (activity.lastScrollPosition > activity.screenLongSide / 10) {
            activity.moreView.setVisibility(View.VISIBLE);
            if (activity.lastScrollPosition > activity.screenLongSide / 2) {
                activity.moreView.setVisibility(View.GONE);
            }
        }
    }
}
