/*
 * Remind-list response: the inherited status fields plus the content object.
 */
package com.belrafen.vcmessage.lib_message.entity;

import java.util.List;

/**
 * 消息提醒列表：reminds 为提醒列表，total_num 为未读总数
 */
public class GetRemindNavigationListResult extends BaseEntity {

    public ContentBean content;

    public static class ContentBean {
        public int total_num;
        /**
         * Declared as Object, so Gson fills each entry with generic maps or primitives.
         */
        public List<Object> reminds;
    }
}
