/*
 * When the shared MQTT client reports that reconnecting failed, asks PumpkinGlobal to open a new
 * connection tagged with the caller name MultifunctionActivity.
 */
package com.belrafen.cinema.pad.activity.login;

import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

class MqttReconnectListener implements MQTTClient.reConnectListener {
    final MqttConfDataListener callback;

    MqttReconnectListener(MqttConfDataListener callback) {
        this.callback = callback;
    }

    @Override
    public void reConnetFailed() {
        PumpkinGlobal.getInstance().connectMqtt("MultifunctionActivity");
    }
}
