/*
 * Network callback for the QR-code request of a ShortVodScanPayDialog. On success the whole result
 * goes to showQrCode; on failure only the message is shown through ToastUtil, so the dialog keeps
 * whatever it showed.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.belrafen.cinema.pad.entity.vodpay.VodPayQRCodeResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * Fills the scan-to-pay dialog with the QR code of the order.
 */
class ShortVodQrCodeCallback extends ObserverCallback<VodPayQRCodeResult> {
    final ShortVodScanPayDialog dialog;

    ShortVodQrCodeCallback(ShortVodScanPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(VodPayQRCodeResult result) {
        dialog.showQrCode(result);
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(msg, 2000);
    }
}
