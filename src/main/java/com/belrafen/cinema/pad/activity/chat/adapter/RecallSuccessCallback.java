/*
 * Handles the server reply to a recall sent from MyVoiceListener. Failures are ignored; only a
 * non-null reply whose content status is true sets the message info status to "1" and makes the
 * row view show the recalled state.
 */
package com.belrafen.cinema.pad.activity.chat.adapter;

import com.belrafen.cinema.pad.entity.livevoice.WithdrawMessageResultEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class RecallSuccessCallback extends ObserverCallback<WithdrawMessageResultEntity> {
    final MyVoiceListener item;

    RecallSuccessCallback(MyVoiceListener item) {
        this.item = item;
    }

    @Override
    public void onFailed(String msg) { }

    @Override
    public void onSuccess(WithdrawMessageResultEntity result) {
        if (result == null || result.getContent() == null || !result.getContent().isStatus()) {
            return;
        }
        this.item.info.setMessageStatus("1");
        this.item.view.showRecallSuccess();
    }
}
