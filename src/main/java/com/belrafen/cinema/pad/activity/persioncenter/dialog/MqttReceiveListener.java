/*
 * MQTT receive listener holding a CollectSwipeListener, with message and send-success callbacks
 * that both do nothing. Attaching it therefore has no effect on incoming or sent messages.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttReceiveListener implements MQTTClient.MQTTReceiveListener {
    final CollectSwipeListener listener;

    MqttReceiveListener(CollectSwipeListener collectSwipeListener) {
        this.listener = collectSwipeListener;
    }

    @Override
    public void receiveMessage(String s, MqttMessage mqttMessage) {
    }

    @Override
    public void sendMessageSuccess(int i, MQTT.message_type messageType) {
    }
}
