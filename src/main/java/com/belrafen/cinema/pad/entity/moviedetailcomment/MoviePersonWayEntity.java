/*
 * Holds a film person's acting style text and its data source in a ContentBean, plus a timestamp
 * string. Every getter returns the stored value unchanged, with no empty-string fallback, so each
 * can be null.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 电影人详情--演员风格 数据
 */

public class MoviePersonWayEntity extends BaseEntity {

    private ContentBean content;
    private String timestampX;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public String getTimestampX() {
        return timestampX;
    }

    public void setTimestampX(String timestampX) {
        this.timestampX = timestampX;
    }

    public static class ContentBean {

        private String actor_star_way;
        private String data_from;

        /**
         * Null when unset; callers that show it as text should check first.
         */
        public String getActor_star_way() {
            return actor_star_way;
        }

        public void setActor_star_way(String actor_star_way) {
            this.actor_star_way = actor_star_way;
        }

        /**
         * The source text is returned as stored, with no default.
         */
        public String getData_from() {
            return data_from;
        }

        public void setData_from(String data_from) {
            this.data_from = data_from;
        }
    }
}
