/*
 * Handles the three buttons of the overlay-permission confirm dialog in the player. Cancel and
 * back log the same action code and close the dialog. Confirm logs its own code and opens the
 * system overlay-permission screen for this app.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;
import android.net.Uri;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class OverlayPermissionDialogListener implements ConfirmDialog.ClickListenerInterface {
    final ConfirmDialog dialog;
    final PlayActivityNewPlayer player;

    OverlayPermissionDialogListener(PlayActivityNewPlayer playActivity, ConfirmDialog confirmDialog) {
        this.player = playActivity;
        this.dialog = confirmDialog;
    }

    @Override
    public void doCancel() {
        VCLogGlobal.getInstance().setActionLog("BC16");
        this.dialog.dismiss();
    }

    @Override
    public void doConfirm() {
        VCLogGlobal.getInstance().setActionLog("BC15");
        // The "package:" URI opens the settings page scoped to this app's own package, not the
        // general list of apps.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.player.getPackageName()));
        // Request code 1001 is how the activity's onActivityResult tells this return apart from
        // other results. Confirm leaves the dialog showing; only cancel and back dismiss it.
        this.player.startActivityForResult(intent, 1001);
    }

    @Override
    public void onBack() {
        VCLogGlobal.getInstance().setActionLog("BC16");
        this.dialog.dismiss();
    }
}
