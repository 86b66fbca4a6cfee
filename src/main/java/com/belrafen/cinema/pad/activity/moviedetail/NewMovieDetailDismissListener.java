/*
 * When the detail screen's popup is dismissed, hides the activity's cover layout, so the cover
 * goes away however the popup was closed.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.view.View;
import android.widget.PopupWindow;

class NewMovieDetailDismissListener implements PopupWindow.OnDismissListener {

    /**
     * NewMovieDetailActivity列表详情里面弹窗退出时将背景设置为隐藏的监听器
     */
    final NewMovieDetailActivity activity;


    NewMovieDetailDismissListener(NewMovieDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss() {

        activity.coverLayout.setVisibility(View.GONE);
    }
}
