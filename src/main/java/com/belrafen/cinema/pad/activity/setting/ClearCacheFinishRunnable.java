/*
 * Posted with a delay after a cache clear. It cancels any toast still showing, such as the long
 * in-progress one, and shows the finished message for 3000 ms.
 */
package com.belrafen.cinema.pad.activity.setting;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;

class ClearCacheFinishRunnable implements Runnable {
    final SettingActivity activity;

    ClearCacheFinishRunnable(SettingActivity activity) {
        this.activity = activity;
    }

    public void run() {
        ToastUtil.cancelToast();
        ToastUtil.showToast(R.string.clear_cache_finish, 3000);
    }
}
