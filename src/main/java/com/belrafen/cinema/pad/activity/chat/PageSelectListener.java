/*
 * Updates the two indicator dots of the fragment's expression pager when a page is selected. Page
 * size and offset changes are ignored.
 */
package com.belrafen.cinema.pad.activity.chat;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.view.pager.PagerGridLayoutManager;

final class PageSelectListener implements PagerGridLayoutManager.PageListener {
    final PvtLiveChatFragment fragment;

    PageSelectListener(PvtLiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSizeChanged(int pageSize) {

    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Page 0 highlights the first dot, and any other index, for example 1 or 2, highlights the
        // second, so only two states are shown.
        if (pageIndex == 0) {
            fragment.dotView1.setImageResource(R.drawable.corners_big_f42c2c_bg);
            fragment.dotView2.setImageResource(R.drawable.corners_20dp_333333_bg);
        } else {
            fragment.dotView2.setImageResource(R.drawable.corners_big_f42c2c_bg);
            fragment.dotView1.setImageResource(R.drawable.corners_20dp_333333_bg);
        }
    }

    @Override
    public void onOffsetChange(int xOffset, int yOffset) {
    }
}
