package com.belrafen.cinema.pad.activity.splendidpreview;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class MqttReceiveListener implements MQTTClient.MQTTReceiveListener
{
    private final SplendidPreviewActivity activity;

    MqttReceiveListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void receiveMessage(String serviceName, MqttMessage message)
    {

    }

    @Override
    public void sendMessageSuccess(int dialogId, MQTT.message_type message_type)
    {

    }
}
