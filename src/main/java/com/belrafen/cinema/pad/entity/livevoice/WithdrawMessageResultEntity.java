/*
 * Result of withdrawing a voice message, which wraps a single status flag in content.
 */
package com.belrafen.cinema.pad.entity.livevoice;

import com.belrafen.vcinemalibrary.base.BaseEntity;
import java.io.Serializable;

/**
 * 撤回语音消息的结果，content.status 为是否成功
 */
public class WithdrawMessageResultEntity extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        /**
         * A missing status reads as false, the same as a failed withdrawal, and a null content
         * must be checked before reading it.
         */
        private boolean status;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
