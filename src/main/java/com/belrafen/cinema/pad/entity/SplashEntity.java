/*
 * Holds a splash-screen response: the outer class wraps one ContentBean under content, and that
 * bean carries the picture, play URL, splash type, display time, expiry and link target as private
 * fields with getter and setter pairs. ConfigEntity reuses ContentBean as its splash_info field,
 * so changing the bean changes both payloads.
 */
package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class SplashEntity extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested, so instances can be created without an outer SplashEntity; ConfigEntity
     * relies on this to hold one directly.
     */
    public static class ContentBean {

        /**
         * expire_time is kept as a String; nothing in this class parses or compares it.
         */
        private String expire_time;
        private String link_id;
        private String link_type;
        private String link_url;
        /**
         * Unset primitives read as false for open_status and 0 for show_time.
         */
        private boolean open_status;
        private int show_time;
        private String splash_pic;
        private String splash_play_url;
        private String splash_type;

        public String getExpire_time() {
            return expire_time;
        }

        public String getLink_id() {
            return link_id;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getLink_url() {
            return link_url;
        }

        /**
         * The boolean getter is named getOpen_status rather than isOpen_status.
         */
        public boolean getOpen_status() {
            return open_status;
        }

        public int getShow_time() {
            return show_time;
        }

        public String getSplash_pic() {
            return splash_pic;
        }

        public String getSplash_play_url() {
            return splash_play_url;
        }

        public String getSplash_type() {
            return splash_type;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public void setLink_type(String link_type) {
            this.link_type = link_type;
        }

        public void setLink_url(String link_url) {
            this.link_url = link_url;
        }

        public void setOpen_status(boolean open_status) {
            this.open_status = open_status;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public void setSplash_pic(String splash_pic) {
            this.splash_pic = splash_pic;
        }

        public void setSplash_play_url(String splash_play_url) {
            this.splash_play_url = splash_play_url;
        }

        public void setSplash_type(String splash_type) {
            this.splash_type = splash_type;
        }
    }
}
