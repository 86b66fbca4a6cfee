/*
 * Receives MQTT callbacks on behalf of a history handler and ignores both incoming messages and
 * send confirmations; neither method uses the stored handler.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class EmptyMqttReceiveListener implements MQTTClient.MQTTReceiveListener {
    final HistoryDialog.HistoryHandler holder;

    EmptyMqttReceiveListener(HistoryDialog.HistoryHandler holder) {
        this.holder = holder;
    }

    @Override
    public void receiveMessage(String topic, MqttMessage message) {
    }

    @Override
    public void sendMessageSuccess(int messageId, MQTT.message_type type) {
    }
}
