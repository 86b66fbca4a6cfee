/*
 * MQTT receive listener built with a home fragment; both callbacks have empty bodies, so send
 * confirmations and incoming topic messages pass through with no effect.
 */
package com.belrafen.cinema.pad.activity.home;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class CollectMqttCallback implements MQTTClient.MQTTReceiveListener {

  final HomeFragment fragment;

  CollectMqttCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void sendMessageSuccess(int sqliteId, MQTT.message_type type) {
  }

  @Override
  public void receiveMessage(String topic, MqttMessage message) {
  }
}
