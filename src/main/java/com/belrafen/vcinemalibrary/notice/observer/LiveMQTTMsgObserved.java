/*
 * Holds the app-wide set of live-message observers and passes each incoming MQTT message to them
 * on the main thread. A message reaches notifyObservers with its MsgType, which is wrapped in a
 * Performer and handed to notice. notice posts one runnable that runs the performer against every
 * observer still reachable. The same object remembers the last channel subscribed and the last
 * list unsubscribed, so reSub can replay both on a client. Nothing is dispatched or replayed while
 * no observer is registered.
 */
package com.belrafen.vcinemalibrary.notice.observer;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.mqtt.MsgType;

import java.lang.ref.WeakReference;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttClient;

public class LiveMQTTMsgObserved {
    private static LiveMQTTMsgObserved instance;
    /**
     * Keyed by the observer's hashCode, so adding the same observer twice keeps one entry, and two
     * observers with equal hash codes replace each other. Weak references let a discarded observer
     * be collected; its entry is then skipped, but it still counts in receiving().
     */
    private SparseArray<WeakReference<BulletMsgObserver>> observers = new SparseArray<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    //恢复订阅的房间id
    private String lastSubscirbeId;
    //取消订阅的房间id
    private List<String> lastUnSubscribeIds;

    public static LiveMQTTMsgObserved getInstance() {
        if (instance == null) {
            instance = new LiveMQTTMsgObserved();
        }
        return instance;
    }

    public void addObserver(BulletMsgObserver observer) {
        WeakReference<BulletMsgObserver> weakReference = new WeakReference<>(observer);
        observers.put(observer.hashCode(), weakReference);
    }

    public void removeObserver(BulletMsgObserver observer) {
        if (observer == null) {
            return;
        }
        observers.remove(observer.hashCode());
    }

    public void reSub(MQTTClient client) {
        try {
            // Unsubscribing runs before subscribing, so the remembered subscription is the last
            // request sent to the client.
            if (receiving()) {
                unSubscribeChannelIds(client,lastUnSubscribeIds);
                subscribeChannelId(client,lastSubscirbeId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void subscribeChannelId(@NonNull MQTTClient client, String channelId) {
        // Recorded before the connection check, so a channel requested while disconnected is still
        // replayed later by reSub.
        lastSubscirbeId = channelId;
        MqttClient mqttClient = client.getMqttClient();
        if (mqttClient != null && mqttClient.isConnected()) {
            client.subscribeLiveBroadCast(channelId);
        } else {
            //有可能因为网络问题，连接断开，重新连接
            client.reConnect();
        }
    }

    public void unSubscribeChannelIds(@NonNull MQTTClient client, List<String> channelIds) {
        lastUnSubscribeIds = channelIds;
        client.unSubscribeLiveBroadCasts(channelIds);
    }

    public void notifyObservers(MsgType type, String payload) {
        if (receiving()) {
            notice(new Performer() {
                @Override
                public void perform(BulletMsgObserver observer) {
                    try {
                        // The catch wraps each observer's call, so one observer that throws does
                        // not stop delivery to the rest.
                        type.perform(observer, payload);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void notice(Performer performer) {
        if (receiving()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < observers.size(); i++) {
                        BulletMsgObserver msgObserver = observers.valueAt(i).get();
                        if (msgObserver != null) {
                            performer.perform(msgObserver);
                        }
                    }
                }
            });
        }
    }

    public boolean receiving() {
        return observers.size() > 0;
    }


    public interface Performer {
        void perform(BulletMsgObserver observer);
    }
}
