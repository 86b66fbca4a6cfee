/*
 * Holds a film person's collaborators: a timestamp string and a list of ContentBean entries, each
 * giving a collaborator's Chinese and English names, id, image and collaboration count. Fields are
 * private behind plain getters and setters that store and return references unchanged, with no
 * copying and no empty-string fallback, unlike MoviePersonDesclEntity.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 电影人详情--与其他人合作关系 数据
 */

public class MoviePersonAboutOtherEntity extends BaseEntity {

    private String timestampX;
    /**
     * getContent returns null when no list was set, so callers should check before iterating.
     */
    private List<ContentBean> content;

    public String getTimestampX() {
        return timestampX;
    }

    public void setTimestampX(String timestampX) {
        this.timestampX = timestampX;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Static nested, so entries can be built without an outer instance.
     */
    public static class ContentBean {

        private String actor_cn_name;
        private String actor_en_name;
        private String actor_id;
        private String actor_img;
        /**
         * Kept as a String, so counting or sorting by it needs parsing first; as text, "12" sorts
         * before "9" because '1' comes before '9'.
         */
        private String cooperation_num;

        public String getActor_cn_name() {
            return actor_cn_name;
        }

        public void setActor_cn_name(String actor_cn_name) {
            this.actor_cn_name = actor_cn_name;
        }

        public String getActor_en_name() {
            return actor_en_name;
        }

        public void setActor_en_name(String actor_en_name) {
            this.actor_en_name = actor_en_name;
        }

        public String getActor_id() {
            return actor_id;
        }

        public void setActor_id(String actor_id) {
            this.actor_id = actor_id;
        }

        public String getActor_img() {
            return actor_img;
        }

        public void setActor_img(String actor_img) {
            this.actor_img = actor_img;
        }

        public String getCooperation_num() {
            return cooperation_num;
        }

        public void setCooperation_num(String cooperation_num) {
            this.cooperation_num = cooperation_num;
        }
    }
}
