/*
 * Logs each contact-customer request from the web page and, for type 1, asks MessageActivity to
 * fetch the customer config.
 */
package com.belrafen.cinema.pad.activity.messages;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseContactCustomerListener;

// 联系客服
class MessageContactCustomerListener implements OnBaseContactCustomerListener {

    private final MessageActivity activity;

    MessageContactCustomerListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void contactCustomer(int type) {
        BelrafenLogUtil.d("MessageActivity", "---contactCustomer--->" + type);
        // Any other type value is logged and otherwise ignored.
        if (type == 1) {
            activity.getCustomerConfig();
        }
    }

}
