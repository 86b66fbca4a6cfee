/*
 * Model of a bullet-comment warning sent to a user in a live room. msg_type names the message, and
 * content names the channel, the user it targets and the warning text. Every field is a plain
 * string with a getter and setter and no checks, so a null content must be handled before reading
 * it.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 直播间发给用户的弹幕警告（mqtt 消息 live_broadcast_user_warn_info）
 */
public class BulletWarningBean extends BaseEntity {

    private String msg_type;
    private ContentBean content;

    public String getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Identifies which channel and which user the warning applies to, with warn_info as the text
     * to show.
     */
    public static class ContentBean {
        private String channel_id;
        private String user_id;
        private String warn_info;

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getWarn_info() {
            return warn_info;
        }

        public void setWarn_info(String warn_info) {
            this.warn_info = warn_info;
        }
    }
}
