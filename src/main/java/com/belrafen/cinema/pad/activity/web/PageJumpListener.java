/*
 * Passes a page-jump URI from the web view to a new PumpkinHandleServiceManager, which performs
 * the jump from the activity's instance.
 */
package com.belrafen.cinema.pad.activity.web;

import android.text.TextUtils;

import com.belrafen.cinema.pad.utils.PumpkinHandleServiceManager;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseJumpOtherPageListener;

/**
 * jump to other page in pumpkin
 *
 */
class PageJumpListener implements OnBaseJumpOtherPageListener {

    final NewWebViewActivity activity;

    PageJumpListener(NewWebViewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void jumpOtherPage(String uri) {
        // Null or empty URIs are ignored, so jumpPage is never called without a target.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        new PumpkinHandleServiceManager().jumpPage(activity.activityInstance, uri);
    }
}
