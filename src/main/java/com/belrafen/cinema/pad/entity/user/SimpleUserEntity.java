package com.belrafen.cinema.pad.entity.user;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 用户信息返回实体
 */
public class SimpleUserEntity extends BaseEntity {

    public QueryUser content;

    /**
     * Static, so Gson can create it without an enclosing SimpleUserEntity.
     */
    public static class QueryUser{

        public int user_follow_count;   // 用户关注数
        public int user_fans_count;     // 用户粉丝数
        public int comment_count;       // 评论数
        public String widget_url;       // 等级图标url
        public String user_img;         // 用户头像
        /**
         * followed_status marks a mutual follow, while follow_status marks only this user's
         * follow.
         */
        public int followed_status;     // 互相关注 1 互相关注
        public int follow_status;       // 关注 0取消关注 1 关注
    }

}
