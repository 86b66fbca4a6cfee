/*
 * Reacts to the configuration-data request started from LoginDialog. On success it moves focus to
 * the identify-code field and starts the code countdown timer. On failure it shows the
 * conf_data_fail_tip toast and leaves the dialog unchanged.
 */
package com.belrafen.cinema.pad.activity.login;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;

class LoginDialogConfDataListener implements PumpkinAppGlobal.OnRequestConfDataListener {
    final LoginDialog dialog;

    LoginDialogConfDataListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGetConfDataSuccess() {
        dialog.identifyCodeEt.requestFocus();
        dialog.codeCountDownTimer.start();
    }

    @Override
    public void onGetConfDataFail() {
        ToastUtil.showToast(R.string.conf_data_fail_tip, 2000);
    }
}
