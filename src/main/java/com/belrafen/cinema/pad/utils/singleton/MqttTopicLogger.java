/*
 * MQTT listener for history messages. It takes no action: it only writes each received message and
 * each send confirmation, with its id and type, to the info log under the PumpkinAppGlobal tag.
 */
package com.belrafen.cinema.pad.utils.singleton;

import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 历史记录 mqtt 消息的发送结果，只记录日志
 */
class MqttTopicLogger implements MQTTClient.MQTTReceiveListener {

    final PumpkinAppGlobal global;

    MqttTopicLogger(PumpkinAppGlobal global) {
        this.global = global;
    }

    @Override
    public void receiveMessage(String topic, MqttMessage message) {
        BelrafenLogUtil.i("PumpkinAppGlobal", "historyMessage receive, topic:" + topic + " message:" + message);
    }

    @Override
    public void sendMessageSuccess(int messageId, MQTT.message_type msgType) {
        BelrafenLogUtil.i("PumpkinAppGlobal", "historyMessage sent, id:" + messageId + " type:" + msgType);
    }
}
