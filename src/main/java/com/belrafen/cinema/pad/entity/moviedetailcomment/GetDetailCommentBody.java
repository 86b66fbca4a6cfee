package com.belrafen.cinema.pad.entity.moviedetailcomment;

import java.io.Serializable;

/**
 * 详情评论列表body
 */

public class GetDetailCommentBody implements Serializable {
    /**
     * movie_id: 电影主键
     * user_id: 用户user_id
     * page_number: 当前页数
     * page_count: 每页条数
     */
    public String movie_id;
    public int user_id;
    /**
     * page_count and page_number both default to 0 unless assigned.
     */
    public int page_count;
    public int page_number;
}
