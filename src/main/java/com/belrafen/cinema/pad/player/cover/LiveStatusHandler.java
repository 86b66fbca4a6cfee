/*
 * A Handler on the supplied Looper that acts as a hide timeout. Any message hides the lock text
 * when the screen is locked. It also collapses the top bar, bottom bar and play button together if
 * any of them is showing. The message contents are never read, so every message has the same
 * effect.
 */
package com.belrafen.cinema.pad.player.cover;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 直播Cover控制栏的自动隐藏。
 */
class LiveStatusHandler extends Handler {

    /** 这是这个类的所有者 */
    final LiveStatusCover cover;

    LiveStatusHandler(LiveStatusCover cover, Looper looper) {
        super(looper);
        this.cover = cover;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

        if (cover.isLockScreen) {
            cover.lockingText.setVisibility(View.GONE);
        }
        //控制栏有任一处于显示状态时，全部隐藏
        if (cover.topContainer.isShowing() || cover.bottomContainer.isShowing() || cover.imgPlay.isShow()) {
            cover.topContainer.hide();
            cover.bottomContainer.hide();
            cover.imgPlay.hide();
            cover.lockingText.setVisibility(View.GONE);
        }
    }
}
