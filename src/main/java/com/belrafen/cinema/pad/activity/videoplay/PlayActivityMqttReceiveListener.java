/*
 * Parses MQTT screen-projection payloads and turns the matching ones into playHandler messages.
 * The payload is decoded to a string and its type is read first. A my_screen_device message whose
 * addressee is this phone becomes a one-item DevicesResult sent as message 90005. A
 * go_screen_device_success message sets projectionSucceeded, and it sends empty message 90006 only
 * when the phone, device, user and movie all match the current selection. Other types and
 * sendMessageSuccess do nothing.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.os.Message;

import cn.belrafen.terminal.net.MQTT;

import com.belrafen.cinema.pad.entity.projectionscreen.DevicesResult;
import com.belrafen.cinema.pad.entity.projectionscreen.ProjectionScreenRequest;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class PlayActivityMqttReceiveListener implements MQTTClient.MQTTReceiveListener {
    final PlayActivity activity;

    PlayActivityMqttReceiveListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receiveMessage(String topicsStr, MqttMessage message) {
        // new String(byte[]) decodes the payload with the platform default charset.
        String content = new String(message.getPayload());
        String messageType = DataUtils.getMQTTMessageType(content);
        if (messageType == null || "".equals(messageType)) {// 无效的消息
            return;
        }

        if (messageType.equals("my_screen_device")) { // 设备推送
            ProjectionScreenRequest request = DataUtils.getProjectionScreenRequest(content);
            // A device push needs a non-empty device name, an inner msg_type equal to the outer
            // one, and a phone_device_id equal to this device's id.
            if (request != null && request.content != null && request.content.device_name != null && !"".equals(request.content.device_name)) {
                if (request.msg_type != null && request.msg_type.equals("my_screen_device") &&
                        request.content.phone_device_id.equals(UserInfoGlobal.getInstance().getmDeviceId())) {   // 指定设备和手机ID
                    // Set before posting, so PlayActivityServiceNoDataRunnable no longer shows the
                    // no-data state.
                    activity.devicesRequested = true;
                    // The handler gets a DevicesResult whose content list holds just this one
                    // device.
                    DevicesResult result = new DevicesResult();
                    result.content = new ArrayList<>();
                    result.content.add(request.content);
                    Message msg = activity.playHandler.obtainMessage();
                    msg.what = 90005;
                    msg.obj = result;
                    activity.playHandler.sendMessage(msg);
                }
            }
        } else if (messageType.equals("go_screen_device_success")) {// 投屏成功
            ProjectionScreenRequest request = DataUtils.getProjectionScreenRequest(content);
            if (request != null && request.content != null && request.content.device_id != null
                    && !"".equals(request.content.device_name)) {
                // The flag is set before the ids are compared, so even a success meant for another
                // phone or device stops SendMessageRunnable from reporting failure.
                activity.projectionSucceeded = true;// 投屏成功
                // selectedDevice and movieDetail must already be set when a success message
                // arrives.
                if (request.content.phone_device_id.equals(UserInfoGlobal.getInstance().getmDeviceId()) &&
                        request.content.device_id.equals(activity.selectedDevice.device_id) &&
                        request.content.device_name.equals(activity.selectedDevice.device_name)&&
                        request.content.user_id==UserInfoGlobal.getInstance().getUserId()&&
                        request.content.movie_id.intValue()==activity.movieDetail.movie_id) {   // 指定设备和手机ID

                    activity.playHandler.sendEmptyMessage(90006);
                }
            }
        }
    }

    @Override
    public void sendMessageSuccess(int messageId, MQTT.message_type status) {

    }
}
