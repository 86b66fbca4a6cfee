/*
 * Drives trailer paging. After setup, and each time the selected page changes, it shows the
 * progress dialog and asks the presenter for the play URL of the trailer at the current index.
 * When the page being released is the current one, its video is stopped, with 1 passed for a
 * backward move and 0 for a forward one.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

import com.belrafen.cinema.pad.listener.OnViewPagerListener;

/**
 * 预告片详情页翻页监听
 * 上一部，下一部
 */
class PrevuePageListener implements OnViewPagerListener {
    final PrevueDetailActivity activity;

    PrevuePageListener(PrevueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitComplete() {
        if (activity.entities != null && activity.entities.size() != 0) {
            activity.showProgressDialog(activity);
            activity.presenter.getPrevuePlayUrl("pumpkin://belrafen.cn/source/trailer", activity.entities.get(activity.currentIndex).prevue_id);
        }
    }

    @Override
    public void onPageRelease(boolean isNext, int position) {
        if (position == activity.currentIndex) {
            activity.stopItemVideo(!isNext ? 1 : 0);
            // When hasLoadedPrevue is false, a "9" action log entry is written, and the flag is
            // left false.
            if (!activity.hasLoadedPrevue) {
                activity.savePlayerActionLog("9", 0);
                activity.hasLoadedPrevue = false;
            }
        }
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        if (activity.currentIndex != position) {
            //绑定当前选择的位置
            activity.currentIndex = position;
            if (activity.entities != null && activity.entities.size() > 0) {
                activity.showProgressDialog(activity);
                activity.presenter.getPrevuePlayUrl("pumpkin://belrafen.cn/source/trailer", activity.entities.get(position).prevue_id);
            }
        }
    }
}
