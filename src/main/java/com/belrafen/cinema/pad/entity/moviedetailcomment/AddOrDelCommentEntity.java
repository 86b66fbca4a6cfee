/*
 * Result of adding or deleting a movie comment: a status code and message wrap a DataBean holding
 * the stored comment record. The nested class also implements Serializable, since serializing the
 * outer object fails if a non-null field is not serializable.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import java.io.Serializable;
import java.util.List;

/**
 * 添加详情评论接口返回
 */

public class AddOrDelCommentEntity implements Serializable {
    public int code;
    public String message;
    public DataBean data;

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean implements Serializable {
        public String _id;
        public String user_id;
        public String movie_id;
        public String comment_content;
        public int type;// 评论类型
        public List<String> image_url;
        public int audit_type;// 审核类型
        public String audit_date;// 审核时间
        public String create_date;// 创建时间
        public int audit_status;// 评论审核状态
        public int comment_status;
        /**
         * Replies are kept as plain strings here, not as nested objects.
         */
        public List<String> response_comments;
        public int inform_status;
        public int response_count;
    }
}
