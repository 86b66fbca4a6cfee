/*
 * When a date is confirmed in the choice dialog, this listener shows it in PersonalInfoDialog's
 * birthday field. It records whether the date differs from the stored birth date and posts either
 * the update-state or the no-change-state message to that dialog's handler.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;

class BirthdayDateListener implements ChoiceDialog.PositiveOnClick {
    final PersonalInfoDialog dialog;

    BirthdayDateListener(PersonalInfoDialog personalInfoDialog) {
        this.dialog = personalInfoDialog;
    }

    @Override
    public void onPositiveClick(String chooseDate) {
        this.dialog.birthdayText.setText(chooseDate);
        // The comparison is exact string equality. The chosen date must match the format of
        // user_date_of_birth, or an unchanged date is counted as a change.
        if (!chooseDate.equals(this.dialog.userInfo.user_date_of_birth)) {
            this.dialog.birthdayChanged = true;
            this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_UPDATE_STATE);
            return;
        }
        this.dialog.birthdayChanged = false;
        this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_NO_CHANGE_STATE);
    }
}
