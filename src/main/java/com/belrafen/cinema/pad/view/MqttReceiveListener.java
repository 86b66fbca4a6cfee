/*
 * Receives MQTT callbacks for a PlayerFloatView, but ignores both incoming messages and send
 * confirmations. Neither method uses the stored view.
 */
package com.belrafen.cinema.pad.view;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttReceiveListener implements MQTTClient.MQTTReceiveListener {

    final PlayerFloatView floatView;

    MqttReceiveListener(PlayerFloatView mFloatView){
        floatView=mFloatView;
    }

    @Override
    public void receiveMessage(String s, MqttMessage mqttMessage) {

    }

    @Override
    public void sendMessageSuccess(int i, MQTT.message_type message_type) {

    }
}
