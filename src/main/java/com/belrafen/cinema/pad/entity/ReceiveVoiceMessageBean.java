/*
 * Carries one voice chat message in a channel, with audio URL, transcript, length, sender id,
 * nickname, avatar, gender, level and colour. Every String getter swaps null for an empty string.
 * The four int fields come back as stored and read 0 when absent.
 */
package com.belrafen.cinema.pad.entity;

/**
 * 接收到的语音聊天信息bean
 */
public class ReceiveVoiceMessageBean {

    private String channel_id;
    private String message_id;
    private String phonetics_url;
    private String phonetics_text;
    private int phonetics_length;
    /**
     * Unlike most sibling beans, the sender id here is an int, so it cannot be compared directly
     * with the string user ids held elsewhere.
     */
    private int send_user_id;
    private String nick_name;
    private String head_portrait;
    private int gender;
    private int user_level;
    private String color;

    public String getChannel_id() {
        return this.channel_id == null ? "" : this.channel_id;
    }

    public String getColor() {
        return this.color == null ? "" : this.color;
    }

    public int getGender() {
        // An unset gender reads as 0, the same as an explicit 0.
        return gender;
    }

    public String getHead_portrait() {
        return this.head_portrait == null ? "" : this.head_portrait;
    }

    public String getMessage_id() {
        return this.message_id == null ? "" : this.message_id;
    }

    public String getNick_name() {
        return this.nick_name == null ? "" : this.nick_name;
    }

    public int getPhonetics_length() {
        // Length is an int with no unit stated here, and it is 0 when not sent.
        return phonetics_length;
    }

    public String getPhonetics_text() {
        return this.phonetics_text == null ? "" : this.phonetics_text;
    }

    public String getPhonetics_url() {
        // Returns "" rather than null when no audio URL was set, so test isEmpty before loading
        // it.
        return this.phonetics_url == null ? "" : this.phonetics_url;
    }

    public int getSend_user_id() {
        return send_user_id;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhonetics_length(int phonetics_length) {
        this.phonetics_length = phonetics_length;
    }

    public void setPhonetics_text(String phonetics_text) {
        this.phonetics_text = phonetics_text;
    }

    public void setPhonetics_url(String phonetics_url) {
        this.phonetics_url = phonetics_url;
    }

    public void setSend_user_id(int send_user_id) {
        this.send_user_id = send_user_id;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }
}
