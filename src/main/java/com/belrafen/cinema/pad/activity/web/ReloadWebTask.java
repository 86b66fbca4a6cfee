/*
 * Delayed task that reloads the pay activity's web view, which it reaches through the
 * PayResultTask that posted it.
 */
package com.belrafen.cinema.pad.activity.web;

class ReloadWebTask implements Runnable {
    final PayResultTask task;

    ReloadWebTask(PayResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.bridge.payWebActivity.webView.reload();
    }
}
