/*
 * Carries a follow-status change with channel_id, channel_user_id, user_id and the new attention
 * flag. Unlike several sibling beans, the string getters return fields as stored, so unset values
 * come back null. The flag defaults to false.
 */
package com.belrafen.cinema.pad.entity;

import java.io.Serializable;

/**
 * 关注状态改变bean
 */
public class LiveFocusChangeBean implements Serializable {

    private String channel_user_id;
    private String user_id;
    private String channel_id;
    private boolean attention_Status;

    public String getChannel_id() {
        return channel_id;
    }

    public String getChannel_user_id() {
        return channel_user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public boolean isAttention_Status() {
        return attention_Status;
    }

    public void setAttention_Status(boolean attention_Status) {
        this.attention_Status = attention_Status;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_user_id(String channel_user_id) {
        this.channel_user_id = channel_user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
