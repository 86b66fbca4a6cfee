/*
 * Click listener that always dismisses its dialog. Only when showFollowUp was passed as true does
 * it open a second WebViewDialog on the same context.
 */
package com.belrafen.cinema.pad.activity.web;

import android.view.View;

import com.belrafen.vcinemalibrary.utils.SPUtils;

class PadSeedRuleClickListener implements View.OnClickListener {
    final WebViewDialog dialog;
    final boolean showFollowUp;

    PadSeedRuleClickListener(WebViewDialog dialog, boolean b) {
        this.dialog = dialog;
        this.showFollowUp = b;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The follow-up loads the URL stored under PAD_SEED_RULE_URLPAD and passes false to
        // isShowLeftText.
        if (showFollowUp) {
            String padSeedRuleUrl = SPUtils.getInstance().getString("PAD_SEED_RULE_URLPAD");
            WebViewDialog webViewDialog = new WebViewDialog(dialog.context,
                    padSeedRuleUrl, 1016, 1200, true);
            webViewDialog.isShowLeftText(false);
            webViewDialog.show();
        }
    }
}
