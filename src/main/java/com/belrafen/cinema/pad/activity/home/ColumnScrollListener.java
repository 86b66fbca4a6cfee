/*
 * Watches the horizontal list of one column in YoungModelHomeActivity. When the list comes to
 * rest, it records the column's start position in the activity's logEntities and arms a 5 s
 * log-push timer. On each state change it may request the next page, and it pauses Glide while the
 * list moves. onScrolled keeps the same log entry's offset current. The activity's isLoadingMore
 * flag gates paging while set, and LoadingResetRunnable clears it 5 s after each request.
 */
package com.belrafen.cinema.pad.activity.home;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.utils.TimerUtil;

class ColumnScrollListener extends RecyclerView.OnScrollListener {

  final YoungModelHomeActivity.YoungModelColumnAdapter.YoungModelColumnViewHolder holder;
  final YoungModelHomeActivity.YoungModelColumnAdapter adapter;
  final HomeProductsRecyclerAdapter productsAdapter;
  final WrapContentLinearLayoutManager layoutManager;
  /**
   * Index of this column in the outer list; it selects the matching entry in the activity's
   * logEntities.
   */
  final int position;
  final HomeEntity entity;

  ColumnScrollListener(YoungModelHomeActivity.YoungModelColumnAdapter adapter, WrapContentLinearLayoutManager layoutManager, int position, HomeEntity entity, HomeProductsRecyclerAdapter productsRecyclerAdapter, YoungModelHomeActivity.YoungModelColumnAdapter.YoungModelColumnViewHolder columnViewHolder) {
    this.adapter = adapter;
    this.layoutManager = layoutManager;
    this.position = position;
    this.entity = entity;
    this.productsAdapter = productsRecyclerAdapter;
    this.holder = columnViewHolder;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int state) {
    super.onScrollStateChanged(recyclerView, state);
    int lastCompletelyVisibleItemPosition;
    // State 0 is idle. The first visible position is stored as this column's start in logEntities,
    // and the 5 s timer is armed. Any other state cancels the timer.
    if (state == 0) {
      lastCompletelyVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
      this.layoutManager.findLastVisibleItemPosition();
      adapter.activity.logEntities.get(this.position).setStart(lastCompletelyVisibleItemPosition);
      TimerUtil.timer(5000L, new ActivityTimerCallback(this));
    } else {
      TimerUtil.cancel();
    }

    // Paging fires only when the item count is an exact multiple of 20, exceeds pageNum pages and
    // no load is pending. Example: 40 items with pageNum 1 gives 40/20 = 2 > 1, so pageNum becomes
    // 2 and history or favorites request page 3. With 35 items the check fails and nothing is
    // requested.
    if (recyclerView.getLayoutManager().getItemCount() % 20 == 0 && this.entity.pageNum < recyclerView.getLayoutManager().getItemCount() / 20 && !adapter.activity.isLoadingMore) {
      this.entity.pageNum = recyclerView.getLayoutManager().getItemCount() / 20;
      // Set before the request so later state changes can't start a second load; other category
      // types still set it and post the reset, but send no request.
      adapter.activity.isLoadingMore = true;
      if ("-14".equals(this.entity.category_id)) {
        adapter.activity.requestHistoryList(this.entity.pageNum + 1, this.productsAdapter);
      } else if ("-15".equals(this.entity.category_id)) {
        adapter.activity.requestFavoriteList(this.entity.pageNum + 1, this.productsAdapter);
      } else if (this.entity.category_type == 1) {
        // Home movie columns get pageNum itself, so the 40-item example requests page 2 here.
        adapter.activity.requestHomeMovieList(this.entity.category_id, this.entity.pageNum, this.entity.classification_type, this.entity.category_index, this.productsAdapter);
      }
      adapter.activity.handler.postDelayed(new LoadingResetRunnable(this), 5000L);
    }

    // Works on the request manager for the application context, resuming image loads only when the
    // column is idle.
    if (state == 0) {
      Glide.with(PumpkinApplication.getInstance().getApplicationContext()).resumeRequests();
    } else {
      Glide.with(PumpkinApplication.getInstance().getApplicationContext()).pauseRequests();
    }

  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Stores the count of child views currently laid out in the column's list as the offset,
    // refreshed on every scroll callback.
    int childCount = this.holder.recyclerView.getChildCount();
    adapter.activity.logEntities.get(this.position).setOffset(childCount);

  }
}
