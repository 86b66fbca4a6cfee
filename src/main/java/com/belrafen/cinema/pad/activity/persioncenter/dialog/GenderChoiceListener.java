/*
 * Applies the gender picked in the choice dialog to PersonalInfoDialog: option one stores "1" with
 * the male label, and option two stores "2" with the female label. Each option logs its own action
 * code. It then compares the code with the stored user_gender, sets genderChanged, and posts the
 * update-state or no-change-state message.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;

class GenderChoiceListener implements ChoiceDialog.OnItemClickListener {
    final PersonalInfoDialog dialog;

    GenderChoiceListener(PersonalInfoDialog personalInfoDialog) {
        this.dialog = personalInfoDialog;
    }

    @Override
    public void onOneClick() {
        VCLogGlobal.getInstance().setActionLog("D4");
        this.dialog.genderText.setText(R.string.male);
        this.dialog.gender = "1";
        // This is a string comparison, so the stored gender must hold "1" or "2" as text to match.
        // For example, a stored "1" plus option one counts as no change.
        if (!this.dialog.gender.equals(this.dialog.userInfo.user_gender)) {
            this.dialog.genderChanged = true;
            this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_UPDATE_STATE);
            return;
        }
        this.dialog.genderChanged = false;
        this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_NO_CHANGE_STATE);
    }

    @Override
    public void onTwoClick() {
        VCLogGlobal.getInstance().setActionLog("D5");
        this.dialog.genderText.setText(R.string.female);
        this.dialog.gender = "2";
        // Same check as option one, but against code "2".
        if (!this.dialog.gender.equals(this.dialog.userInfo.user_gender)) {
            this.dialog.genderChanged = true;
            this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_UPDATE_STATE);
            return;
        }
        this.dialog.genderChanged = false;
        this.dialog.messageHandler.sendEmptyMessage(PersonalInfoDialog.PERSONAL_INFORMATION_NO_CHANGE_STATE);
    }
}
