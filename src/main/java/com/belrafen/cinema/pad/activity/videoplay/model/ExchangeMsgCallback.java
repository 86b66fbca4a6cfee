/*
 * Relays the interactive-message request's outcome from the network layer's ObserverCallback to a
 * VideoPlayCallback: success hands the ExchangeMsgResult straight to getExchangeMsgSuccess, and
 * failure passes its error string to onFailed.
 */
package com.belrafen.cinema.pad.activity.videoplay.model;

import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

class ExchangeMsgCallback extends ObserverCallback<ExchangeMsgResult> {
    final VideoPlayModelImpl model;
    final VideoPlayCallback callback;

    ExchangeMsgCallback(VideoPlayModelImpl model, VideoPlayCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ExchangeMsgResult result) {
        this.callback.getExchangeMsgSuccess(result);
    }

    @Override
    public void onFailed(String error) {
        this.callback.onFailed(error);
    }

}
