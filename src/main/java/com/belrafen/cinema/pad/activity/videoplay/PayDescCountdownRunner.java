/*
 * Counts the seconds the pay description has been visible, one tick per second, and hides its
 * layout once the count reaches PumpkinAppGlobal.payDescShowTime.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.view.View;

import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

/** 计时显示支付说明，到时间后隐藏 */
class PayDescCountdownRunner implements Runnable {

    final PlayActivity activity;

    PayDescCountdownRunner(PlayActivity activity) {
        this.activity = activity ;
    }

    @Override
    public void run() {
        if (activity.payDescShowSeconds < PumpkinAppGlobal.payDescShowTime) { // 继续计时
            activity.payDescShowSeconds += 1 ;
            // Reposting itself keeps the tick going; with a limit of 5 and a count starting at 0,
            // five runs repost and the sixth hides the layout.
            activity.payDescHandler.postDelayed(this, 1000);
        } else { // 显示时间到了，隐藏支付说明
            activity.payDescLayout.setVisibility(View.GONE);
        }
    }
}
