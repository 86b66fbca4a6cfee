/*
 * Turns the result of a Retrofit version check into a handler message for CheckAppUtil. A
 * successful response with a body posts its content under MSG_UPDATE_CHECKED. Failures,
 * unsuccessful responses and empty bodies post nothing.
 */
package com.belrafen.cinema.pad.utils;

import android.os.Message;

import com.belrafen.cinema.pad.entity.AppInfoEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AppInfoCallback implements Callback<AppInfoEntity> {
    /**
     * Owner whose handler receives the message, so util.handler must exist before a response
     * arrives.
     */
    final CheckAppUtil util;

    AppInfoCallback(CheckAppUtil util) {
        this.util = util;
    }

    @Override
    public void onResponse(Call<AppInfoEntity> call, Response<AppInfoEntity> response) {
        if (response.isSuccessful()) {
            AppInfoEntity versionCheckResult = response.body();
            if (versionCheckResult != null) {
                Message message = util.handler.obtainMessage();
                // MSG_UPDATE_CHECKED carries the content of the version check result.
                message.what = CheckAppUtil.MSG_UPDATE_CHECKED;
                message.obj = versionCheckResult.content;
                util.handler.sendMessage(message);
            }
        }
    }

    @Override
    public void onFailure(Call<AppInfoEntity> call, Throwable t) {

    }
}
