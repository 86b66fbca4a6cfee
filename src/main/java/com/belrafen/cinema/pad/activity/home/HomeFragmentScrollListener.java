/*
 * Reacts to scrolling of the home LRecyclerView. The fragment's title bar is shown once the
 * vertical distance passes titleBarHeight. Each stop arms a 5 s log-push timer and resumes Glide,
 * while any movement pauses Glide and cancels the timer. The up and down callbacks do nothing.
 */
package com.belrafen.cinema.pad.activity.home;

import android.view.View;

import com.bumptech.glide.Glide;
import com.common.view.library.precyclerview.LRecyclerView;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.utils.TimerUtil;

class HomeFragmentScrollListener implements LRecyclerView.LScrollListener {
  final HomeFragment fragment;

  HomeFragmentScrollListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onScrollUp() {

  }

  @Override
  public void onScrollDown() {

  }

  @Override
  public void onScrolled(int distanceX, int distanceY) {
    // Strictly greater: with titleBarHeight 120 the title shows at 121 and hides again at 120 or
    // less.
    if (distanceY > fragment.titleBarHeight) {
      fragment.titleLayout.setVisibility(View.VISIBLE);
    } else {
      fragment.titleLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onScrollStateChanged(int state) {
    if (state == 0) {
      //滑动停止时触发定时器
      TimerUtil.timer(5000L, new ScrollTimerCallback(this));
      // At rest at the very top, the title is hidden even if onScrolled last showed it.
      if (fragment.listView.computeVerticalScrollOffset() == 0) {
        fragment.titleLayout.setVisibility(View.GONE);
      }
      Glide.with(PumpkinApplication.getInstance().getApplicationContext()).resumeRequests();
    } else {
      Glide.with(PumpkinApplication.getInstance().getApplicationContext()).pauseRequests();
      TimerUtil.cancel();
    }
  }
}
