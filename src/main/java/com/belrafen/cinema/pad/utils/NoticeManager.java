/*
 * Turns JSON notice messages into an update of the global unread-message count. Callers get the
 * single NoticeManager through getInstance and post messages to its Handler. NoticeHandler runs
 * them on the main looper and parses the String payload with Gson into a NoticeBean. Only a notice
 * whose msg_code is "10" and whose content is present writes content.unread_message_number into
 * PumpkinGlobal.mNavigationTotalNum.
 */
package com.belrafen.cinema.pad.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.gson.Gson;
import com.belrafen.cinema.pad.entity.messagenotice.NoticeBean;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

/**
 * 接收 mqtt 通知消息的主线程 Handler：未读消息数通知（msg_code 10）更新全局的未读数
 */
public class NoticeManager {

    private static final String TAG = "NoticeManager";

    private static NoticeManager instance;

    private final Handler handler = new NoticeHandler();

    private NoticeManager() {
    }

    /**
     * Creation is synchronized, so concurrent first calls still share one instance and therefore
     * one handler.
     */
    public static synchronized NoticeManager getInstance() {
        if (instance == null) {
            instance = new NoticeManager();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    static class NoticeHandler extends Handler {

        NoticeHandler() {
            // The handler is bound to the main looper whatever thread posts to it, so the count is
            // always written on the main thread.
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // Only String payloads are parsed; anything else, including a null obj, is dropped
            // silently.
            if (!(msg.obj instanceof String)) {
                return;
            }
            try {
                NoticeBean notice = new Gson().fromJson((String) msg.obj, NoticeBean.class);
                if (notice != null && "10".equals(notice.msg_code) && notice.content != null) {
                    PumpkinGlobal.getInstance().mNavigationTotalNum = notice.content.unread_message_number;
                }
            } catch (Exception e) {
                // Malformed JSON ends up here and is only logged at debug level; the count keeps
                // its previous value.
                BelrafenLogUtil.d(TAG, "not a notice: " + e.getMessage());
            }
        }
    }
}
