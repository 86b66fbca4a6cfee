/*
 * Runnable that records action code K1 in the global action log when run.
 */
package com.belrafen.cinema.pad.activity.web;

import cn.belrafen.vclog.VCLogGlobal;

class LogK1Task implements Runnable {
    final PayWebActivity.PayJsBridge bridge;

    LogK1Task(PayWebActivity.PayJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        VCLogGlobal.getInstance().setActionLog("K1");
    }
}
