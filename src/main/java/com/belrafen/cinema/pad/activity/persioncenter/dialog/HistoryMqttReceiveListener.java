/*
 * Receives MQTT callbacks for an action started from a history item and ignores both incoming
 * messages and send confirmations; it keeps the HistoryItemListener passed to it.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class HistoryMqttReceiveListener implements MQTTClient.MQTTReceiveListener {
    final HistoryItemListener owner;

    HistoryMqttReceiveListener(HistoryItemListener historyItemListener) {
        this.owner = historyItemListener;
    }

    @Override
    public void receiveMessage(String topic, MqttMessage message) {

    }

    @Override
    public void sendMessageSuccess(int messageId, MQTT.message_type messageType) {

    }
}
