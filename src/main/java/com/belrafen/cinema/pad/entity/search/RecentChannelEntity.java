/*
 * Models a channel list response in three nested layers. RecentChannelEntity wraps one
 * ContentBean, and ContentBean holds an integer total and a list of DataBean rows. Each row
 * describes one channel by id, name, image, status, counts, times and earnings. Data only goes in
 * through setters and comes out through getters; nothing is computed or checked. Every string
 * getter of a row turns null into an empty string, while the list and status getters return
 * whatever was set, including null.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 描述：   频道最近在线列表
 */

public class RecentChannelEntity extends BaseEntity {

    /**
     * Null until setContent is called, and getContent returns it unchanged, so callers must check
     * it before reading total or data.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested class, so it can be created without an outer RecentChannelEntity; unlike
     * DataBean it does not extend BaseEntity.
     */
    public static class ContentBean {

        /**
         * Kept apart from data: nothing here makes total equal data.size(), and an unset total
         * reads as 0.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, null included, with no empty-list substitute as some
         * other getters in this package give.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean extends BaseEntity {

            private Integer channel_status;
            /**
             * Counts, lengths, times and earnings are all held as text, so arithmetic needs
             * parsing. A missing value reads back as "" from its getter, and Integer.parseInt("")
             * throws NumberFormatException.
             */
            private String current_join_user_count;
            private String play_length;
            private String dismiss_time;
            private String total_join_user_count;
            private String channel_img;
            private String create_time;
            private String channel_earnings;
            private String channel_popularity;
            private String channel_id;
            private String participate_count;
            private String channel_name;
            private String top_join_user_count;

            public String getChannel_earnings() {
                // A field that is null or was never set reads as "" here while the field itself
                // stays null; every other string getter of the row follows the same rule.
                return channel_earnings==null?"":channel_earnings;
            }

            public String getChannel_id() {
                return channel_id==null?"":channel_id;
            }

            public String getChannel_img() {
                return channel_img==null?"":channel_img;
            }

            public String getChannel_name() {
                return channel_name==null?"":channel_name;
            }

            public String getChannel_popularity() {
                return channel_popularity==null?"":channel_popularity;
            }

            /**
             * Returns null when no status was set, so unboxing, as in int s = getChannel_status(),
             * then throws NullPointerException.
             */
            public Integer getChannel_status() {
                return channel_status;
            }

            public String getCreate_time() {
                return create_time == null ? "" : create_time;
            }

            public String getCurrent_join_user_count() {
                return current_join_user_count == null ? "" : current_join_user_count;
            }

            public String getDismiss_time() {
                return dismiss_time == null ? "" : dismiss_time;
            }

            public String getParticipate_count() {
                return participate_count == null ? "" : participate_count;
            }

            public String getPlay_length() {
                return play_length == null ? "" : play_length;
            }

            public String getTop_join_user_count() {
                return top_join_user_count == null ? "" : top_join_user_count;
            }

            public String getTotal_join_user_count() {
                return total_join_user_count == null ? "" : total_join_user_count;
            }

            /**
             * Setters store the argument unchanged, null included; the empty-string substitution
             * happens only on read.
             */
            public void setChannel_earnings(String channel_earnings) {
                this.channel_earnings = channel_earnings;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public void setChannel_img(String channel_img) {
                this.channel_img = channel_img;
            }

            public void setChannel_name(String channel_name) {
                this.channel_name = channel_name;
            }

            public void setChannel_popularity(String channel_popularity) {
                this.channel_popularity = channel_popularity;
            }

            public void setChannel_status(Integer channel_status) {
                this.channel_status = channel_status;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setCurrent_join_user_count(String current_join_user_count) {
                this.current_join_user_count = current_join_user_count;
            }

            public void setDismiss_time(String dismiss_time) {
                this.dismiss_time = dismiss_time;
            }

            public void setParticipate_count(String participate_count) {
                this.participate_count = participate_count;
            }

            public void setPlay_length(String play_length) {
                this.play_length = play_length;
            }

            public void setTop_join_user_count(String top_join_user_count) {
                this.top_join_user_count = top_join_user_count;
            }

            public void setTotal_join_user_count(String total_join_user_count) {
                this.total_join_user_count = total_join_user_count;
            }
        }
    }
}
