package com.belrafen.cinema.pad.entity.moviedetailcomment;

import java.io.Serializable;

/**
 * 点赞接口的body
 */

public class GetCommentLikeBody implements Serializable{
    /**
     * praise_user_id: 点赞用户id
     * movie_comment_id: 评论id
     * comment_response_id: 回复id
     * movie_comment_user_id: 评论用户id
     * comment_response_user_id: 回复用户id
     * type: 点赞 / 取消赞
     */
    public int praise_user_id;
    public String movie_comment_id;
    /**
     * comment_response_id stays null and comment_response_user_id stays 0 when these response
     * fields are left unset.
     */
    public String comment_response_id;
    public int movie_comment_user_id;
    public int comment_response_user_id;
    public int type;
}
