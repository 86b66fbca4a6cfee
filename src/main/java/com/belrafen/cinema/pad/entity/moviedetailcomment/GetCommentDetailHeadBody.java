package com.belrafen.cinema.pad.entity.moviedetailcomment;

import java.io.Serializable;
import java.util.List;

public class GetCommentDetailHeadBody implements Serializable {

    /**
     * comment_id: 详情评论id
     * movie_id: 电影id
     * user_id: 用户ID
     * page_number: 当前页
     * page_count: 每页条数
     * sort: 排序方式
     */

    public String comment_id;
    /**
     * This is a list here, not a single String id.
     */
    public List<String> movie_id;
    public int user_id;
    public int page_number;
    public int page_count;
    public SortBean sort;

    /**
     * Not Serializable, so Java-serializing this body with sort set throws
     * NotSerializableException.
     */
    public static class SortBean {
        /**
         * create_date: 按创建时间排序
         */
        public int create_date;
    }
}
