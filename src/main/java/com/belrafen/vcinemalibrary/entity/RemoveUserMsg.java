/*
 * Names the user removed from a channel, as two public string fields.
 */
package com.belrafen.vcinemalibrary.entity;

/**
 * 谁被删除的消息
 */
public class RemoveUserMsg {
    public String user_id;        //	被踢的用户ID
    public String channel_id;        //	频道号

}
