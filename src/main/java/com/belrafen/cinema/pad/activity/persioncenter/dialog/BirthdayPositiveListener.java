/*
 * This positive-button listener writes the confirmed date into the birthday field. It sets
 * birthdayChanged by comparing the date with the stored user_date_of_birth, and posts the matching
 * state message so the dialog can update.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;

class BirthdayPositiveListener implements ChoiceDialog.PositiveOnClick {
    final PersonalInfoDialog dialog;

    BirthdayPositiveListener(PersonalInfoDialog personalInfoDialog) {
        this.dialog = personalInfoDialog;
    }

    @Override
    public void onPositiveClick(String chooseDate) {
        this.dialog.birthdayText.setText(chooseDate);
        if (!chooseDate.equals(this.dialog.userInfo.user_date_of_birth)) {
            this.dialog.birthdayChanged = true;
            this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_UPDATE_STATE);
            return;
        }
        // This branch is reached only when the chosen text equals the stored date exactly. The
        // flag is then cleared, so an earlier change is undone.
        this.dialog.birthdayChanged = false;
        this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_NO_CHANGE_STATE);
    }
}
