/*
 * Public-field record of a chat room dissolution's reason and its channel.
 */
package com.belrafen.vcinemalibrary.entity;

/**
 * 聊天室解散信息
 */
public class DissolveMsg {
    public String dissolution_detail;        //	聊天室解散原因
    public String channel_id;        //	频道号

}
