/*
 * Holds default choices for a red-packet form. The outer entity wraps one ContentBean, which
 * carries a use count, a user level and two option lists: one of packet types and one of time
 * types. Each option carries an Integer default_status beside its text. List getters never return
 * null and string getters turn null into "", but the Integer getters and the outer getContent can
 * return null.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDefaultValueEntity extends BaseEntity {

    /**
     * Null until set; getContent does not replace it, so check it before use.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * Held as text rather than a number; an absent value comes back as "" from its getter.
         */
        private String could_use_count;
        /**
         * Primitive int, so an absent value and a level of 0 look the same.
         */
        private int user_level;
        private List<ShowRedPacketTypeListBean> show_red_packet_type_list;
        private List<ShowRedPacketTimeTypeListBean> show_red_packet_time_type_list;

        public String getCould_use_count() {
            return could_use_count == null ? "" : could_use_count;
        }

        public List<ShowRedPacketTimeTypeListBean> getShow_red_packet_time_type_list() {
            // When the field is null, this returns a fresh empty ArrayList on each call and never
            // stores it. Adding to that list changes nothing here, and two calls give two
            // different lists. Call setShow_red_packet_time_type_list to keep a list.
            return show_red_packet_time_type_list == null ? new ArrayList<ShowRedPacketTimeTypeListBean>() : show_red_packet_time_type_list;
        }

        public List<ShowRedPacketTypeListBean> getShow_red_packet_type_list() {
            // Follows the same fresh-empty-list rule as the time-type getter, so edits to the
            // returned list are lost while the field is null.
            return show_red_packet_type_list == null ? new ArrayList<ShowRedPacketTypeListBean>() : show_red_packet_type_list;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setCould_use_count(String could_use_count) {
            this.could_use_count = could_use_count;
        }

        public void setShow_red_packet_time_type_list(List<ShowRedPacketTimeTypeListBean> show_red_packet_time_type_list) {
            this.show_red_packet_time_type_list = show_red_packet_time_type_list;
        }

        public void setShow_red_packet_type_list(List<ShowRedPacketTypeListBean> show_red_packet_type_list) {
            this.show_red_packet_type_list = show_red_packet_type_list;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public static class ShowRedPacketTypeListBean {

            private String red_packet_detail_desc;
            private String red_packet_detail_title;
            private String red_packet_detail_type;
            /**
             * An Integer that can be null, so a test like if (getDefault_status() == 1) throws
             * NullPointerException when the value is unset.
             */
            private Integer default_status;

            public Integer getDefault_status() {
                return default_status;
            }

            public String getRed_packet_detail_desc() {
                return red_packet_detail_desc == null ? "" : red_packet_detail_desc;
            }

            public String getRed_packet_detail_title() {
                return red_packet_detail_title == null ? "" : red_packet_detail_title;
            }

            public String getRed_packet_detail_type() {
                return red_packet_detail_type == null ? "" : red_packet_detail_type;
            }

            public void setDefault_status(Integer default_status) {
                this.default_status = default_status;
            }

            public void setRed_packet_detail_desc(String red_packet_detail_desc) {
                this.red_packet_detail_desc = red_packet_detail_desc;
            }

            public void setRed_packet_detail_title(String red_packet_detail_title) {
                this.red_packet_detail_title = red_packet_detail_title;
            }

            public void setRed_packet_detail_type(String red_packet_detail_type) {
                this.red_packet_detail_type = red_packet_detail_type;
            }
        }

        public static class ShowRedPacketTimeTypeListBean {

            private String time_type;
            /**
             * An Integer that may be null; the getter returns it unchanged, so unboxing an unset
             * value throws NullPointerException.
             */
            private Integer time_millions;
            private String time_desc;
            private Integer default_status;

            public Integer getDefault_status() {
                return default_status;
            }

            public String getTime_desc() {
                return time_desc == null ? "" : time_desc;
            }

            public Integer getTime_millions() {
                return time_millions;
            }

            public String getTime_type() {
                return time_type == null ? "" : time_type;
            }

            public void setDefault_status(Integer default_status) {
                this.default_status = default_status;
            }

            public void setTime_desc(String time_desc) {
                this.time_desc = time_desc;
            }

            public void setTime_millions(Integer time_millions) {
                this.time_millions = time_millions;
            }

            public void setTime_type(String time_type) {
                this.time_type = time_type;
            }
        }
    }
}
