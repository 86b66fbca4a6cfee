/*
 * Handles the confirm dialog on the personal information activity. Cancel clears the shared
 * headUrl, logs D9 and finishes. Confirm logs D8 and sends MSG_SAVE to the handler. Back only
 * dismisses the dialog.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;

class LogoutDialogListener implements ConfirmDialog.ClickListenerInterface{

	final PersonalInformationActivity activity;
	final ConfirmDialog dialog;

	LogoutDialogListener(PersonalInformationActivity activity, ConfirmDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void doCancel() {
		LoginUserManager.getInstance().headUrl = "";
		VCLogGlobal.getInstance().setActionLog("D9");
		// Finishing from cancel never sends MSG_SAVE, so edits made on the page are not saved.
		activity.finish();
	}

	@Override
	public void doConfirm() {
		VCLogGlobal.getInstance().setActionLog("D8");
		activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_SAVE);
	}

	@Override
	public void onBack() {
		dialog.dismiss();
	}
}
