/*
 * Wraps an EmojiDetail payload with a message code, a message type and a numeric timestamp.
 */
package com.belrafen.vcinemalibrary.entity;

public class EmojiResultBean {
    private String msg_code;
    private EmojiDetail content;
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
    public EmojiDetail getContent() {
        return content;
    }

    public void setContent(EmojiDetail content) {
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
