/*
 * Scroll listener for one horizontal product row on the home screen. When scrolling stops, it
 * stores the first visible item in the row's log entry and starts a five-second timer that pushes
 * the log data; any other state cancels that timer. On every state change it may request the next
 * page of 20 items, and it pauses Glide loading while the row moves. It shares the isLoadingMore
 * flag with HomeFragmentListCallback and ResetLoadingRunnable so that only one page request runs
 * at a time.
 */
package com.belrafen.cinema.pad.activity.home;

import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.utils.TimerUtil;

class HomeProductScrollListener extends RecyclerView.OnScrollListener {
    final HomeFragment.CategoryAdapter owner;
    final WrapContentLinearLayoutManager layoutManager;
    final int position;
    final HomeEntity entity;
    final HomeProductsRecyclerAdapter adapter;
    final HomeFragment.CategoryAdapter.CategoryViewHolder holder;

    HomeProductScrollListener(HomeFragment.CategoryAdapter owner, WrapContentLinearLayoutManager layoutManager, int position, HomeEntity entity, HomeProductsRecyclerAdapter adapter, HomeFragment.CategoryAdapter.CategoryViewHolder holder) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.position = position;
        this.entity = entity;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE. The last visible position is only written to
        // the debug log.
        if (newState == 0) {
            int b = layoutManager.findFirstVisibleItemPosition();
            int a = layoutManager.findLastVisibleItemPosition();
            BelrafenLogUtil.d("home_log_tag", "onScrollStateChanged-----start---" + b + "----end----" + a);
            // This line has no size check, unlike onScrolled, so position must already have an
            // entry in logEntities.
            owner.homeFragment.logEntities.get(position).setStart(b);
            // Each idle state starts a new 5000 ms timer, and the else branch cancels it if the
            // row moves again before the timer fires.
            TimerUtil.timer(5 * 1000, new HomeProductScrollTimerCallback(this));
        } else {
            TimerUtil.cancel();
        }

        // request the next page once the loaded items fill whole pages of 20
        if (recyclerView.getLayoutManager().getItemCount() % 20 == 0 &&
                entity.pageNum < recyclerView.getLayoutManager().getItemCount() / 20 &&
                !owner.homeFragment.isLoadingMore) {

            // Example: with 40 items loaded and pageNum 1, the check passes (40 % 20 == 0 and 1 <
            // 2) and pageNum becomes 2. With 45 items loaded, no request is made.
            entity.pageNum = recyclerView.getLayoutManager().getItemCount() / 20;
            owner.homeFragment.isLoadingMore = true;

            // If none of these branches matches, pageNum has still advanced and isLoadingMore
            // stays true until the delayed reset below.
            if (entity.category_id == "-14") {
                owner.homeFragment.requestPlayRecords(entity.pageNum, adapter);
            } else if (entity.category_id == "-15") {
                owner.homeFragment.requestFavoriteMovies(entity.pageNum, adapter);
            } else if (entity.category_type == 1) {
                owner.homeFragment.requestHomeMovieList(entity.category_id, entity.pageNum, entity.classification_type, entity.category_index, adapter);
            }

            // Clears isLoadingMore after 5 seconds even if no response has arrived, so a lost
            // request cannot block paging for good.
            owner.homeFragment.handler.postDelayed(new ResetLoadingRunnable(this), 5 * 1000);
        }

        // Glide requests resume on idle and pause while the row is dragged or settling. The
        // application context is used, so this affects image loads outside this row too.
        if (newState == 0) {
            Glide.with(PumpkinApplication.getInstance().getApplicationContext()).resumeRequests();
        } else {
            Glide.with(PumpkinApplication.getInstance().getApplicationContext()).pauseRequests();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // getChildCount counts the item views currently attached, about the visible items; this
        // count is stored as the row's offset.
        int childCount = holder.itemRecyclerView.getChildCount();

        if (null != owner.homeFragment.logEntities && owner.homeFragment.logEntities.size() > position) {
            owner.homeFragment.logEntities.get(position).setOffset(childCount);
        }
    }
}
