/*
 * Result type built on BaseEntity whose single content object holds a message id and a task id.
 * Both are read back as empty strings when null.
 */
package com.belrafen.cinema.pad.entity.livevoice;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 发送文件接口实体类
 * */
public class PostFileResultEntity extends BaseEntity {

    private ContentBean content;

    /**
     * Returns null when content was never set; only the inner getters guard against null.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        private String message_id;
        private String task_id;

        public String getMessage_id() {
            return message_id == null ? "" : message_id ;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getTask_id() {
            return task_id == null ? "" : task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }
    }
}
