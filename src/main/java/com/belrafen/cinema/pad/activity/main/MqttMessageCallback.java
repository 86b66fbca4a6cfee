/*
 * Handles each MQTT message. It first passes the raw text to the renew dialog, if there is one. It
 * then parses the text as a NoticeBean; for msg_code "10" it stores the unread count in global
 * state and asks the activity's handler to update the badge.
 */
package com.belrafen.cinema.pad.activity.main;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.entity.messagenotice.NoticeBean;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;

class MqttMessageCallback implements MQTTClient.OnMQTTCallbackListener {
        final MainActivity activity;
        MqttMessageCallback(MainActivity a) { this.activity = a; }

        @Override
        public void messageArrived(String message) {
            // Any exception, including malformed JSON from Gson, is caught and printed, so one bad
            // message ends only its own handling.
            try {
                if (activity.renewDialog != null) {
                    activity.renewDialog.onMessageArrived(message);
                }
                BelrafenLogUtil.i("MainActivity", "receiveMessage " + message);

                // Forwarding to the renew dialog happens before parsing, so that dialog still sees
                // messages that fail to parse.
                NoticeBean entity = new Gson().fromJson(message, NoticeBean.class);
                if (entity != null && entity.content != null) {
                    // A message whose code is not "10" causes no change beyond that forwarding.
                    if (entity.msg_code.equals("10")) {
                        int unread_message_number = entity.content.unread_message_number;
                        PumpkinGlobal.getInstance().mNavigationTotalNum = unread_message_number;
                        BelrafenLogUtil.d("MainActivity", "updateNotice----" + unread_message_number);
                        activity.messageHandler.sendEmptyMessage(MainActivity.MSG_UPDATE_BADGE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
