/*
 * Implements both MQTT callbacks with empty bodies, so received messages and send confirmations
 * are ignored, and the stored activity reference is never read.
 */
package com.belrafen.cinema.pad.activity.recommend;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 推荐位 mqtt监听事件
 */
class RecommendMqttListener implements MQTTClient.MQTTReceiveListener {
    final /* synthetic */ RecommendActivity activity;

    RecommendMqttListener(RecommendActivity recommendActivity) {
        this.activity = recommendActivity;
    }

    @Override
    public void receiveMessage(String topic, MqttMessage message) {
    }

    @Override
    public void sendMessageSuccess(int nPackageId, MQTT.message_type type) {

    }
}
