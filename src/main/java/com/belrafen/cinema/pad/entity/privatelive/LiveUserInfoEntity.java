/*
 * Models a host profile response. Its content holds the name, gender, level, image and id, plus a
 * nested UserBaseStatistics with the comment, fan and follow counts, the two follow flags, a
 * widget URL and a second image field.
 */
package com.belrafen.cinema.pad.entity.privatelive;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * <pre>
 *     desc  : 获取主播信息
 * </pre>
 */
public class LiveUserInfoEntity extends BaseEntity {

    public ContentBean content;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * LiveUserInfoEntity.
     */
    public class ContentBean {
        public String user_name;
        public String user_gender;
        public String user_level;
        public UserBaseStatistics user_base_statistics;
        public String user_img;
        public String user_id;
    }

    /**
     * Also a non-static inner class; the follow codes are listed in the comment below.
     */
    public class UserBaseStatistics {
        /**
         * comment_count : 0
         * user_fans_count : 0
         * user_follow_count : 0
         * follow_status  2是未关注，1是关注，3是相互关注
         * followed_status  2是没被关注，1是被关注
         */

        public int comment_count;
        public String widget_url;
        public int user_fans_count;
        public int user_follow_count;
        public int follow_status;
        public int followed_status;
        public String user_img;
    }
}
