/*
 * Handles incoming MQTT messages about screen projection for a PlayActivityNewPlayer. Each payload
 * is decoded to a string and its message type is read; two types are acted on, a device report and
 * a projection success notice, and every other type is ignored. Results go back to the activity as
 * messages through its playHandler, so the UI work runs on that handler's thread. The listener
 * also sets the activity's isScreenDeviceFound and isProjectionStarted flags, which
 * ServiceNoDataRunnable and PlayerNotReadyRunnable read.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.os.Message;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.cinema.pad.entity.projectionscreen.DeviceEntity;
import com.belrafen.cinema.pad.entity.projectionscreen.DevicesResult;
import com.belrafen.cinema.pad.entity.projectionscreen.ProjectionScreenRequest;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 投屏消息监听
 */

class MqttReceiveListener implements MQTTClient.MQTTReceiveListener {
    final PlayActivityNewPlayer hostActivity;

    MqttReceiveListener(PlayActivityNewPlayer playActivityNewPlayer) {
        hostActivity = playActivityNewPlayer;
    }

    @Override
    public void receiveMessage(String s, MqttMessage mqttMessage) {
        // The payload bytes are decoded with the platform default charset.
        String payLoad = new String(mqttMessage.getPayload());
        String msgType = DataUtils.getMQTTMessageType(payLoad);

        // Null or empty type strings are dropped before any parsing.
        if (null != msgType && !"".equals(msgType)) {
            if (msgType.equals("my_screen_device")) {
                //返回的设备列表数据
                ProjectionScreenRequest request = DataUtils.getProjectionScreenRequest(payLoad);
                if (null != request && null != request.content) {
                    String deviceName = request.content.device_name;
                    // A device report without a device name is dropped silently.
                    if (null == deviceName || "".equals(deviceName)) {
                        return;
                    }

                    // The parsed request's own msg_type is checked again against the same value; a
                    // request whose inner type differs is ignored even though the outer type
                    // matched.
                    String projectionName = request.msg_type;
                    if (null != projectionName && projectionName.equals("my_screen_device")) {
                        //判断是不是当前设备，只封装当前设备进行返回
                        String currentDeviceId = UserInfoGlobal.getInstance().getmDeviceId();
                        // Only reports whose phone_device_id equals this device's id are
                        // forwarded; equals is called on that field, so it must be present.
                        if (request.content.phone_device_id.equals(currentDeviceId)) {
                            // Setting this flag keeps ServiceNoDataRunnable from switching the
                            // devices dialog to its no-data UI.
                            hostActivity.isScreenDeviceFound = true;
                            DevicesResult devicesResult = new DevicesResult();
                            // Each message carries one device, wrapped as a one-element list for
                            // the MSG_DEVICES_RESULT message.
                            devicesResult.content = new ArrayList<>();
                            devicesResult.content.add(request.content);
                            // obtainMessage takes a Message from the handler's pool with its
                            // target already set to playHandler.
                            Message message = hostActivity.playHandler.obtainMessage();
                            message.what = PlayActivityNewPlayer.MSG_DEVICES_RESULT;
                            message.obj = devicesResult;
                            hostActivity.playHandler.sendMessage(message);
                        }
                    }
                }
            } else if (msgType.equals("go_screen_device_success")) {
                //投屏成功

                ProjectionScreenRequest request = DataUtils.getProjectionScreenRequest(payLoad);
                if (null != request && null != request.content) {
                    DeviceEntity entity = request.content;
                    // entity is the non-null content checked just above; a missing device_id or an
                    // empty device_name ends handling before any flag changes.
                    if (null == entity || null == entity.device_id || "".equals(entity.device_name)) {
                        return;
                    }

                    // The flag is set before the identity checks below, so even a success notice
                    // for another device or movie stops PlayerNotReadyRunnable from posting
                    // MSG_PROJECTION_FAILED.
                    hostActivity.isProjectionStarted = true;
                    String currentDeviceId = UserInfoGlobal.getInstance().getmDeviceId();
                    // MSG_PROJECTION_SUCCESS is sent only when phone id, selected device id and name, user id and
                    // movie id all match.
                    if (request.content.phone_device_id.equals(currentDeviceId) &&
                            request.content.device_id.equals(hostActivity.selectedDevice.device_id) &&
                            request.content.device_name.equals(hostActivity.selectedDevice.device_name) &&
                            request.content.user_id == UserInfoGlobal.getInstance().getUserId() &&
                            request.content.movie_id.intValue() == hostActivity.movieDetail.movie_id) {
                        hostActivity.playHandler.sendEmptyMessage(PlayActivityNewPlayer.MSG_PROJECTION_SUCCESS);
                    }
                }

            }
        }
    }

    /**
     * Send confirmations need no handling here.
     */
    @Override
    public void sendMessageSuccess(int i, MQTT.message_type message_type) {

    }
}
