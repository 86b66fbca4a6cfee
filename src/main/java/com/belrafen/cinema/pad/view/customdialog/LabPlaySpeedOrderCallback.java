/*
 * Result callback for the seed exchange order. A reported success goes to the lab dialog's
 * listener with the dialog's business type. Otherwise the user sees a toast.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.pumkinlab.PlaySpeedOrderResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * Result of the seed exchange. Only an order the server reports as successful counts as paid.
 */
class LabPlaySpeedOrderCallback extends ObserverCallback<PlaySpeedOrderResult> {
    final LabPayDialog dialog;

    LabPlaySpeedOrderCallback(LabPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(PlaySpeedOrderResult result) {
        // Either success flag is enough; a null result or content, or both flags false, falls to
        // the pay-fail toast.
        if (result != null && result.content != null && (result.content.is_success || result.content.success)) {
            if (dialog.listener != null) {
                // The business type is read from the dialog when the result arrives.
                dialog.listener.onPaySuccess(dialog.getBusinessType());
            }
        } else {
            ToastUtil.showToast(R.string.pay_fail, 2000);
        }
    }

    @Override
    public void onFailed(String msg) {
        // A request failure shows the message passed in, not the generic pay-fail text.
        ToastUtil.showToast(msg, 2000);
    }
}
