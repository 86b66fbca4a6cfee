/*
 * Answers the web layer's request for the user by handing the activity's WebView to
 * ResponseJSUtils. It returns an empty string rather than a user value.
 */
package com.belrafen.cinema.pad.activity.web;

import com.belrafen.cinema.pad.utils.ResponseJSUtils;
import com.belrafen.vcbase.lib_base.basewebview.listener.OnGetBeautifulSnowUserListener;

class BeautifulSnowListener implements OnGetBeautifulSnowUserListener {
    final NewWebViewActivity activity;

    BeautifulSnowListener(NewWebViewActivity newWebViewActivity) {
        this.activity = newWebViewActivity;
    }

    @Override
    public String getBeautifulSnowUser() {
        ResponseJSUtils.setBeautifulSnowUser(activity.webView);

        return "";
    }
}
