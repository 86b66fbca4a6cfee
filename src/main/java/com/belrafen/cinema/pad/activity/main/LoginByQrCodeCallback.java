/*
 * Handles the result of a QR code login request. Success does nothing here; failure shows the
 * login_by_qr_failed string as a toast with duration argument 2000.
 */
package com.belrafen.cinema.pad.activity.main;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.scan.LoginByQrCodeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

class LoginByQrCodeCallback extends ObserverCallback<LoginByQrCodeResult> {
        final MainActivity activity;
        LoginByQrCodeCallback(MainActivity a) { this.activity = a; }

        @Override
        public void onSuccess(LoginByQrCodeResult loginByQrCodeResult) {
        }

        @Override
        public void onFailed(String error) {
            ToastUtil.showToast(activity.getResources().getString(R.string.login_by_qr_failed), 2000);
        }
    }
