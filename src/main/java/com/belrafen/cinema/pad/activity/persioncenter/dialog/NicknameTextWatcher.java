/*
 * Tracks whether the nickname typed in PersonalInfoDialog differs from the stored one. On every
 * text change it sets nicknameChanged and posts the matching state message; the before and after
 * hooks do nothing.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class NicknameTextWatcher implements TextWatcher {
    final PersonalInfoDialog dialog;

    NicknameTextWatcher(PersonalInfoDialog personalInfoDialog) {
        this.dialog = personalInfoDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Surrounding spaces are trimmed before comparing, so a stored "Tom" and a typed " Tom "
        // count as unchanged. The else branch tests the exact opposite condition, so exactly one
        // message is sent per change.
        if (!this.dialog.nicknameEdit.getText().toString().trim().equals(this.dialog.userInfo.user_nickname)) {
            this.dialog.nicknameChanged = true;
            this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_UPDATE_STATE);
        } else if (this.dialog.nicknameEdit.getText().toString().trim().equals(this.dialog.userInfo.user_nickname)) {
            this.dialog.nicknameChanged = false;
            this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_NO_CHANGE_STATE);
        }
    }
}
