/*
 * A Runnable that hides the HdrCover's enjoying-HDR remind text and its second upgrade text
 * together. Because it changes views, it must run on the main thread.
 */
package com.belrafen.cinema.pad.player.cover;

import android.view.View;

/**
 * 隐藏"正在播放"提醒和 VIP 状态提示。
 */
class HideHdrViewsTask implements Runnable {

    /** 这是这个类的所有者 */
    final HdrCover cover;

    HideHdrViewsTask(HdrCover cover) {
        this.cover = cover;
    }

    @Override
    public void run() {
        cover.enjoyingHdrRemindText.setVisibility(View.GONE);
        cover.updateHdrVip2Text.setVisibility(View.GONE);
    }
}
