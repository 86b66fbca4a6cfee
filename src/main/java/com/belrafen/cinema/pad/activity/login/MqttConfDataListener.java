/*
 * After configuration data loads, makes sure MQTT is connected for MultifunctionActivity. With no
 * client yet it connects a new one, provided the config flag reports success. With an existing
 * client it reconnects it and registers MqttReconnectListener, which falls back to a fresh connect
 * if reconnecting fails. Failure does nothing.
 */
package com.belrafen.cinema.pad.activity.login;

import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

class MqttConfDataListener implements PumpkinAppGlobal.OnRequestConfDataListener {
    final MultifunctionActivity activity;

    MqttConfDataListener(MultifunctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetConfDataSuccess() {
        if (PumpkinGlobal.mMQTT == null) {
            PumpkinAppGlobal.getInstance();
            if (PumpkinAppGlobal.isGetConfDataSuccess) {
                PumpkinGlobal.getInstance().connectMqtt("MultifunctionActivity");
            }
        } else {
            PumpkinGlobal.mMQTT.reConnect();
            PumpkinGlobal.mMQTT.setReConnectListener(new MqttReconnectListener(this));
        }
    }

    @Override
    public void onGetConfDataFail() {
    }
}
