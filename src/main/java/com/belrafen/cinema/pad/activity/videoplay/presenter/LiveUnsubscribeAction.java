/*
 * An RxJava Action that detaches a LivePresenterImpl from live broadcasts by unsubscribing
 * presenter.mChannelIds on the global MQTT client.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.notice.observer.LiveMQTTMsgObserved;

import io.reactivex.functions.Action;

final class LiveUnsubscribeAction implements Action {
    final LivePresenterImpl presenter;

    LiveUnsubscribeAction(LivePresenterImpl presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        MQTTClient mqttClient = PumpkinGlobal.mMQTT;
        if (mqttClient != null) {
            mqttClient.unSubscribeLiveBroadcast(presenter.mChannelIds);
        }

        // Outside the null check, so the presenter stops observing LiveMQTTMsgObserved even when
        // no MQTT client exists.
        LiveMQTTMsgObserved.getInstance().removeObserver(presenter);
    }
}
