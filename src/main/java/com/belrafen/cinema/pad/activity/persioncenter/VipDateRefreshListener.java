/*
 * When the renew dialog is dismissed, reads the current user info from LoginUserManager. It writes
 * that info's user_vip_end_date, followed by " 到期", into the fragment's end date text.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import android.content.DialogInterface;

import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

class VipDateRefreshListener implements RenewDialog.OnDismissListener {

	final MineFragment mineFragment;

	VipDateRefreshListener(MineFragment mineFragment) {
		this.mineFragment = mineFragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Reading at dismiss time picks up whatever user info is stored by then.
		UserInfo userInfo = LoginUserManager.getInstance().getUserInfo();
		mineFragment.vipEndDateText.setText(userInfo.user_vip_end_date + " 到期");
	}
}
