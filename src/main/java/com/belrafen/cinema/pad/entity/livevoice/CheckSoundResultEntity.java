/*
 * Result type built on BaseEntity whose content is a list of per-message entries, each with a
 * check status, a message id and a message text. The entry getters return empty strings in place
 * of null.
 */
package com.belrafen.cinema.pad.entity.livevoice;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 请求质检接口的结果类
 */
public class CheckSoundResultEntity extends BaseEntity {

    private List<ContentBean> content;

    /**
     * Unlike the entry getters, this returns null when content was never set, so check it before
     * iterating.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String check_status;
        private String message_id;
        private String msg;

        public String getCheck_status() {
            return check_status == null ? "" :check_status;
        }

        public void setCheck_status(String check_status) {
            this.check_status = check_status;
        }

        public String getMessage_id() {
            return message_id == null ? "" : message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getMsg() {
            return msg == null ? "" : msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
