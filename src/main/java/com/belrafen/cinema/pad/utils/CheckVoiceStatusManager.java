/*
 * Polls the server every three seconds for the processing status of queued voice messages in one
 * channel. addMessage queues an entity under its message_id and stamps it with server time.
 * startLoop schedules VoiceStatusCheckTask; each run copies the queue under lock and sends it as
 * one checkSoundStatus request for channelId, and the request's CheckSoundCallback receives this
 * manager and the list it sent. stopLoop empties the queue, shuts the scheduler down and drops the
 * listener, and it needs startLoop to have run first.
 */
package com.belrafen.cinema.pad.utils;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.library.util.ServerDateUtils;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundEntity;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundResultEntity;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundStatusEntity;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.vcinemalibrary.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CheckVoiceStatusManager {
    private static CheckVoiceStatusManager instance;
    public static final String TAG = "CheckVoiceStatusManager_tag";
    public static final String TAG_THREAD = "CheckVoiceStatusThread_tag";

    /**
     * Guards pendingMessages for addMessage, the snapshot in requestSoundStatus, stopLoop and
     * getPendingMessages.
     */
    Object lock = new Object();

    Map<String, CheckSoundStatusEntity> pendingMessages = new HashMap<>();
    CheckStatusListener statusListener;

    ScheduledExecutorService scheduler = null;

    private String channelId = "";
    /**
     * Set on the first run that finds no network. Later runs then skip the connectivity check and
     * go straight to the queue.
     */
    boolean networkErrorNotified = false;
    /**
     * 用于检测消息处理状态
     */
    class VoiceStatusCheckTask implements Runnable {

        @Override
        public void run() {
            requestSoundStatus();
        }
    }

    /**
     * 请求语音消息的处理状态
     */
    final void requestSoundStatus() {

        int size = pendingMessages.keySet().size();
        // The network check comes before the empty-queue check, so the toast can appear even with
        // nothing queued. That run sends no request.
        if(!networkErrorNotified && !NetworkUtils.isNetworkConnected(BaseApplication.getCurrentActivity())){
            networkErrorNotified = true;
            ToastUtil.showToast(R.string.channel_voice_error,2000);
            return;
        }
        if (size == 0) {
            BelrafenLogUtil.d(TAG_THREAD, "队列中任务数为" + size + "，返回");
            return;
        }
        BelrafenLogUtil.d(TAG_THREAD, "队列中任务数：" + size);
        CheckSoundEntity checkSoundEntity = new CheckSoundEntity();
        List<CheckSoundEntity.SoundParamsBean> soundParamsBeans = new ArrayList<>();
        Map<String, CheckSoundStatusEntity> messageList;
        // The copy lets the request be built without holding the lock, while addMessage keeps
        // adding.
        synchronized (lock) {
            messageList = new HashMap<>(pendingMessages);
        }
        for (String message_id : messageList.keySet()) {
            CheckSoundStatusEntity entity = messageList.get(message_id);
            CheckSoundEntity.SoundParamsBean params = new CheckSoundEntity.SoundParamsBean();
            params.setMessage_id(entity.getMessage_id());
            params.setTask_id(entity.getTask_id());
            params.setVoice_length(entity.getVoice_length());
            params.setTask_start_time(entity.getTask_start_time());
            soundParamsBeans.add(params);
        }
        checkSoundEntity.setSoundParams(soundParamsBeans);
        // The same parameter list is handed to the callback, so it sees exactly what this request
        // asked about.
        RequestManager.checkSoundStatus(channelId, checkSoundEntity, new CheckSoundCallback(this,soundParamsBeans));

    }

    private CheckVoiceStatusManager() {
    }

    public static synchronized CheckVoiceStatusManager getInstance() {

        if (instance == null) {
            synchronized (CheckVoiceStatusManager.class) {
                if (instance == null) {
                    instance = new CheckVoiceStatusManager();
                }
            }
        }
        return instance;
    }

    public void addMessage(String message_id, CheckSoundStatusEntity entity) {
        BelrafenLogUtil.d(TAG, "addMessage");
        synchronized (lock) {
            // A message_id that is already queued is ignored, and the first entity keeps its start
            // time.
            if (!pendingMessages.containsKey(message_id)) {
                BelrafenLogUtil.d(TAG, "addMessage    message_id   :   " + message_id);
                entity.setTask_start_time(ServerDateUtils.INSTANCE.getServerTime());
                pendingMessages.put(message_id, entity);
            } else {
                BelrafenLogUtil.d(TAG, "addMessage    faile   :    map already have message");
            }
        }
    }

    public void clearListener() {
        this.statusListener = null;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCheckStatusListener(CheckStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 开始启用检测任务
     */
    public void startLoop() {
        // Each call builds a new pool of ten core threads and replaces the field, so stopLoop
        // reaches only the latest scheduler. The first check runs at once, then every three
        // seconds.
        scheduler = Executors.newScheduledThreadPool(10);
        scheduler.scheduleAtFixedRate(new VoiceStatusCheckTask(), 0, 3, TimeUnit.SECONDS);
    }

    /**
     * 关闭检测任务
     */
    public void stopLoop() {

        synchronized (lock) {
            pendingMessages.clear();
        }
        // Needs a prior startLoop, because scheduler is null until then.
        if (!scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
        clearListener();

    }

    /**
     * Returns the live map, not a copy. The lock covers only reading the reference, so callers
     * that change the map must synchronize on lock themselves.
     */
    final Map<String, CheckSoundStatusEntity> getPendingMessages() {

        synchronized (lock) {
            return pendingMessages;
        }
    }

    private void refreshPendingMessages() {
        getPendingMessages();
    }

    public interface CheckStatusListener {
        void update(List<CheckSoundResultEntity.ContentBean> updateItems);
    }
}
