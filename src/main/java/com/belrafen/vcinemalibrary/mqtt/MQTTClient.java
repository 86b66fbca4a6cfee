/*
 * Keeps one MQTT connection, held in a static field, that every instance shares, and spreads
 * incoming messages to the app's listeners. initMQTT closes any previous client, builds a new
 * connection and installs a callback. The callback passes each payload to a Handler, a static
 * screen listener and the listener of the latest send. It then hands the payload to
 * messageRouting, which maps its JSON code to a MsgType and notifies LiveMQTTMsgObserved.
 * Subscribe, unsubscribe and reConnect work runs on this instance's single-thread executor, in
 * submission order. The last connection arguments are kept so reConnect can rebuild with them.
 */
package com.belrafen.vcinemalibrary.mqtt;

import android.os.Handler;
import android.text.TextUtils;

import cn.belrafen.terminal.RunMode;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.vcinemalibrary.notice.observer.LiveMQTTMsgObserved;
import com.belrafen.vcinemalibrary.singleton.PumpkinManager;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.JsonUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

import java.sql.Timestamp;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTClient {

    public static final String TAG = "MQTTClient";

    /**
     * Shared by all instances and replaced by each initMQTT call; most methods below dereference
     * it directly, so a connection must have been initialised first.
     */
    public static MQTT mqtt;
    /**
     * Receives each payload as a Message whose what is 0 and whose obj is the decoded String.
     */
    private Handler handler;
    /**
     * Static like mqtt, so the listener a screen attached stays on the shared connection when a
     * new MQTTClient replaces this one (a login's connection can come after the main screen).
     */
    private static OnMQTTCallbackListener mqttCallbackListener;
    /**
     * Replaced only when sendMqttMessage gets a non-null listener, so the last non-null listener
     * keeps hearing every later message.
     */
    private MQTTReceiveListener receiveListener;
    /**
     * A single worker thread, so queued subscribe, unsubscribe and reconnect tasks never overlap
     * and run in the order they were submitted.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The arguments of the latest initMQTT call, read back by reConnect to rebuild an identical
     * connection.
     */
    private MqttClientOptions options;
    private reConnectListener reConnectListener;

    /**
     * Holds the five connection arguments as one value; toString prints all of them, the token
     * included.
     */
    static class MqttClientOptions {
        RunMode runMode;
        String deviceId;
        String userId;
        String sessionId;
        String token;

        public MqttClientOptions(RunMode runMode, String deviceId, String userId, String sessionId, String token) {
            this.runMode = runMode;
            this.deviceId = deviceId;
            this.sessionId = sessionId;
            this.userId = userId;
            this.token = token;
        }

        @Override
        public String toString() {
            return "MqttClientOptions{" +
                    "runMode=" + runMode +
                    ", deviceId='" + deviceId + '\'' +
                    ", userId='" + userId + '\'' +
                    ", sessionId='" + sessionId + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }
    }

    /**
     * Connects at once, which also closes and replaces any connection another instance created.
     */
    public MQTTClient(RunMode runMode, String deviceId, String userId, String sessionId, String token) {
        BelrafenLogUtil.e(TAG, "deviceId--->" + deviceId + "---userId----" + userId);
        initMQTT(runMode, deviceId, userId, sessionId, token);
    }

    //将服务器时间转换成时间戳
    private long getServerTimeStamp(String time) {
        // Timestamp.valueOf only accepts the JDBC escape format and throws otherwise, so a
        // malformed string yields 0, the same value as an absent one.
        Timestamp serviceTimeStamp = new Timestamp(System.currentTimeMillis());
        long serviceLongTime = 0;
        try {
            serviceTimeStamp = Timestamp.valueOf(time);
            serviceLongTime = serviceTimeStamp.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serviceLongTime;
    }

    private void initMQTTListener() {
        if (mqtt != null && mqtt.getClient() != null) {
            BelrafenLogUtil.e(TAG, "initMQTTListener");
            mqtt.getClient().setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean b, String s) {
                    BelrafenLogUtil.e(TAG, "initMQTTListener----connectComplete");
                }

                @Override
                public void connectionLost(Throwable throwable) {
                    BelrafenLogUtil.e(TAG, "initMQTTListener----connectionLost--" + throwable.getMessage().toString());
                }

                @Override
                public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                    try {
                        String data = new String(mqttMessage.getPayload());
                        BelrafenLogUtil.e(TAG, "initMQTTListener----messageArrived：" + data);
                        if (handler != null) {
                            handler.obtainMessage(0, data).sendToTarget();
                        }
                        if (mqttCallbackListener != null) {
                            mqttCallbackListener.messageArrived(data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
                    BelrafenLogUtil.e(TAG, "initMQTTListener----deliveryComplete");
                }
            });
        } else {
            BelrafenLogUtil.e(TAG, "initMQTTListener client is null ");
        }
    }

    /**
     * Returns null while there is no connection or the wrapper holds no client.
     */
    public MqttClient getMqttClient() {
        if (mqtt != null && mqtt.getClient() != null) {
            return mqtt.getClient();
        }
        return null;
    }

    public void initMQTT(RunMode runMode, String deviceId, String userId, String sessionId,
                         String token) {
        BelrafenLogUtil.e(TAG, "初始化前  mqtt 是否为null ：" + (mqtt == null));
        options = new MqttClientOptions(runMode, deviceId, userId, sessionId, token);
        // The stored conf_date is turned into epoch milliseconds. It stays 0 when the entry is
        // empty or cannot be parsed, and it is passed to MQTT together with the local current
        // time.
        String confDate = SPUtils.getInstance().getString("conf_date");
        long serviceLongTime = 0;
        if (!TextUtils.isEmpty(confDate)) {
            serviceLongTime = getServerTimeStamp(confDate);
        }
        // The connection this one replaces is closed first: left open, it would reconnect by
        // itself, and two clients with the same client id take the broker session from each
        // other in turn.
        MqttClient previous = mqtt == null ? null : mqtt.getClient();
        if (previous != null) {
            // Removing the callback first means a late connectionLost or message on the old client
            // can no longer reach the listeners or start a reconnection of the shared field.
            previous.setCallback(null);
            try {
                // Waits 0 ms for in-flight work and at most 200 ms for the disconnect; a failure
                // is only printed, so close below still runs.
                previous.disconnectForcibly(0, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                previous.close(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Replaces the shared connection before the callback is attached; a client that turns out
        // null is left without a callback.
        mqtt = new MQTT(runMode, deviceId, userId, sessionId, "APD", AppUtil.getVersion(PumpkinManager.mContext), token, System.currentTimeMillis(), serviceLongTime);
        MqttClient client = mqtt.getClient();
        if (client != null) {
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean b, String s) {
                    // Runs after every successful connect, automatic ones included, so topics held
                    // by MQTT and the observers' subscriptions are restored each time.
                    mqtt.reSub(mqtt.getClient());
                    LiveMQTTMsgObserved.getInstance().reSub(MQTTClient.this);
                }

                @Override
                public void connectionLost(Throwable throwable) {
                    BelrafenLogUtil.e(TAG, "initMQTTListener----connectionLost：" + throwable.toString());
                    // Without a network no reconnection is attempted here.
                    if (!NetworkUtil.isConnectNetwork(PumpkinManager.mContext)) {
                        return;
                    }
                    // The reconnection takes its ids from preferences rather than from options.
                    String sessionId = SPUtils.getInstance().getString("session_id");
                    String clientId = SPUtils.getInstance().getString("client_id");
                    mqtt.reConnection(clientId, sessionId);
                }

                @Override
                public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
                    try {
                        // Uses the platform default charset, which is UTF-8 on Android.
                        String data = new String(mqttMessage.getPayload());
                        BelrafenLogUtil.e(TAG, "initMQTTListener----messageArrived：" + data);
                        if (handler != null) {
                            handler.obtainMessage(0, data).sendToTarget();
                        }
                        if (mqttCallbackListener != null) {
                            mqttCallbackListener.messageArrived(data);
                        }
                        // The listener of the latest send hears the replies.
                        if (receiveListener != null) {
                            receiveListener.receiveMessage(topic, mqttMessage);
                        }
                        // Routing runs last; an exception thrown by any earlier listener is caught
                        // below and skips routing for that message.
                        messageRouting(topic, mqttMessage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            });
            // A client that is already connected when the callback is set will not report that
            // connection through connectComplete, so observer subscriptions are restored here
            // directly.
            if (client.isConnected()) {
                LiveMQTTMsgObserved.getInstance().reSub(this);
            }
        }
        BelrafenLogUtil.e(TAG, "初始化后  mqtt 是否为null ：" + (mqtt == null));
    }

    /**
     * Runs on the executor. Without a network it does nothing. A client that is not connected is
     * closed and rebuilt from options, and a missing client is simply rebuilt. An already
     * connected client is reported through reConnetFailed.
     */
    public void reConnect() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkUtil.isConnectNetwork(PumpkinManager.mContext)) {
                        return;
                    }
                    MqttClient client = mqtt.getClient();
                    if (client != null) {
                        if (!client.isConnected()) {
                            client.setCallback(null);
                            client.close();
                            initMQTT(options.runMode, options.deviceId,
                                    options.userId, options.sessionId, options.token);
                        } else {
                            if (reConnectListener != null) {
                                reConnectListener.reConnetFailed();
                            }
                        }
                    } else {
                        initMQTT(options.runMode, options.deviceId,
                                options.userId, options.sessionId, options.token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setReConnectListener(MQTTClient.reConnectListener listener) {
        this.reConnectListener = listener;
    }

    public void disConnectMqtt() {
    }

    /**
     * Runs on the caller's thread, unlike the subscribe methods. A null listener keeps the
     * previous one in place.
     */
    public void sendMqttMessage(final String msg, final MQTT.message_type messageType, final MQTTReceiveListener receiveListener) {
        BelrafenLogUtil.e("NNNN", "sendMqttMessage---mqtt:" + mqtt + ";mqtt.getClient():" + mqtt.getClient() + ";message:" + msg);
        if (mqtt == null || mqtt.getClient() == null) {
            BelrafenLogUtil.e("NNNN", "1111111");
        } else {
            try {
                BelrafenLogUtil.e("NNNN", "Thread---------");
                if (receiveListener != null) {
                    this.receiveListener = receiveListener;
                }
                mqtt.sendMqttMessageToServer(messageType, msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Queues the subscription on the executor; failures are printed and sent to the error
     * collector.
     */
    public void subscribeLiveBroadCast(final String channelId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mqtt.subscribeLiveBroadcast(channelId);
                } catch (Exception e) {
                    ExceptionErrorCollectManager
                            .getInstance().collectError(new Exception("订阅弹幕异常:" + e));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queues the same subscription as subscribeLiveBroadCast, and additionally logs the error
     * message on failure.
     */
    public void subscribeLiveBroadcast(final String channelId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mqtt.subscribeLiveBroadcast(channelId);
                } catch (Exception e) {
                    BelrafenLogUtil.d("lrannn","订阅异常，错误:"+e.getLocalizedMessage());
                    ExceptionErrorCollectManager
                            .getInstance().collectError(new Exception("订阅弹幕异常:" + e));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Tries to unsubscribe without checking the connection state; failures are sent to the error
     * collector.
     */
    public void unSubscribeLiveBroadCasts(final List<String> channelIds) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    mqtt.unsubscribeLiveBroadcast(channelIds);
                } catch (Exception e) {
                    ExceptionErrorCollectManager
                            .getInstance().collectError(new Exception("取消订阅弹幕异常:" + e));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike unSubscribeLiveBroadCasts, does nothing while the client is missing or disconnected.
     */
    public void unSubscribeLiveBroadcast(final List<String> channelIds) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mqtt.getClient() != null && mqtt.getClient().isConnected()) {
                        mqtt.unsubscribeLiveBroadcast(channelIds);
                    }
                } catch (Exception e) {
                    BelrafenLogUtil.d("lrannn","取消订阅异常，错误:"+e.getLocalizedMessage());
                    ExceptionErrorCollectManager
                            .getInstance().collectError(new Exception("取消订阅弹幕异常:" + e));
                    e.printStackTrace();
                }
            }
        });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Writes the static field, so the listener applies to every instance and outlives this one.
     */
    public void setOnMQTTCallbackListener(OnMQTTCallbackListener callbackListener) {
        this.mqttCallbackListener = callbackListener;
        BelrafenLogUtil.e(TAG, "setOnMQTTCallbackListener");
    }

    public OnMQTTCallbackListener getOnMQTTCallbackListener() {
        return mqttCallbackListener;
    }

    public interface OnMQTTCallbackListener {
        void messageArrived(String msg);
    }

    public interface reConnectListener {
        void reConnetFailed();
    }

    //消息路由
    private void messageRouting(String topic, MqttMessage message) {
        // Extracts the message code with JsonUtils. Empty or unknown codes are dropped, and codeOf
        // returns null for them. Known codes go to LiveMQTTMsgObserved with the raw payload.
        String data = new String(message.getPayload());
        String msgType = JsonUtils.getMQTTMessageCode(data);
        BelrafenLogUtil.d(TAG, " receiving mqtt msg , topic = " + topic + " >>>> data  = " + data);
        if (!TextUtils.isEmpty(msgType)) {
            try {
                MsgType type = MsgType.codeOf(msgType);
                if (type != null) {
                    LiveMQTTMsgObserved.getInstance().notifyObservers(type, data);
                }
            } catch (IllegalArgumentException e) {
            }
        }
    }

    /**
     * mqtt 发送消息监听
     */
    public interface MQTTReceiveListener {

        /**
         * 收到消息回调
         *
         * @param topic   消息topic
         * @param message 消息内容
         */
        void receiveMessage(String topic, MqttMessage message);

        /**
         * @param messageId let message_type type value
         */
        void sendMessageSuccess(int messageId, MQTT.message_type msgType);

    }

}
