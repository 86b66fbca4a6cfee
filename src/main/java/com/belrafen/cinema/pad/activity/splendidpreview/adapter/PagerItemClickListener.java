/*
 * Reports a tap on a ViewPager page to the pager adapter's listener by page position. The listener
 * is called without a null check, so it must be registered first.
 */
package com.belrafen.cinema.pad.activity.splendidpreview.adapter;

import android.view.View;

class PagerItemClickListener implements View.OnClickListener {

    final int position;
    final SplendidPreviewViewPagerAdapter adapter;

    PagerItemClickListener(SplendidPreviewViewPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick(position);
    }
}
