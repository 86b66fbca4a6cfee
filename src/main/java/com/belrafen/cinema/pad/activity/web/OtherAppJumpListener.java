/*
 * Opens a URI from the web view in an external app through an implicit ACTION_VIEW intent. The URI
 * is logged first, null or empty data is dropped, and when no app can open it the
 * ActivityNotFoundException is logged instead of being thrown.
 */
package com.belrafen.cinema.pad.activity.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcbase.lib_base.basewebview.listener.OnBaseJumpOtherAppListener;

/**
 * jump to other app
 *
 */

class OtherAppJumpListener implements OnBaseJumpOtherAppListener {

    final NewWebViewActivity activity;

    OtherAppJumpListener(NewWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void jumpOtherApp(String data) {
        BelrafenLogUtil.d("NewWebViewActivity","jumpOtherApp-----uri----"+data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        // BROWSABLE limits matches to activities that accept links opened from browser-like pages.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Component and selector stay null, so the system resolves the intent only by action,
        // category and URI.
        intent.setComponent(null);
        intent.setSelector(null);
        try {
            activity.activityInstance.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BelrafenLogUtil.d("NewWebViewActivity","jumpOtherApp-----no activity found----"+data);
        }
    }
}
