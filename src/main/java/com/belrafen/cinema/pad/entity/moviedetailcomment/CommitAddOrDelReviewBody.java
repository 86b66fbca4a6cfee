/*
 * Request fields for a reply: its text, the target comment and that comment's author, the replying
 * user, a type, the reply id and image urls.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import java.io.Serializable;
import java.util.List;

/**
 * 添加 或是删除评论的评论body
 */
public class CommitAddOrDelReviewBody implements Serializable{

    public String response_content;
    public String comment_id;
    public int comment_user_id;
    /**
     * An int here, but a String in AddOrDelReviewInfo.
     */
    public int user_id;
    public int type;
    public String _id;
    public List<String> images_url;
}
