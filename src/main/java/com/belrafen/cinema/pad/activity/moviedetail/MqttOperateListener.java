/*
 * MQTT receive listener built with a movie detail activity; receiveMessage and sendMessageSuccess
 * have empty bodies, so incoming topic messages and send confirmations have no effect on the
 * activity.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttOperateListener implements MQTTClient.MQTTReceiveListener {
    final NewMovieDetailActivity activity;
    MqttOperateListener(NewMovieDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receiveMessage(String topicName, MqttMessage message) {
    }

    @Override
    public void sendMessageSuccess(int msgId, MQTT.message_type type) {
    }
}
