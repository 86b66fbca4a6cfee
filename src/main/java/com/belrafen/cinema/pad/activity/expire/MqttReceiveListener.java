/*
 * Implements the MQTT client's receive listener for the activity; both callbacks have empty
 * bodies, so incoming messages and send confirmations change nothing here.
 */
package com.belrafen.cinema.pad.activity.expire;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttReceiveListener implements MQTTClient.MQTTReceiveListener {
    final NewExpireActivity activity;

    MqttReceiveListener(NewExpireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receiveMessage(String topic, MqttMessage message) {

    }

    @Override
    public void sendMessageSuccess(int msgId, MQTT.message_type type) {

    }
}
