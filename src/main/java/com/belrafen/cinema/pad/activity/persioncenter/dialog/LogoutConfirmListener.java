/*
 * Handles the three outcomes of the confirm dialog shown over PersonalInfoDialog, and each of the
 * first two logs its own action code. Cancel clears the login manager's head image URL and calls
 * sendData. Confirm posts MSG_SAVE and uploads the user info only when infoUpdated is set. Back
 * just dismisses the confirm dialog.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class LogoutConfirmListener implements ConfirmDialog.ClickListenerInterface {
    final PersonalInfoDialog dialog;
    final ConfirmDialog confirmDialog;

    LogoutConfirmListener(PersonalInfoDialog personalInfoDialog, ConfirmDialog confirmDialog) {
        this.dialog = personalInfoDialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void doCancel() {
        LoginUserManager.getInstance().headUrl = "";
        VCLogGlobal.getInstance().setActionLog("D9");
        this.dialog.sendData();
    }

    @Override
    public void doConfirm() {
        VCLogGlobal.getInstance().setActionLog("D8");
        this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.MSG_SAVE);
        // When nothing was marked as updated, the upload is skipped and only MSG_SAVE is posted.
        if (this.dialog.infoUpdated) {
            this.dialog.uploadUserInfo();
        }
    }

    @Override
    public void onBack() {
        this.confirmDialog.dismiss();
    }
}
