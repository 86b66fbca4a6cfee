/*
 * Turns local UPDATEPROGRESS broadcasts into work for ProgressDialogActivity. An isERROR extra of
 * 1 closes the activity. Otherwise the progress extra is posted to the activity's handler as
 * message 16, so the views are updated by ProgressHandlerCallback.
 */
package com.belrafen.cinema.pad.activity.upgradeprogress;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProgressBroadcastReceiver extends BroadcastReceiver {

    final ProgressDialogActivity activity;

    ProgressBroadcastReceiver(ProgressDialogActivity progressDialogActivity) {
        this.activity = progressDialogActivity;

    }

    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("UPDATEPROGRESS")) {
            // Missing extras default to 0, so an intent without a progress extra shows 0 and is
            // not treated as an error.
            int bytes = intent.getIntExtra("progress", 0);
            int is_error = intent.getIntExtra("isERROR", 0);
            if (is_error == 1) {
                activity.finish();
            } else {
                android.os.Message msg = activity.handler.obtainMessage();
                // 16 matches progressMessageWhat in the activity and the progress case in
                // ProgressHandlerCallback.
                msg.what = 16;
                msg.arg1 = bytes;
                activity.handler.sendMessage(msg);
            }
        }
    }
}
