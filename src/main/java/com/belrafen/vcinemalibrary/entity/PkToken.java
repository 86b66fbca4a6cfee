/*
 * Adds to BaseEntity a content payload holding a token and verify_info string.
 */
package com.belrafen.vcinemalibrary.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class PkToken extends BaseEntity {

    public Content content;

    public static class Content {
        public String token;
        public String verify_info;
    }

    /**
     * Prints only fields inherited from BaseEntity; content, with its token and verify_info, is
     * not part of the text.
     */
    @Override
    public String toString() {
        return "PkToken{" +
                "code='" + code + '\'' +
                ", error_code='" + error_code + '\'' +
                ", error_info='" + error_info + '\'' +
                ", message='" + message + '\'' +
                ", date='" + date + '\'' +
                ", timestamp=" + timestamp +
                ", device_id='" + device_id + '\'' +
                ", msg_type='" + msg_type + '\'' +
                ", international_code='" + international_code + '\'' +
                '}';
    }
}
