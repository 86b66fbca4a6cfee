package com.belrafen.cinema.pad.view.customdialog;

import android.view.View;

import com.belrafen.cinema.pad.entity.user.UserResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;

/**
 * After the pay_success push: stores the refreshed user and swaps the pay page for the success
 * panel with the phone number and the new end date.
 */
class InternationalUserCallback extends ObserverCallback<UserResult> {
    final InternationalRenewDialog dialog;

    InternationalUserCallback(InternationalRenewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(UserResult result) {
        if (result == null || result.content == null) {
            return;
        }
        LoginUserManager.getInstance().setUserInfo(result.content);
        dialog.webView.setVisibility(View.GONE);
        dialog.paySuccessView.setVisibility(View.VISIBLE);
        dialog.paySuccessView.setData(result.content.user_phone_noscreat, result.content.international_user_end_date);
    }

    @Override
    public void onFailed(String msg) {
    }
}
