/*
 * An RxJava Action that hooks a LivePresenterImpl into the global MQTT client: the presenter
 * becomes the client's callback listener and an observer of LiveMQTTMsgObserved, then the current
 * channel is subscribed.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.notice.observer.LiveMQTTMsgObserved;

import io.reactivex.functions.Action;

final class LiveSubscribeAction implements Action {
    final LivePresenterImpl presenter;

    LiveSubscribeAction(LivePresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        MQTTClient mqttClient = PumpkinGlobal.mMQTT;
        if (mqttClient != null) {
            mqttClient.setOnMQTTCallbackListener(presenter);
            // The channels in presenter.mChannelIds are dropped before getCrtChannelId is
            // subscribed; with no client, nothing happens, not even the observer registration.
            mqttClient.unSubscribeLiveBroadcast(presenter.mChannelIds);
            LiveMQTTMsgObserved.getInstance().addObserver(presenter);
            mqttClient.subscribeLiveBroadcast(presenter.getCrtChannelId());
        }

    }
}
