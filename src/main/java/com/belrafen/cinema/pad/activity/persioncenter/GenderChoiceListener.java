/*
 * Handles the gender dialog. Each option logs its action, shows the gender text and stores a code
 * in activity.gender: "1" for the first item with the male string, "2" for the second with the
 * female string. It then compares that code with the stored user_gender.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;

class GenderChoiceListener implements ChoiceDialog.OnItemClickListener {

	final PersonalInformationActivity activity;

	GenderChoiceListener(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOneClick() {
		// 选择男
		VCLogGlobal.getInstance().setActionLog("D4");
		activity.genderText.setText(R.string.male);
		activity.gender = "1";
		// For example, with user_gender "1", choosing male gives equal strings, so genderChanged
		// becomes false and the save colour resets. Choosing female gives "2", which sets the flag
		// and highlights save.
		if (!activity.gender.equals(activity.userInfo.user_gender)) {
			activity.genderChanged = true;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_HIGHLIGHT_SAVE);
		} else {
			activity.genderChanged = false;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_RESET_SAVE_COLOR);
		}
	}

	@Override
	public void onTwoClick() {
		// 选择女
		VCLogGlobal.getInstance().setActionLog("D5");
		activity.genderText.setText(R.string.female);
		activity.gender = "2";
		if (!activity.gender.equals(activity.userInfo.user_gender)) {
			activity.genderChanged = true;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_HIGHLIGHT_SAVE);
		} else {
			activity.genderChanged = false;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_RESET_SAVE_COLOR);
		}
	}
}
