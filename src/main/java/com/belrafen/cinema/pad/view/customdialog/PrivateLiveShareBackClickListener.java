/*
 * Handles the back button of the private live share dialog. It logs an action when the report
 * layout is showing and moves the web view back one page. It then hides the top layout, the web
 * view and the report layout.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.belrafen.vclog.VCLogGlobal;

final class PrivateLiveShareBackClickListener implements View.OnClickListener {
    final PrivateLiveShareDialog dialog;

    @Override
    public final void onClick(View it) {
        if (dialog.getReportLayout().getVisibility() == View.VISIBLE) {
            VCLogGlobal.getInstance().setActionLog("FY7");
        }

        WebView webView = dialog.getWebView();
        if (webView != null) {
            // goBack runs before the web view is hidden, so its history moves back even though the
            // view then becomes invisible.
            webView.goBack();
        }

        View topLayout = dialog.getTopLayout();
        if (topLayout != null) {
            topLayout.setVisibility(View.GONE);
        }

        WebView webViewToHide = dialog.getWebView();
        if (webViewToHide != null) {
            webViewToHide.setVisibility(View.GONE);
        }

        LinearLayout reportLayout = dialog.getReportLayout();
        if (reportLayout != null) {
            reportLayout.setVisibility(View.GONE);
        }
    }

    PrivateLiveShareBackClickListener(PrivateLiveShareDialog dialog) {
        this.dialog = dialog;
    }
}
