/*
 * Listener passed with CollectDialog's clear-all MQTT message. Its receive and send-success
 * callbacks have empty bodies, so neither changes the collect dialog.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttSendListener implements MQTTClient.MQTTReceiveListener {
    final CollectDialog.CollectHandler handler;

    MqttSendListener(CollectDialog.CollectHandler collectHandler) {
        handler = collectHandler;
    }

    @Override
    public void receiveMessage(String arg0, MqttMessage arg1) {

    }

    @Override
    public void sendMessageSuccess(int mid, MQTT.message_type topic) {

    }
}
