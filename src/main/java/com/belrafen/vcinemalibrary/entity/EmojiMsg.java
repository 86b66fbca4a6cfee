package com.belrafen.vcinemalibrary.entity;

/**
 * 表情信息
 */
public class EmojiMsg {
    /**
     * All fields are strings, even those BulletMessage keeps as ints.
     */
    public String userId;        //	用户ID
    public String name;
    public String headPortrait;        //	头像URL
    public String gender;        //	性别
    public String color;        //	昵称颜色
    public String userLevel;        //	等级
    public String content;        //	聊天内容
    public String contentUrl;        //	表情包URL
}
