/*
 * Receives MQTT callbacks for the preview activity. Both handlers have empty bodies, so incoming
 * messages and send confirmations trigger no action.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class PreviewMqttListener implements MQTTClient.MQTTReceiveListener
{
    private final SplendidPreviewActivity activity;

    PreviewMqttListener(SplendidPreviewActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The service name and message payload are ignored.
     */
    @Override
    public void receiveMessage(String serviceName, MqttMessage message)
    {

    }

    @Override
    public void sendMessageSuccess(int dialogId, MQTT.message_type message_type)
    {

    }
}
