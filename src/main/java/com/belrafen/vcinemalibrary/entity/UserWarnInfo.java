/*
 * Warning text for a user in a channel; user_id here is an int, not a string.
 */
package com.belrafen.vcinemalibrary.entity;

/**
 * 给当前用户的警报信息
 */
public class UserWarnInfo {
    public int user_id;
    public String channel_id;
    public String warn_info;
}
