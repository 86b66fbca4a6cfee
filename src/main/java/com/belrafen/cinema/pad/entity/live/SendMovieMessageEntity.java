/*
 * Shared result model for live-room actions, where content.status reports success and message_id
 * identifies a message when one is returned.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;

/**
 * 放映厅操作（发送弹幕、切换影片、移除用户、举报等）的结果，content.status 为是否成功
 */
public class SendMovieMessageEntity extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * False both for a reported failure and when status is absent, so false alone cannot tell
         * the two apart.
         */
        private boolean status;
        private String message_id;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }
    }
}
