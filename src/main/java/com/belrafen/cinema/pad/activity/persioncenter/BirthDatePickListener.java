/*
 * Handles the birthday picker's confirm. It shows the chosen date, then compares it with the
 * stored user_date_of_birth to set birthdayChanged and either highlight or reset the save control.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;

class BirthDatePickListener implements ChoiceDialog.PositiveOnClick{

	final PersonalInformationActivity activity;

	BirthDatePickListener(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositiveClick(String dateStr) {
		activity.birthdayText.setText(dateStr);
		// This is plain string equality: a pick identical to the stored birthday counts as
		// unchanged and resets the save colour.
		if (!dateStr.equals(activity.userInfo.user_date_of_birth)) {
			activity.birthdayChanged = true;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_HIGHLIGHT_SAVE);
		} else {
			activity.birthdayChanged = false;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_RESET_SAVE_COLOR);
		}
	}
}
