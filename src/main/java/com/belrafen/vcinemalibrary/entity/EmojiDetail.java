/*
 * Groups a channel id, a count and a list of EmojiMsg entries into one emoji payload.
 */
package com.belrafen.vcinemalibrary.entity;

import java.util.List;

public class EmojiDetail {
    private String channel_id;
    private int number;
    private List<EmojiMsg> detail;

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Stored independently of the detail list, so it need not equal the list's size.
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
    public List<EmojiMsg> getDetail() {
        return detail;
    }

    public void setDetail(List<EmojiMsg> detail) {
        this.detail = detail;
    }
}
