/*
 * Passes contact-customer requests from the web view to the activity, which then loads the
 * customer configuration.
 */
package com.belrafen.cinema.pad.activity.web;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseContactCustomerListener;

/**
 *
 * contact customer listener
 *
 */
class ContactCustomerListener implements OnBaseContactCustomerListener {

    final NewWebViewActivity activity;

    ContactCustomerListener(NewWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void contactCustomer(int callType) {
        // Only call type 1 does anything; every other value is ignored.
        if (callType == 1){
            activity.getCustomerConfig();
        }
    }
}
