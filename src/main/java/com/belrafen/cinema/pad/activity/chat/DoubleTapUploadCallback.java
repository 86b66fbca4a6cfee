/*
 * Receives the response of the double-tap count upload. A successful response is accepted with no
 * further action, and the callback keeps a reference to the tap handler that created it.
 */
package com.belrafen.cinema.pad.activity.chat;

import com.belrafen.cinema.pad.entity.common.ResponseEntity;
import com.belrafen.cinema.pad.network.BaseRetrofitCallBack;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

final class DoubleTapUploadCallback extends BaseRetrofitCallBack<ResponseEntity> {
    final DoubleTapHandler handler;

    DoubleTapUploadCallback(DoubleTapHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(@NotNull Call<ResponseEntity> call, @NotNull Response<ResponseEntity> response, ResponseEntity responseEntity) {

    }
}
