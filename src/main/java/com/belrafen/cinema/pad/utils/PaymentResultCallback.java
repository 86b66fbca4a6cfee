/*
 * Receives a payment result response; success only writes an info log under the tag "PAY", and
 * failure does nothing.
 */
package com.belrafen.cinema.pad.utils;

import android.util.Log;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

final class PaymentResultCallback extends ObserverCallback<ResponseEntity> {
    @Override
    public void onSuccess(ResponseEntity responseEntity) {
        Log.i("PAY", "isSuccessful");
    }

    @Override
    public void onFailed(String message) {

    }
}
