package com.belrafen.cinema.pad.activity.videoplay;

import cn.tortetec.exoplayer.utils.AppUtil;

class HideBottomMenuTask2 implements Runnable {
    final PlayerStatusHandler parent;

    HideBottomMenuTask2(PlayerStatusHandler parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Changes a view, so it must run on the UI thread.
        AppUtil.hideBottomUiMenu(parent.activity.playParentLayout);
    }
}
