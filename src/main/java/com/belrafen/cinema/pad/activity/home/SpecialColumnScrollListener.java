/*
 * Scroll listener for one product row on the special columns screen. When the row goes idle, it
 * stores the first visible item position as the row's start in indexLogList; on each scroll, it
 * stores the number of attached child views as the offset. Both writes are skipped when
 * indexLogList has no entry for this row. It also pauses Glide image loading while the row moves
 * and resumes it when idle.
 */
package com.belrafen.cinema.pad.activity.home;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.HomeIndexLogEntity;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.utils.TimerUtil;

class SpecialColumnScrollListener extends RecyclerView.OnScrollListener {
    final SpecialColumnsActivity.ColumnAdapter owner;
    final WrapContentLinearLayoutManager layoutManager;
    final int position;
    final HomeEntity entity;
    final SpecialColumnsActivity.ColumnAdapter.ColumnViewHolder holder;

    SpecialColumnScrollListener(SpecialColumnsActivity.ColumnAdapter owner, WrapContentLinearLayoutManager layoutManager, int position, HomeEntity entity, SpecialColumnsActivity.ColumnAdapter.ColumnViewHolder holder) {
        this.owner = owner;
        this.layoutManager = layoutManager;
        this.position = position;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // On idle (0), records the start when indexLogList has an entry for this row, as in
        // onScrolled.
        if (newState == 0) {
            int start = layoutManager.findFirstVisibleItemPosition();
            int end = layoutManager.findLastVisibleItemPosition();
            if (null != owner.specialColumnsActivity.indexLogList && owner.specialColumnsActivity.indexLogList.size() > position) {
                ((HomeIndexLogEntity) owner.specialColumnsActivity.indexLogList.get(position)).setStart(start);
            }
        } else {
            // Leaving idle cancels any TimerUtil timer; this class never starts one itself.
            TimerUtil.cancel();
        }

        if (recyclerView.getLayoutManager().getItemCount() % 20 == 0) {
            int lastPageNum = entity.pageNum;
            int pageCount = recyclerView.getLayoutManager().getItemCount() / 20;
        }

        // The application context is used, so pausing or resuming Glide affects every image load,
        // not just this row.
        if (newState == 0) {
            Glide.with(PumpkinApplication.getInstance().getApplicationContext()).resumeRequests();
        } else {
            Glide.with(PumpkinApplication.getInstance().getApplicationContext()).pauseRequests();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Number of item views currently attached, roughly the visible posters, for example 5 when
        // five are on screen.
        int childCount = holder.productsRecycler.getChildCount();

        // Example: with three entries in indexLogList, the row at position 3 fails the size check
        // and records nothing.
        if (null != owner.specialColumnsActivity.indexLogList && owner.specialColumnsActivity.indexLogList.size() > position) {
            ((HomeIndexLogEntity) owner.specialColumnsActivity.indexLogList.get(position)).setOffset(childCount);
        }
    }
}
