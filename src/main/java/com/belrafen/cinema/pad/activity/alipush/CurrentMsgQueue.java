/*
 * Lazily created singleton that holds one pending push message, plus a separate wxMsg value and
 * wxWake flag. Despite the name it is not a queue: each setter overwrites the previous value.
 */
package com.belrafen.cinema.pad.activity.alipush;

/**
 * 消息队列
 */

public class CurrentMsgQueue {

    private String msg, wxMsg;
    private static CurrentMsgQueue instance;
    private boolean wxWake;

    private CurrentMsgQueue() {
    }

    public static CurrentMsgQueue getInstance() {
        if (instance == null) {
            instance = new CurrentMsgQueue();
        }
        return instance;
    }

    public String getMsg() {
        return msg;
    }

    public String getWxMsg() {
        return wxMsg;
    }

    public boolean isWxWake() {
        return wxWake;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setWxMsg(String wxMsg) {
        this.wxMsg = wxMsg;
    }

    public void setWxWake(boolean wxWake) {
        this.wxWake = wxWake;
    }

}
