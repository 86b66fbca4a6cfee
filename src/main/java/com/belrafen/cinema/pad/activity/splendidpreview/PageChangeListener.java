/*
 * Reacts only to page selection; the scroll and scroll-state callbacks are left empty, and the
 * activity's fields are read on each page selection.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import androidx.viewpager.widget.ViewPager;

/**
 * 顶部海报翻页时，下方预览列表滚动到同一部影片
 */
class PageChangeListener implements ViewPager.OnPageChangeListener
{

    private final SplendidPreviewActivity activity;

    PageChangeListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // The page index is used directly as the list position, so selecting page 4 with
        // currentIndex 3 scrolls the list to item 4, while page 3 causes no scroll.
        if (position != activity.currentIndex)
        {
            activity.previewRecycler.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }
}
