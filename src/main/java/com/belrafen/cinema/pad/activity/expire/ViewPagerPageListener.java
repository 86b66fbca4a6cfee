/*
 * Links page events of the trailer pager to playback. The first layout and each newly selected
 * page show the movie info and request the play URL for that trailer. Releasing the current page
 * resets its video and records the direction of the move.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.view.View;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.listener.OnViewPagerListener;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 第一次进入页面、页面释放、页面选中
 */
class ViewPagerPageListener implements OnViewPagerListener {
    final NewExpireActivity activity;

    ViewPagerPageListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitComplete() {
        // Requires a loaded list, and currentIndex is used as the item index.
        if (activity.expireList != null && activity.expireList.size() > 0) {
            if (activity.playIcon != null) {
                activity.playIcon.setVisibility(View.GONE);
            }
            activity.showMovieInfo();
            activity.expirePresenter.getTraillerPlayUrl("app://video.example/source/preview",
                    activity.expireList.get(activity.currentIndex).trailler_id);
        }
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        // Only the release of the current page resets the video; releases of other positions are
        // ignored.
        if (position == activity.currentIndex) {
            int type = 0;
            if (isNext) {
                VCLogGlobal.getInstance().setActionLog("P47");
                // Type 0 is passed to resetItemVideo for a forward move and type 1 for a backward
                // move.
                type = 0;
            } else {
                VCLogGlobal.getInstance().setActionLog("P46");
                type = 1;
            }
            activity.resetItemVideo(type);
            // Action "9" is logged only for a forward move while isReady is false;
            // PlayerCompletionListener sets isReady when a trailer finishes playing.
            if (!activity.isReady && isNext) {
                activity.savePlayerActionLog("9", 0);
                activity.isReady = false;
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean bottomScroll) {
        // currentIndex changes even when offline or when the list is empty, but the info and play
        // URL are requested only when connected and items exist.
        if (activity.currentIndex != position) {
            activity.currentIndex = position;
            if (NetworkUtil.isConnectNetwork(activity)
                    && activity.expireList != null && activity.expireList.size() > 0) {
                activity.showMovieInfo();
                activity.expirePresenter.getTraillerPlayUrl("app://video.example/source/preview",
                        activity.expireList.get(position).trailler_id);
            }
        }
    }
}
