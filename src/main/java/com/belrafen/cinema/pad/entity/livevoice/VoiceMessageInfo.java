/*
 * Holds one voice message item: message, task, sender, channel and device ids, a start time, the
 * phonetics text, length and URL, and sender display data such as color, head portrait, name,
 * gender, level and widget URL. It also holds flags for the current user, the room owner and text
 * display. Most String getters return an empty string instead of null, but getMessageStatus
 * returns the stored value as is. Primitive fields start at Java defaults of 0 or false, except
 * messageStatus, which starts at "3".
 */
package com.belrafen.cinema.pad.entity.livevoice;

/**
 * 消息List的item数据
 * */
public class VoiceMessageInfo {

    private String message_id;
    private String send_user_id;
    private String task_id;
    /**
     * Set to 0L explicitly, which matches the Java default for long, so an unset start time reads
     * 0.
     */
    private long start_time = 0L;
    private String phonetics_text;
    /**
     * Stored as an int and reads 0 until set.
     */
    private int phonetics_length;
    private String channel_id;
    private String color;
    private String headPortrait;
    private String name;
    private int gender;
    private String device_id;
    /**
     * Boolean fields named isX use isX() and setX() accessors, such as isMySelf and setMySelf, not
     * getIsX. All three start false.
     */
    private boolean isMySelf;
    private String phonetics_url;
    private boolean isRoomOwner;
    /**
     * The status is a String code, not a number. An item that never calls setMessageStatus reads
     * "3". Because the getter does not replace null, setting null makes it return null.
     */
    private String messageStatus  = "3"; //语音消息状态：1失败2发送中3发送成功
    private String widgetUrl;
    private int userLevel;
    private boolean isShowText;




    /**
     * Each String getter below follows the same rule: a null field reads as "", so an id that was
     * never set cannot be told apart from an empty one.
     */
    public String getChannel_id() {
        return channel_id == null ? "" : channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getColor() {
        return color == null ? "" : color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDevice_id() {
        return device_id == null ? "" : device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getHeadPortrait() {
        return headPortrait == null ? "" : headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getMessage_id() {
        return message_id == null ? "" : message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public int getPhonetics_length() {
        return phonetics_length;
    }

    public void setPhonetics_length(int phonetics_length) {
        this.phonetics_length = phonetics_length;
    }

    public String getPhonetics_text() {
        return phonetics_text == null ? "" : phonetics_text;
    }

    public void setPhonetics_text(String phonetics_text) {
        this.phonetics_text = phonetics_text;
    }

    public String getSend_user_id() {
        return send_user_id == null ? "" : send_user_id;
    }

    public void setSend_user_id(String send_user_id) {
        this.send_user_id = send_user_id;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getTask_id() {
        return task_id == null ? "" : task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public boolean isMySelf() {
        return isMySelf;
    }

    public void setMySelf(boolean mySelf) {
        isMySelf = mySelf;
    }

    public String getPhonetics_url() {
        return phonetics_url == null ? "" : phonetics_url;
    }

    public void setPhonetics_url(String phonetics_url) {
        this.phonetics_url = phonetics_url;
    }

    public boolean isRoomOwner() {
        return isRoomOwner;
    }

    public void setRoomOwner(boolean roomOwner) {
        isRoomOwner = roomOwner;
    }

    /**
     * The only String getter in this class with no null guard.
     */
    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getWidgetUrl() {
        return widgetUrl == null ? "" : widgetUrl;
    }

    public void setWidgetUrl(String widgetUrl) {
        this.widgetUrl = widgetUrl;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public boolean isShowText() {
        return isShowText;
    }

    public void setShowText(boolean showText) {
        isShowText = showText;
    }
}
