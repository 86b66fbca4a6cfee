/*
 * Response model for the live channels that are online. content is one page of channels and
 * extended_content holds the paging counters. ContentBean is Serializable, so a channel can be
 * serialized as a whole, and ChannelDetailEntity reuses it for a single channel. No field is
 * validated, and every object reference stays null until set.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 在线的直播频道（放映厅）列表，extended_content 为分页信息
 */
public class ChannelOnlineListEntity extends BaseEntity {

    /**
     * Holds only the current page's channels and is null when nothing was set, so a caller checks
     * it before iterating.
     */
    private List<ContentBean> content;
    private ExtendedContentBean extended_content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public ExtendedContentBean getExtended_content() {
        return extended_content;
    }

    public void setExtended_content(ExtendedContentBean extended_content) {
        this.extended_content = extended_content;
    }

    /**
     * 一个频道
     */
    public static class ContentBean implements Serializable {
        private String channel_id;
        private String channel_name;
        private String channel_img;
        /**
         * A free-form string, with no constants or checks in this class limiting its values.
         */
        private String channel_type;
        /**
         * Defaults to false when not set, so a missing flag reads the same as a channel that is
         * not the default.
         */
        private boolean default_status;
        /**
         * The count of users online in the channel, which defaults to 0 when unset.
         */
        private int online_num;
        //搜索页展示用的频道图
        private String search_channel_img;

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }

        public String getChannel_img() {
            return channel_img;
        }

        public void setChannel_img(String channel_img) {
            this.channel_img = channel_img;
        }

        public String getChannel_type() {
            return channel_type;
        }

        public void setChannel_type(String channel_type) {
            this.channel_type = channel_type;
        }

        public boolean isDefault_status() {
            return default_status;
        }

        public void setDefault_status(boolean default_status) {
            this.default_status = default_status;
        }

        public int getOnline_num() {
            return online_num;
        }

        public void setOnline_num(int online_num) {
            this.online_num = online_num;
        }

        public String getSearch_channel_img() {
            return search_channel_img;
        }

        public void setSearch_channel_img(String search_channel_img) {
            this.search_channel_img = search_channel_img;
        }
    }

    /**
     * 分页信息
     */
    public static class ExtendedContentBean implements Serializable {
        /**
         * total_page and current_page tell whether more pages remain, e.g. current_page 2 of
         * total_page 3 leaves one more page. total_size counts channels across all pages.
         */
        private int total_page;
        private int total_size;
        private int current_page;

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public int getTotal_size() {
            return total_size;
        }

        public void setTotal_size(int total_size) {
            this.total_size = total_size;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }
    }
}
