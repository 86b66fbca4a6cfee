package com.belrafen.cinema.pad.entity;

/**
 * 消息id到消息类型
 */
public class MsgEntity {

    /**
     * Every field is text, including movie_id, and stays null unless set.
     */
    public String comment_id;//评论id
    public String web_url;//h5的url
    public String share_user_id;//分享用户id
    public String share_type;//分享类型
    public String movie_id;//分享类型时候的电影id
    public String channel_id;//直播id
}
