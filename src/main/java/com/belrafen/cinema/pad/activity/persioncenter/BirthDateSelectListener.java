/*
 * Shows the confirmed birthday string and keeps birthdayChanged in step with it. It sends
 * MSG_HIGHLIGHT_SAVE when the string differs from the stored user_date_of_birth and
 * MSG_RESET_SAVE_COLOR when it matches.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;

class BirthDateSelectListener implements ChoiceDialog.PositiveOnClick{

	final PersonalInformationActivity activity;

	BirthDateSelectListener(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick(String s) {
		activity.birthdayText.setText(s);
		// Picking the stored date again clears the flag, so an earlier change no longer lights up
		// the save control.
		if (!s.equals(activity.userInfo.user_date_of_birth)) {
			activity.birthdayChanged = true;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_HIGHLIGHT_SAVE);
		} else {
			activity.birthdayChanged = false;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_RESET_SAVE_COLOR);
		}
	}
}
