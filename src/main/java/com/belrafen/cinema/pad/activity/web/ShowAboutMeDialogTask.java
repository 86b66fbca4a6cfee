/*
 * Runnable that logs action code R2 and then shows a new AboutMeDialog on the activity held by the
 * pay activity.
 */
package com.belrafen.cinema.pad.activity.web;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.AboutMeDialog;

class ShowAboutMeDialogTask implements Runnable {
    final PayWebActivity.PayJsBridge bridge;

    ShowAboutMeDialogTask(PayWebActivity.PayJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        VCLogGlobal.getInstance().setActionLog("R2");
        new AboutMeDialog(bridge.payWebActivity.activity).show();
    }
}
