/*
 * Carries a channel id plus two switches, for voice messages and for small-window video, each held
 * as the string "0" or "1" rather than a number or boolean. The getters return raw values, so a
 * field that was never set comes back as null.
 */
package com.belrafen.cinema.pad.entity;

/**
 * 直播状态变化bean
 */
public class ChangeVoiceStatusBean {

    private String channel_id;
    private String send_voice_message_status;//播放语音状态 ,0禁止,1允许
    private String small_window_status;//小窗口视频 ,0禁止,1允许

    public String getChannel_id() {
        return channel_id;
    }

    public String getSend_voice_message_status() {
        return send_voice_message_status;
    }

    public String getSmall_window_status() {
        return small_window_status;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setSend_voice_message_status(String send_voice_message_status) {
        this.send_voice_message_status = send_voice_message_status;
    }

    public void setSmall_window_status(String small_window_status) {
        this.small_window_status = small_window_status;
    }
}
