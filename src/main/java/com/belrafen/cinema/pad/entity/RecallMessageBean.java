/*
 * Identifies a recalled message by channel, message id and sender id, all kept as strings. Each
 * getter returns an empty string in place of null, so an unset field reads as "" and never fails
 * an equals call.
 */
package com.belrafen.cinema.pad.entity;

/**
 * 撤回消息bean
 */
public class RecallMessageBean {
    private String channel_id;
    /** 消息记录id(撤回消息发起人的昵称)*/
    private String message_id;
    /** 发送方id */
    private String send_user_id;

    public String getChannel_id() {
        return this.channel_id == null ? "" : this.channel_id;
    }

    public String getMessage_id() {
        return this.message_id == null ? "" : this.message_id;
    }

    public String getSend_user_id() {
        return this.send_user_id == null ? "" : this.send_user_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }
}
