/*
 * Handles the confirm dialog shown when leaving the page. Cancel clears the shared head URL and
 * finishes without sending a save, confirm asks the handler to save, and back only closes the
 * dialog.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class ExitDialogListener implements ConfirmDialog.ClickListenerInterface {

	final PersonalInformationActivity activity;
	final ConfirmDialog confirmDialog;

	ExitDialogListener(PersonalInformationActivity activity, ConfirmDialog confirmDialog) {
		this.activity = activity;
		this.confirmDialog = confirmDialog;
	}

	@Override
	public void doCancel() {
		VCLogGlobal.getInstance().setActionLog("D9");
		//退出时将头像置为空
		LoginUserManager.getInstance().headUrl = "";
		// Finishing here never sends MSG_SAVE, so pending edits on the page are dropped.
		activity.finish();
	}

	@Override
	public void doConfirm() {
		VCLogGlobal.getInstance().setActionLog("D8");
		activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_SAVE);
	}

	@Override
	public void onBack() {
		confirmDialog.dismiss();
	}
}
