/*
 * Runnable that tells the payment page to close itself by running the page's closePay JavaScript
 * function in the pay activity's web view.
 */
package com.belrafen.cinema.pad.activity.web;

/**
 * Close the payment page
 */
class ClosePayTask implements Runnable {
    final PayWebActivity.PayJsBridge bridge;

    ClosePayTask(PayWebActivity.PayJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.payWebActivity.webView.loadUrl("javascript:closePay();");
    }
}
