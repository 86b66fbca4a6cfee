/*
 * Lists film persons related to a work. The response holds a Content, which holds a total and a
 * list of DataBean entries. DataBean getters return an empty string in place of null, but the
 * Content and list getters do not, so both outer layers can be null. Content and DataBean
 * implement Serializable, while the outer class only extends BaseEntity.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 与作品相关数据 数据文件
 */

public class MoviePersonListForDetailEntity extends BaseEntity {

    private Content content;

    /**
     * Null when nothing was set; check before reading total or data.
     */
    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content implements Serializable {

        /**
         * Sent apart from the list; nothing here ties it to data.size(), so the two values can
         * differ.
         */
        private int total;
        private List<DataBean> data;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * May return null, so check before calling size() or iterating.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static nested, so entries can be created without a Content instance; it is Serializable
         * so a Content holding these entries can be serialized.
         */
        public static class DataBean implements Serializable{

            private String actor_cn_name;
            private String actor_country;
            private String actor_en_name;
            private String actor_id;
            private String actor_img;
            private String actor_job;

            /**
             * Falls back to "" when the name was never set or was set to null.
             */
            public String getActor_cn_name() {
                return actor_cn_name == null ? "" : actor_cn_name;
            }

            public void setActor_cn_name(String actor_cn_name) {
                this.actor_cn_name = actor_cn_name;
            }

            public String getActor_country() {
                return actor_country == null ? "" : actor_country;
            }

            public void setActor_country(String actor_country) {
                this.actor_country = actor_country;
            }

            public String getActor_en_name() {
                return actor_en_name == null ? "" : actor_en_name;
            }

            public void setActor_en_name(String actor_en_name) {
                this.actor_en_name = actor_en_name;
            }

            /**
             * The id also falls back to "", so a missing id shows up as an empty string rather
             * than null.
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
        }
    }
}
