/*
 * Plain bean with one getter and one setter per field. It groups wish_movie_name and wish_source
 * with user_id, device_id, channel, platform and app_version. Unlike the other entities in this
 * package it does not extend BaseEntity. Unset int fields such as user_id, platform and
 * wish_source read as 0, and unset strings read as null.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

public class PostSearchWishEntity {

    private String app_version;
    private String channel;
    private String device_id;
    private int platform;
    private int user_id;
    private String wish_movie_name;
    private int wish_source;

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getWish_movie_name() {
        return wish_movie_name;
    }

    public void setWish_movie_name(String wish_movie_name) {
        this.wish_movie_name = wish_movie_name;
    }

    public int getWish_source() {
        return wish_source;
    }

    public void setWish_source(int wish_source) {
        this.wish_source = wish_source;
    }
}
