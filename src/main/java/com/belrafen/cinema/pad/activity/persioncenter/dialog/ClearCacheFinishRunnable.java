/*
 * Shows the cache-cleared toast for 3000 ms.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;

class ClearCacheFinishRunnable implements Runnable {
    final MySettingDialog dialog;

    ClearCacheFinishRunnable(MySettingDialog mySettingDialog) {
        this.dialog = mySettingDialog;
    }

    @Override
    public void run() {
        // Cancelling first removes any toast still showing before the finish message appears.
        ToastUtil.cancelToast();
        ToastUtil.showToast(R.string.clear_cache_finish, 3000);
    }
}
