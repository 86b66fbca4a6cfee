package com.belrafen.cinema.pad.view.customdialog;

import android.os.Handler;
import android.os.Message;

/**
 * Brings MQTT results of the lab pay dialog to the main thread.
 */
class PayHandler extends Handler {
    final LabPayDialog dialog;

    PayHandler(LabPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The unread count of MSG_NOTICE_UPDATE is already stored; screens read it on resume.
        if (msg.what == LabPayDialog.MSG_PAY_SUCCESS && dialog.listener != null) {
            dialog.listener.onPaySuccess(dialog.getBusinessType());
        }
    }
}
