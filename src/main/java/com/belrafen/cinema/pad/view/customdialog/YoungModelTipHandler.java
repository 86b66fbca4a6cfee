package com.belrafen.cinema.pad.view.customdialog;

import android.os.Handler;
import android.os.Message;

/**
 * Ends the two-second window in which a second back press closes the app.
 */
class YoungModelTipHandler extends Handler {
    final SupportYoungModelTipDialog dialog;

    YoungModelTipHandler(SupportYoungModelTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == SupportYoungModelTipDialog.WHAT_EXIT_TIMEOUT) {
            dialog.exitPressedOnce = false;
        }
    }
}
