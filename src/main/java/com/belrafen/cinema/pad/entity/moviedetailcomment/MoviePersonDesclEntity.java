/*
 * Profile of one film person, held as a single ContentBean inside the response. Every ContentBean
 * getter turns a null field into an empty string, so display code can use the result directly,
 * while the setters store whatever they receive, null included. The outer getContent has no such
 * fallback and returns null when no ContentBean was set.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 电影人详情--电影人
 */

public class MoviePersonDesclEntity extends BaseEntity {

    private ContentBean content;

    /**
     * Returns null when nothing was set, so check before calling any ContentBean getter.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Static nested, so a ContentBean can be created and filled without an outer instance.
     */
    public static class ContentBean {

        private String actor_cn_name;
        private String actor_en_name;
        private String actor_country;
        private String actor_id;
        private String actor_img;
        private String actor_job;
        /**
         * A raw string with no date parsing; its format is whatever was stored.
         */
        private String birth;
        private String blood_type;
        private String born_in;
        private String constellation;
        private String graduate;
        private String nick_name;
        /**
         * Free text; nothing here checks its units or format.
         */
        private String tall;

        /**
         * Null becomes "", so an unset name can't be told apart from an empty one: after
         * setActor_cn_name(null) this returns "".
         */
        public String getActor_cn_name() {
            return actor_cn_name == null ? "" : actor_cn_name;
        }

        /**
         * Setters do no trimming or checks, so both "" and null read back as "".
         */
        public void setActor_cn_name(String actor_cn_name) {
            this.actor_cn_name = actor_cn_name;
        }

        public String getActor_en_name() {
            return actor_en_name == null ? "" : actor_en_name;
        }

        public void setActor_en_name(String actor_en_name) {
            this.actor_en_name = actor_en_name;
        }

        public String getActor_country() {
            return actor_country == null ? "" : actor_country;
        }

        public void setActor_country(String actor_country) {
            this.actor_country = actor_country;
        }

        /**
         * Even the id falls back to "", so a lookup by id should check isEmpty() rather than null.
         */
        public String getActor_id() {
            return actor_id == null ? "" : actor_id;
        }

        public void setActor_id(String actor_id) {
            this.actor_id = actor_id;
        }

        public String getActor_img() {
            return actor_img == null ? "" : actor_img;
        }

        public void setActor_img(String actor_img) {
            this.actor_img = actor_img;
        }

        public String getActor_job() {
            return actor_job == null ? "" : actor_job;
        }

        public void setActor_job(String actor_job) {
            this.actor_job = actor_job;
        }

        public String getBirth() {
            return birth == null ? "" : birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getBlood_type() {
            return blood_type == null ? "" : blood_type;
        }

        public void setBlood_type(String blood_type) {
            this.blood_type = blood_type;
        }

        public String getBorn_in() {
            return born_in == null ? "" : born_in;
        }

        public void setBorn_in(String born_in) {
            this.born_in = born_in;
        }

        public String getConstellation() {
            return constellation == null ? "" : constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getGraduate() {
            return graduate == null ? "" : graduate;
        }

        public void setGraduate(String graduate) {
            this.graduate = graduate;
        }

        public String getNick_name() {
            return nick_name == null ? "" : nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getTall() {
            return tall == null ? "" : tall;
        }

        public void setTall(String tall) {
            this.tall = tall;
        }
    }
}
