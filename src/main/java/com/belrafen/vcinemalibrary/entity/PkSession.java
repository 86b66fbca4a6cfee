/*
 * Extends BaseEntity with a content payload of session id, user id and cid strings.
 */
package com.belrafen.vcinemalibrary.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class PkSession extends BaseEntity {
    public Content content;

    public static class Content {
        public String session_id;
        public String user_id;
        public String cid;
    }
}
