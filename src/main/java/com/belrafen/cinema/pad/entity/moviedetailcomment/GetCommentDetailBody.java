package com.belrafen.cinema.pad.entity.moviedetailcomment;

import java.io.Serializable;

/**
 * 回复详情的列表评论 body
 */
public class GetCommentDetailBody implements Serializable {
    /**
     * comment_id: 评论id
     * user_id: 用户user_id
     * page_number: 当前页数
     * page_count: 每页条数
     */
    public String comment_id;
    public int user_id;
    /**
     * Both default to 0 unless they are assigned before the body is sent.
     */
    public int page_number;
    public int page_count;
}
