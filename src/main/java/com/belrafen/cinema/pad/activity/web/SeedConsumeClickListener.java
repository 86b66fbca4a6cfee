/*
 * Click listener that dismisses its dialog. When showFollowUp is true, it opens a new
 * WebViewDialog on the same context with a URL built from a stored setting and the current user.
 */
package com.belrafen.cinema.pad.activity.web;

import android.view.View;

import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

class SeedConsumeClickListener implements View.OnClickListener {
    final WebViewDialog dialog;
    final boolean showFollowUp;

    SeedConsumeClickListener(WebViewDialog dialog, boolean b) {
        this.dialog = dialog;
        this.showFollowUp = b;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (showFollowUp) {
            // The user id is appended after "?". For example, a stored SEED_CONSUME_URL of base
            // and user id 42 make the dialog load base?user_id=42.
            String url = SPUtils.getInstance().getString("SEED_CONSUME_URL")
                    + "?user_id=" + UserInfoGlobal.getInstance().getUserId();
            WebViewDialog webViewDialog = new WebViewDialog(dialog.context,
                    url, 1016, 1200, true);
            webViewDialog.isShowLeftText(true);
            webViewDialog.show();
        }
    }
}
