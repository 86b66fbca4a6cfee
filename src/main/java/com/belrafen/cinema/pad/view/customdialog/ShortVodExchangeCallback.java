/*
 * Network callback for a ShortVodPayDialog order. A successful result is passed whole to
 * dialog.handlePayResult, while a failure only shows its message through ToastUtil without
 * touching the dialog.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.belrafen.cinema.pad.entity.vodpay.UserExchangeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * Result of the seed exchange order.
 */
class ShortVodExchangeCallback extends ObserverCallback<UserExchangeResult> {
    final ShortVodPayDialog dialog;

    ShortVodExchangeCallback(ShortVodPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(UserExchangeResult result) {
        dialog.handlePayResult(result);
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(msg, 2000);
    }
}
