/*
 * Holds a channel's popularity and like counts as strings. Popularity is returned as text, while
 * the like count is parsed to an int on each call.
 */
package com.belrafen.cinema.pad.entity;

/**
 * 人气值数字bean
 */
public class PopularNumBean {
    private String channel_id;
    /** 当前人气值*/
    private String popularity_num;
    /** 点赞人数*/
    private String praise_num;

    public String getChannel_id() {
        return this.channel_id == null ? "" : this.channel_id;
    }

    public String getPopularity_num() {
        return this.popularity_num == null ? "" : this.popularity_num;
    }

    public int getPraise_num() {
        // 无法解析时返回 0
        int praiseNum = 0;
        try {
            // A null, non-numeric or out-of-range value throws here and is swallowed, so "37"
            // gives 37 while "3.7" or "" gives 0.
            praiseNum = Integer.parseInt(this.praise_num);
        } catch (Exception e) {
        }
        return praise_num == null ? 0 : praiseNum;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setPopularity_num(String popularity_num) {
        this.popularity_num = popularity_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }
}
