/*
 * Passes the outcome of fetching a share QR code on to the screen's callback. Success hands the
 * entity over unchanged, and failure forwards the message with source code 9 so the view knows
 * which request failed.
 */
package com.belrafen.cinema.pad.activity.moviedetail.model;

import com.belrafen.cinema.pad.entity.videodetail.ShareQrCodeEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class ShareQrCodeObserver extends ObserverCallback<ShareQrCodeEntity> {

    final MovieDetailModelImpl model;

    final MovieDetailCallback callback;

    ShareQrCodeObserver(MovieDetailModelImpl model, MovieDetailCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ShareQrCodeEntity shareQrCodeEntity) {

        callback.getShareQrCodeSuccess(shareQrCodeEntity);

    }

    @Override
    public void onFailed(String message) {
        callback.onFailed(message, 9);
    }
}
