/*
 * Request body for sending a bullet comment, text or emoji, into a live room. It records who sends
 * it, the channel, live session and movie it belongs to, and the message itself. Every field is a
 * plain value with a getter and setter and no checks, so the caller fills in the fields its
 * message needs.
 */
package com.belrafen.cinema.pad.entity.live;

import java.io.Serializable;

/**
 * 发送弹幕（文字或表情）的请求 body
 */
public class SendMovieMessageBody implements Serializable {

    /**
     * The only numeric id here, since channel, live and movie ids are all strings.
     */
    private int user_id;
    private String channel_id;
    private String live_id;
    private String movie_id;
    private String type;
    /**
     * content, content_url and emoji_type are separate optional strings that stay null unless set.
     */
    private String content;
    private String content_url;
    private String emoji_type;
    /**
     * A string, not a number, so a numeric length must be converted before it is set.
     */
    private String play_length;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getEmoji_type() {
        return emoji_type;
    }

    public void setEmoji_type(String emoji_type) {
        this.emoji_type = emoji_type;
    }

    public String getPlay_length() {
        return play_length;
    }

    public void setPlay_length(String play_length) {
        this.play_length = play_length;
    }
}
