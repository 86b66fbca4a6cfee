/*
 * Hides the activity's progress dialog whenever a page finishes loading. isSuccess is ignored, so
 * failed loads dismiss it too.
 */
package com.belrafen.cinema.pad.activity.web;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBasePageFinishedListener;

class PageFinishedListener implements OnBasePageFinishedListener {

    final NewWebViewActivity activity;

    PageFinishedListener(NewWebViewActivity newWebViewActivity) {
        this.activity = newWebViewActivity;
    }

    @Override
    public void onPageFinished(boolean isSuccess) {
        activity.dismissProgressDialog();
    }
}
