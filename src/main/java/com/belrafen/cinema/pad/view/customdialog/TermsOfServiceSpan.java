/*
 * Clickable span for the login text. A tap starts WebViewActivity from the stored activity and
 * passes Constants.TERMOFSERVICEURL as the page address.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.utils.Constants;

/**
 * Opens the service agreement page. The colour span set beside it stays; no underline is drawn.
 */
class TermsOfServiceSpan extends ClickableSpan {
    final LoginDialogUtils utils;
    final Activity activity;

    TermsOfServiceSpan(LoginDialogUtils utils, Activity activity) {
        this.utils = utils;
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // The address travels under the WEB_H5 key, so the receiving screen must read that same
        // key.
        intent.putExtra("WEB_H5", Constants.TERMOFSERVICEURL);
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super.updateDrawState is not called, so the span sets no link colour of its own and only
        // the underline is switched off.
        ds.setUnderlineText(false);
    }
}
