/*
 * Implements the MQTT client's receive listener for the home activity. Both callbacks are empty,
 * so received messages and send confirmations change nothing on this screen.
 */
package com.belrafen.cinema.pad.activity.home;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class HomeMqttListener implements MQTTClient.MQTTReceiveListener {

    final YoungModelHomeActivity activity;

    HomeMqttListener(YoungModelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receiveMessage(String topic, MqttMessage message) {
    }

    @Override
    public void sendMessageSuccess(int messageId, MQTT.message_type messageType) {
    }
}
