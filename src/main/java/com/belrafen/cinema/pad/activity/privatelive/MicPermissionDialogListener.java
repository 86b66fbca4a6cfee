/*
 * Handles the two buttons of the microphone-permission dialog. Cancel only closes the dialog.
 * Confirm closes it and opens the system permission page through PermissionManagerUtils, using the
 * application context rather than the activity.
 */
package com.belrafen.cinema.pad.activity.privatelive;

import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.utils.DialogUtils;
import com.belrafen.cinema.pad.utils.PermissionManagerUtils;

class MicPermissionDialogListener implements DialogUtils.OnClickListener {
    final PrivateLiveActivity activity;
    final DialogUtils mDialog;

    MicPermissionDialogListener(PrivateLiveActivity activity, DialogUtils mDialog) {
        this.activity = activity;
        this.mDialog = mDialog;
    }

    @Override
    public void cancel() {
        mDialog.dismiss();
    }

    @Override
    public void enter() {
        // Cleared before leaving for the settings page. VoiceRecordingCallback sets this flag when
        // it asks for the microphone.
        activity.pausedByDialog = false;
        mDialog.dismiss();
        PermissionManagerUtils.jumpPermissionManagerPage(PumpkinApplication.getInstance().getApplicationContext());
    }
}
