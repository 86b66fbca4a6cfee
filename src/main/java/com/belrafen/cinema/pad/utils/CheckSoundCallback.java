/*
 * Processes a polled batch of mic-request statuses for CheckVoiceStatusManager. Items with status
 * "0" or "2" are removed from the manager's pending messages under its lock. Items with "3" are
 * removed only after running past 30 seconds, and are then rewritten to "4". The listener sees the
 * whole content list, and the last failure message found is toasted once.
 */
package com.belrafen.cinema.pad.utils;

import android.text.TextUtils;

import com.belrafen.base.library.util.ServerDateUtils;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundEntity;
import com.belrafen.cinema.pad.entity.livevoice.CheckSoundResultEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.List;

class CheckSoundCallback extends ObserverCallback<CheckSoundResultEntity> {
    final CheckVoiceStatusManager manager;
    /**
     * Raw list of SoundParamsBean entries sent with the request, used to look up each task's start
     * time by message id.
     */
    final List list;

    CheckSoundCallback(CheckVoiceStatusManager manager, List list) {
        this.manager = manager;
        this.list = list;
    }

    @Override
    public void onSuccess(CheckSoundResultEntity soundStatusList) {
        String msg = "";
        for (int i = 0; i < soundStatusList.getContent().size(); i++) {
            CheckSoundResultEntity.ContentBean contentBean = soundStatusList.getContent().get(i);
            String status = contentBean.getCheck_status();
            if (status.equals("0")) {//上麦成功，关闭轮询，通知UI变化
                synchronized (manager.lock) {
                    manager.getPendingMessages().remove(contentBean.getMessage_id());
                }
            } else if (status.equals("2")) {//上麦失败，关闭轮询，通知UI变化
                synchronized (manager.lock) {
                    manager.getPendingMessages().remove(contentBean.getMessage_id());
                }
                if (!TextUtils.isEmpty(contentBean.getMsg())) {
                    msg = contentBean.getMsg();
                }
            } else if (status.equals("3")) {//开始连麦的时间超过30s，主动下麦
                // Matches the status to its request by message id. For example, a task started at
                // server time 100000 and checked at 131000 has run 31000 ms, which is over the
                // 30000 ms limit.
                for (CheckSoundEntity.SoundParamsBean soundParamsBean : (List<CheckSoundEntity.SoundParamsBean>) list) {
                    if (soundParamsBean.getMessage_id().equals(contentBean.getMessage_id())) {
                        long overTime = ServerDateUtils.INSTANCE.getServerTime() - soundParamsBean.getTask_start_time();
                        if (overTime > 30000L) {
                            contentBean.setCheck_status("4");//设置状态为超时下麦状态
                            synchronized (manager.lock) {
                                manager.getPendingMessages().remove(contentBean.getMessage_id());
                            }
                        }
                    }
                }
            }
            // This call sits inside the loop, so the listener gets the full list once per item,
            // with the statuses as updated so far.
            if (manager.statusListener != null) {
                manager.statusListener.update(soundStatusList.getContent());
            }
        }
        // Only one toast is shown per batch, carrying the message from the last failed item that
        // had one.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg, 3000);
        }
    }

    @Override
    public void onFailed(String msg) {
    }
}
