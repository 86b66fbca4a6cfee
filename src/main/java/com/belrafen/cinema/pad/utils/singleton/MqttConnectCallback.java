/*
 * Takes the server reply that carries MQTT connection parameters and, when it has content, builds
 * the shared MQTTClient from the run mode, client id, app id, session id and returned token. It
 * then sends the client's messages to NoticeManager's handler and tells the global listener, if
 * one is set, whether fetching the parameters succeeded or failed.
 */
package com.belrafen.cinema.pad.utils.singleton;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.mqtt.MQTTResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.NoticeManager;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

/**
 * 获取连接参数成功后创建mqtt客户端
 */
class MqttConnectCallback extends ObserverCallback<MQTTResult> {


    final PumpkinGlobal global;
    final String sessionId;
    final String clientId;
    final int appId;

    MqttConnectCallback(PumpkinGlobal global, String sessionId, String clientId, int appId) {
        this.global = global;
        this.sessionId = sessionId;
        this.clientId = clientId;
        this.appId = appId;
    }

    @Override
    public void onSuccess(MQTTResult result) {
        // A null result or null content ends here without any notice: no client is created and
        // neither listener method is called.
        if (result != null && result.content != null) {
            BelrafenLogUtil.d("MQTTClient", "connectMqtt sessionId：" + sessionId + "    cId:" + clientId);
            PumpkinGlobal.mMQTT = new MQTTClient(global.mRunMode, clientId, String.valueOf(appId), sessionId, result.content.token);
            PumpkinGlobal.mMQTT.setHandler(NoticeManager.getInstance().getHandler());
            if (global.onRequestMqttListener != null) {
                global.onRequestMqttListener.onGetMqttDataSuccess();
            }
        }

    }

    @Override
    public void onFailed(String msg) {
        BelrafenLogUtil.d("MQTTClient", "connectMqtt failed：" + msg);
        if (global.onRequestMqttListener != null) {
            global.onRequestMqttListener.onGetMqttDataFail();
        }
    }
}
