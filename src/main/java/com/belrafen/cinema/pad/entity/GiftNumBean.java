/*
 * Describes one gift event in a live channel and counts its combo. gifCount starts at 1 and can
 * only rise through addGifCount, since there is no setter to reset it. Most string getters turn
 * null into an empty string, so callers can compare or concatenate them without null checks. Gift
 * colour and message are the exceptions.
 */
package com.belrafen.cinema.pad.entity;

/**
 * 礼物连击次数 bean
 */
public class GiftNumBean {
    private String channel_id;
    private String gift_id;
    private String gift_num;
    private String reward_gift_user_id;
    private String gift_msg;
    private String gift_color;
    //礼物图片imageUrl
    private String gift_url;
    private String gift_effect;
    // 连击次数
    private int gifCount = 1;

    /**
     * 加一
     */
    public void addGifCount() {
        // Each call adds one to the combo, so a fresh bean reports 3 after two calls.
        gifCount++;
    }

    public String getChannel_id() {
        // This null-to-empty pattern is shared by the other coalescing getters in this class.
        return this.channel_id == null ? "" : this.channel_id;
    }

    public int getGifCount() {
        return gifCount;
    }

    public String getGift_color() {
        // Returned as stored, so this is null when the colour was never set.
        return gift_color;
    }

    public String getGift_effect() {
        return this.gift_effect == null ? "" : this.gift_effect;
    }

    public String getGift_id() {
        return this.gift_id == null ? "" : this.gift_id;
    }

    public String getGift_msg() {
        // Also returned raw and may be null, unlike the gift id or URL.
        return gift_msg;
    }

    public String getGift_num() {
        return this.gift_num == null ? "" : this.gift_num;
    }

    public String getGift_url() {
        return this.gift_url == null ? "" : this.gift_url;
    }

    public String getReward_gift_user_id() {
        return this.reward_gift_user_id == null ? "" : this.reward_gift_user_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setGift_color(String gift_color) {
        this.gift_color = gift_color;
    }

    public void setGift_effect(String gift_effect) {
        this.gift_effect = gift_effect;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public void setGift_msg(String gift_msg) {
        this.gift_msg = gift_msg;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public void setGift_url(String gift_url) {
        this.gift_url = gift_url;
    }

    public void setReward_gift_user_id(String reward_gift_user_id) {
        this.reward_gift_user_id = reward_gift_user_id;
    }
}
