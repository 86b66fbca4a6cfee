/*
 * Starts the payment request for one order, passing the order number, amount and channel from the
 * bridge into a WeChatPayTask.
 */
package com.belrafen.cinema.pad.activity.web;

import com.belrafen.cinema.pad.request.WeChatPayTask;

class StartWeChatPayTask implements Runnable {
    final PayWebActivity.PayJsBridge bridge;
    final String orderNo;
    final String payAmount;
    final String payChannel;

    StartWeChatPayTask(PayWebActivity.PayJsBridge bridge, String orderNo, String payAmount, String payChannel) {
        this.bridge = bridge;
        this.orderNo = orderNo;
        this.payAmount = payAmount;
        this.payChannel = payChannel;
    }

    @Override
    public void run() {
        // The progress dialog is skipped when the activity is finishing, so no dialog is opened on
        // a closing activity.
        if (!bridge.payWebActivity.activity.isFinishing()) {
            bridge.payWebActivity.showProgressDialog(bridge.payWebActivity.activity);
        }
        // The flag is set before the request starts, so it already reads true when a result comes
        // back.
        bridge.payWebActivity.waitingForPayResult = true;
        // Arguments go in this order: order number, amount, channel.
        new WeChatPayTask(bridge.payWebActivity).execute(orderNo, payAmount, payChannel);
    }
}
