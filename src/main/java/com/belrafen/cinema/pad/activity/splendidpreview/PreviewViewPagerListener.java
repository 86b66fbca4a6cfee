/*
 * Connects the vertical pager to trailer loading. After the pager initialises with a non-empty
 * list, and whenever a different page is selected while a network is connected, it shows the
 * loading dialog and asks the presenter for the vertical trailer URL of the movie at that index.
 * Releasing the current page stops its preview, passing 0 when moving to the next page and 1
 * otherwise, and logs action "9" when moving forward before the player was ready.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.view.View;

import com.belrafen.cinema.pad.listener.OnViewPagerListener;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 竖向的上下滑动的ViewPager控制器
 */
class PreviewViewPagerListener implements OnViewPagerListener
{
    private final SplendidPreviewActivity activity;

    PreviewViewPagerListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onInitComplete()
    {
        if (activity.movieList != null && activity.movieList.size() > 0)
        {
            if (activity.coverView != null)
            {
                activity.coverView.setVisibility(View.GONE);
            }
            activity.showProgressDialog(activity);
            activity.presenter.getTraillerPlayUrl("pumpkin://app.example/source/preview", activity.movieList.get(activity.currentIndex).getMovie_id(), "VERTICAL");
        }
    }

    @Override
    public void onPageRelease(boolean isNext, int position)
    {
        // Only the page being played is stopped; releases of other pages are ignored.
        if (position == activity.currentIndex)
        {
            activity.stopPreviewAt(isNext ? 0 : 1);
            if (!activity.isReady)
            {
                if (isNext)
                {
                    activity.savePlayerActionLog("9", 0);
                    activity.isReady = false;
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom)
    {
        // Selecting the page that is already current does nothing, so the same trailer is not
        // requested again.
        if (activity.currentIndex != position)
        {
            activity.currentIndex = position;
            // currentIndex is updated before the network check, so it follows the pager even
            // offline, when no URL is requested.
            if (NetworkUtil.isConnectNetwork(activity))
            {
                if (activity.movieList != null && activity.movieList.size() > 0)
                {
                    activity.showProgressDialog(activity);
                    activity.presenter.getTraillerPlayUrl("pumpkin://app.example/source/preview", activity.movieList.get(position).getMovie_id(), "VERTICAL");
                }
            }
            activity.viewPager.setCurrentItem(position, true);
        }
    }
}
