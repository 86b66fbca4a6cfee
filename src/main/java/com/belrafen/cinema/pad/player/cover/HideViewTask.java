/*
 * A Runnable that hides the HdrCover's pause/play icon. Because it changes a view, it must run on
 * the main thread.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

/**
 * 隐藏掉暂停/播放的图标。
 */
class HideViewTask implements Runnable {

    /** 这是这个类的所有者 */
    final HdrCover cover;

    HideViewTask(HdrCover cover) {
        this.cover = cover;
    }

    @Override
    public void run() {
        cover.pauseOrPlayIcon.setVisibility(View.GONE);
    }
}
