/*
 * Handler callback that clears the activity's exitPending flag when a message with what 0 arrives.
 * Other codes change nothing but are still reported as handled.
 */
package com.belrafen.cinema.pad.activity.web;

import android.os.Handler;
import android.os.Message;

class ExitTipHandler implements Handler.Callback {
    final WebViewActivity activity;

    ExitTipHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.exitPending = false;
        }
        return true;
    }
}
