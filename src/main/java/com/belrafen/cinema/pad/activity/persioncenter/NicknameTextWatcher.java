/*
 * Tracks nickname edits. After every text change it compares the trimmed field text with the
 * stored user_nickname, sets nicknameChanged and asks the handler to highlight or reset the save
 * control.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.text.Editable;
import android.text.TextWatcher;

class NicknameTextWatcher implements TextWatcher {

	final PersonalInformationActivity activity;

	NicknameTextWatcher(PersonalInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimming makes "Tom " equal "Tom", so added surrounding spaces alone never count as a
		// change. A null user_nickname never matches, so any text marks the nickname changed.
		if (!activity.nicknameEdit.getText().toString().trim().equals(activity.userInfo.user_nickname)) {
			activity.nicknameChanged = true;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_HIGHLIGHT_SAVE);
		} else if (activity.nicknameEdit.getText().toString().trim().equals(activity.userInfo.user_nickname)) {
			activity.nicknameChanged = false;
			activity.handler.sendEmptyMessage(PersonalInformationActivity.MSG_RESET_SAVE_COLOR);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
