/*
 * Sets the global VIP status to 2 first, then asks the pay activity to refresh the account, so the
 * new status is in place when the refresh runs.
 */
package com.belrafen.cinema.pad.activity.web;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

class VipUpgradeTask implements Runnable {
    final PayWebActivity.PayJsBridge bridge;

    VipUpgradeTask(PayWebActivity.PayJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        PumpkinGlobal.getInstance().vipStatus = 2;
        bridge.payWebActivity.refreshAccount();
    }
}
