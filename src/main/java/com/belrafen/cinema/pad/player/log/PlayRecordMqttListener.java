/*
 * Receives MQTT callbacks on behalf of the play record manager it holds, but both the message
 * callback and the send-success callback have empty bodies.
 */
package com.belrafen.cinema.pad.player.log;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class PlayRecordMqttListener implements MQTTClient.MQTTReceiveListener {
    final PlayRecordManagerNewPlayer playRecordManager;

    PlayRecordMqttListener(PlayRecordManagerNewPlayer playRecordManager) {
        this.playRecordManager = playRecordManager;
    }


    @Override
    public void receiveMessage(String topic, MqttMessage message) {


    }

    @Override
    public void sendMessageSuccess(int what, MQTT.message_type type) {

    }


}
