/*
 * Attention response whose nested content bean holds a status code, a message and a total count.
 * The fields are private with getter and setter pairs, and Gson fills the fields directly by
 * reflection rather than through the setters.
 */
package com.belrafen.cinema.pad.entity.attention;

import com.google.gson.annotations.SerializedName;
import com.belrafen.vcinemalibrary.base.BaseEntity;

public class AttentionResult extends BaseEntity {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private int code;
        /**
         * Gson maps the JSON key message to messageX, so renaming this field leaves the wire key
         * unchanged.
         */
        @SerializedName("message")
        private String messageX;
        private int total;

        public int getCode() {
            return code;
        }

        public String getMessageX() {
            return messageX;
        }

        public int getTotal() {
            return total;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessageX(String messageX) {
            this.messageX = messageX;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
