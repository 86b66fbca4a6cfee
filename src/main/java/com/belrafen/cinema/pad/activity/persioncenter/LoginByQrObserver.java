/*
 * Receives the result of a QR-code login request for MineFragment. A failure shows the
 * login_by_qr_failed string as a toast for 2000 ms.
 */
package com.belrafen.cinema.pad.activity.persioncenter;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.scan.LoginByQrCodeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

class LoginByQrObserver extends ObserverCallback<LoginByQrCodeResult> {

	final MineFragment mineFragment;

	LoginByQrObserver(MineFragment mineFragment) {
		this.mineFragment = mineFragment;
	}

	@Override
	public void onSuccess(LoginByQrCodeResult loginByQrCodeResult) {

	}

	@Override
	public void onFailed(String errorMsg) {
		// The text is read through the fragment's resources, so the fragment must still be
		// attached to an activity when this runs.
		ToastUtil.showToast(mineFragment.getResources().getString(R.string.login_by_qr_failed), 2000);
	}
}
