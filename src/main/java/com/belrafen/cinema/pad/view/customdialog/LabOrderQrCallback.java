/*
 * Callback for the playback speed control order request that turns the returned pay link into a QR
 * bitmap. The link carries size placeholders that are filled with the image view's current pixel
 * size.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.text.TextUtils;

import com.belrafen.cinema.pad.entity.pumkinlab.PlaybackSpeedControlOrderResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.GenerateQrCodeUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;

/**
 * Shows the order's pay link as a QR code. The payment itself is reported later over MQTT.
 */
class LabOrderQrCallback extends ObserverCallback<PlaybackSpeedControlOrderResult> {
    final LabPayDialog dialog;

    LabOrderQrCallback(LabPayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(PlaybackSpeedControlOrderResult result) {
        // A missing result, content or URL leaves the QR image as it was, without a toast.
        if (result == null || result.content == null || TextUtils.isEmpty(result.content.order_url)) {
            return;
        }
        // Sizes are read when the result arrives; before the view is laid out both are 0.
        int width = dialog.qrImage.getWidth();
        int height = dialog.qrImage.getHeight();
        // Every occurrence of each placeholder is replaced; for a 300 by 300 view both become
        // "300".
        String url = result.content.order_url.replace("<width>", String.valueOf(width))
                .replace("<height>", String.valueOf(height));
        // The bitmap is made at the view's own size, matching the size written into the URL.
        dialog.qrImage.setImageBitmap(GenerateQrCodeUtil.createQRImage(url, width, height));
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(msg, 2000);
    }
}
