package com.belrafen.cinema.pad.view.customdialog;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.pumkinlab.GetOrderResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * The new order number goes on to the order whose QR code the user scans to pay.
 */
class LabGetOrderCallback extends ObserverCallback<GetOrderResult> {
    final LabPayDialog dialog;

    LabGetOrderCallback(LabPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(GetOrderResult result) {
        if (result != null && result.content != null && !TextUtils.isEmpty(result.content.order_no)) {
            dialog.createPlaybackControlOrder(result.content.order_no);
        }
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(msg, 2000);
    }
}
