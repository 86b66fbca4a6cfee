/*
 * Describes one channel's batch of bullet messages: a channel id, a count and a list of
 * BulletMessage entries. Each entry carries its sender's id, gender, level, name and portrait,
 * plus display color, text, widget URL, message id, send time, a room-owner flag and a status
 * string. The count and the list are set independently, so nothing here keeps them in agreement.
 */
package com.belrafen.vcinemalibrary.entity;

import java.util.List;

public class BulletDetail {
    private String channel_id;
    private int number;
    /**
     * Stays null until setDetail is called. The getter hands back this same list reference, so
     * changes a caller makes to it are seen through this object.
     */
    private List<BulletMessage> detail;

    /**
     * Static nested class, so instances can be created and filled without any enclosing
     * BulletDetail.
     */
    public static class BulletMessage {
        private int userId;
        private int gender;
        private int userLevel;
        private String name;
        private String headPortrait;
        private String color;
        private String content;
        private String widgetUrl;
        private String messageId;
        private String sendTime;
        /**
         * Its accessors are isRoomOwner and setRoomOwner, which by JavaBeans naming expose a
         * property called "roomOwner", not the field name.
         */
        private boolean isRoomOwner;

        /**
         * Starts at "0", so an entry whose status is never set reads as "0" rather than null.
         */
        private String messageStatus = "0";        //弹幕的状态信息

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageStatus() {
            return messageStatus;
        }

        public void setMessageStatus(String messageStatus) {
            this.messageStatus = messageStatus;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isRoomOwner() {
            return isRoomOwner;
        }

        /**
         * The parameter name differs from the field, so the assignment needs no "this." qualifier.
         */
        public void setRoomOwner(boolean roomOwner) {
            isRoomOwner = roomOwner;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }

        public String getWidgetUrl() {
            return widgetUrl;
        }

        public void setWidgetUrl(String widgetUrl) {
            this.widgetUrl = widgetUrl;
        }
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * Returns the stored count, which is not computed from the size of the detail list.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * May return null if no list was set.
     */
    public List<BulletMessage> getDetail() {
        return detail;
    }

    public void setDetail(List<BulletMessage> detail) {
        this.detail = detail;
    }
}
