/*
 * Runnable that records action code R1 in the global action log when run.
 */
package com.belrafen.cinema.pad.activity.web;

import cn.belrafen.vclog.VCLogGlobal;

class LogR1Task implements Runnable {
    final PayWebActivity.PayJsBridge bridge;

    LogR1Task(PayWebActivity.PayJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        VCLogGlobal.getInstance().setActionLog("R1");
    }
}
