/*
 * Groups a channel id, a count and a list of WelcomeMsg entries into one welcome payload.
 */
package com.belrafen.vcinemalibrary.entity;

import java.util.List;

public class WelcomeDetail {
    private String channel_id;
    private int number;
    private List<WelcomeMsg> detail;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Stored independently of the detail list, so it need not match the list's size.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Returns the list as stored, or null if none was set.
     */
    public List<WelcomeMsg> getDetail() {
        return detail;
    }

    public void setDetail(List<WelcomeMsg> detail) {
        this.detail = detail;
    }
}
