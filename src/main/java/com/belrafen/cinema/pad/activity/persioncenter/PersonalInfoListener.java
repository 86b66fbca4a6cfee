/*
 * Handles events from the personal info dialog for MineFragment. A request to change the avatar
 * opens a camera-or-album choice, handled by PhotoChoiceListener through this listener. When the
 * dialog closes with needRefresh set, the fragment rebinds the current user.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.PersonalInfoDialog;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.view.customdialog.ChoiceDialog;

class PersonalInfoListener implements PersonalInfoDialog.OnPersonalInfoListener {

    final MineFragment outerFragment;

    PersonalInfoListener(MineFragment fragment){
        outerFragment = fragment;
    }

    @Override
    public void onClickUpdateHead() {
        ChoiceDialog.choiceItem(outerFragment.getActivity(), R.string.choice_head_title,
                R.string.photograph, R.string.photo_album, new PhotoChoiceListener(this));
    }

    @Override
    public void onDialogDismiss(boolean needRefresh) {
        if (needRefresh) {
            UserInfo info = LoginUserManager.getInstance().getUserInfo();
            if (info != null) {
                outerFragment.bindUserInfo(info);
            }
        }
    }

}
