/*
 * Response listing channel history: content holds a total and a list of DataBean channel records,
 * read through getters. Most string getters turn a missing value into an empty string, so list and
 * text rendering needs no null checks, while total and channel_status stay nullable Integers.
 * Counts, lengths and times are kept as strings, so numeric use means parsing them.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class CreateChannelHistoryEntity extends BaseEntity {

    private ContentBean content;

    /**
     * Returns content as stored, null when unset.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private Integer total;
        private List<DataBean> data;

        /**
         * May return null; unboxing it into an int without a check throws NullPointerException.
         */
        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        /**
         * Hands back a fresh empty ArrayList when data is null, so callers can iterate at once;
         * items added to that fresh list are not kept, since it is not stored in the field, so use
         * setData to change the contents.
         */
        public List<DataBean> getData() {
            return data == null ? new ArrayList<>() : data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One channel entry; every String getter below maps null to "", for example an unset
         * channel_name returns "" so it can be shown directly.
         */
        public static class DataBean extends BaseEntity {
            /**
             * channel_id : 1
             * channel_name : 西南大学招聘会
             * create_time : 2019-08-06 20:25:25
             * current_join_user_count : 0
             * total_join_user_count : 10
             * top_join_user_count : 0
             * participate_count : 0
             * play_length : 0
             * channel_status : 2
             * dismiss_time : 2019-08-06 20:25:25
             */

            private String channel_id;
            private String channel_name;
            private String channel_img;
            private String create_time;
            /**
             * The count fields are strings; an unset count reads "", which Integer.parseInt
             * rejects with NumberFormatException, so parse with a guard.
             */
            private String current_join_user_count;
            private String total_join_user_count;
            private String top_join_user_count;
            private String participate_count;
            private String play_length;
            /**
             * The only boxed field in the entry, and its getter returns it as is, so it may be
             * null.
             */
            private Integer channel_status;
            private String dismiss_time;
            /**
             * channel_earnings and channel_popularity are not in the sample above and read as ""
             * through their getters when unset.
             */
            private String channel_earnings;
            private String channel_popularity;

            /**
             * Channel id comes back as "" when unset, so check for empty before treating it as a
             * valid id.
             */
            public String getChannel_id() {
                return channel_id==null ? "" : channel_id;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public String getChannel_name() {
                return channel_name ==null ? "" :channel_name ;
            }

            public void setChannel_name(String channel_name) {
                this.channel_name = channel_name;
            }

            public String getChannel_img() {
                return channel_img==null? "" :channel_img ;
            }

            public void setChannel_img(String channel_img) {
                this.channel_img = channel_img;
            }

            /**
             * Times are plain strings in the sample's form, returned unparsed; an unset time reads
             * "".
             */
            public String getCreate_time() {
                return create_time==null? "" :create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getCurrent_join_user_count() {
                return current_join_user_count==null ? "" :current_join_user_count ;
            }

            public void setCurrent_join_user_count(String current_join_user_count) {
                this.current_join_user_count = current_join_user_count;
            }

            public String getTotal_join_user_count() {
                return total_join_user_count==null? "" : total_join_user_count;
            }

            public void setTotal_join_user_count(String total_join_user_count) {
                this.total_join_user_count = total_join_user_count;
            }

            public String getTop_join_user_count() {
                return top_join_user_count ==null ? "" :top_join_user_count ;
            }

            public void setTop_join_user_count(String top_join_user_count) {
                this.top_join_user_count = top_join_user_count;
            }

            public String getParticipate_count() {
                return participate_count== null ? "" :participate_count ;
            }

            public void setParticipate_count(String participate_count) {
                this.participate_count = participate_count;
            }

            public String getPlay_length() {
                return play_length == null ? "" : play_length;
            }

            public void setPlay_length(String play_length) {
                this.play_length = play_length;
            }

            /**
             * No empty default here, unlike the string getters; check for null before comparing it
             * to an int.
             */
            public Integer getChannel_status() {
                return channel_status;
            }

            public void setChannel_status(Integer channel_status) {
                this.channel_status = channel_status;
            }

            public String getDismiss_time() {
                return dismiss_time == null ?"" : dismiss_time;
            }

            public void setDismiss_time(String dismiss_time) {
                this.dismiss_time = dismiss_time;
            }

            public String getChannel_earnings() {
                return channel_earnings == null ? "" : channel_earnings;
            }

            public void setChannel_earnings(String channel_earnings) {
                this.channel_earnings = channel_earnings;
            }

            public String getChannel_popularity() {
                return channel_popularity == null? "" : channel_popularity;
            }

            public void setChannel_popularity(String channel_popularity) {
                this.channel_popularity = channel_popularity;
            }

        }
    }
}
