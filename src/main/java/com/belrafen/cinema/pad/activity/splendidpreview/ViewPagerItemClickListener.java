/*
 * When a pager item is clicked, scrolls the preview list to that position, animates the pager to
 * it and records it as the current index.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import com.belrafen.cinema.pad.activity.splendidpreview.adapter.SplendidPreviewViewPagerAdapter;

/**
 * 预览列表滚动
 */
class ViewPagerItemClickListener implements SplendidPreviewViewPagerAdapter.OnSplendidViewPagerItemClickListener
{

    private final SplendidPreviewActivity activity;

    ViewPagerItemClickListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position)
    {
        // The list and the pager are moved to the same position so the highlighted preview matches
        // the page shown.
        activity.previewRecycler.scrollToPosition(position);
        activity.viewPager.setCurrentItem(position, true);
        activity.currentIndex = position;
    }
}
