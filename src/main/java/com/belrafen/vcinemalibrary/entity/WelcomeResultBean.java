/*
 * Wraps a WelcomeDetail payload with a message code, a message type and a numeric timestamp.
 */
package com.belrafen.vcinemalibrary.entity;

/**
 * 欢迎信息  Bean 类
 */
public class WelcomeResultBean {
    private String msg_code;
    private WelcomeDetail content;
    /**
     * A long that defaults to 0 when never set, unlike the string timestamp in BaseMqttMsgBean.
     */
    private long timestamp;
    private String msg_type;

    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    /**
     * Returns null when no payload was set; the getter supplies no default.
     */
    public WelcomeDetail getContent() {
        return content;
    }

    public void setContent(WelcomeDetail content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }
}
