/*
 * Generic message envelope with string device id, timestamp, type and code fields, plus a payload
 * of the caller's chosen type T. Only the device id getter guards against null.
 */
package com.belrafen.vcinemalibrary.entity;

public class BaseMqttMsgBean<T> {

    private String device_id;

    private String timestamp;

    private String msg_type;

    private String msg_code;

    /**
     * The payload type is fixed by T, so one envelope class serves every content shape.
     */
    private T content;

    public T getContent() {
        return content;
    }

    /**
     * This is the only null-guarded getter here, returning the empty string for an unset device
     * id; the others may return null.
     */
    public String getDevice_id() {
        if (device_id == null)
            return "";
        return device_id;
    }

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
