/*
 * Holds a list of recommended movies. Each movie is a ContentBean with id, name, image, type, seed
 * and DRM fields, plus an optional list of MovieSeasonListBean entries. Values only pass through
 * setters and getters. The list getters never return null and the string getters turn null into
 * "". Boxed fields such as movie_id, drm_status and the status integers are returned as stored, so
 * they may be null.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchRecommendEntity extends BaseEntity {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        // A null field yields a new empty ArrayList on each call that is never stored, so adding
        // to the returned list has no effect until setContent is given a real list.
        return content == null ? new ArrayList<ContentBean>() : content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

        /**
         * A boxed Boolean, so if (getDrm_status()) throws NullPointerException when the value was
         * never set; compare with Boolean.TRUE or null-check first.
         */
        private Boolean drm_status;
        /**
         * An Integer here but a String in MovieSeasonListBean, so comparing the two needs a
         * conversion; Integer.valueOf(42).equals("42") is false.
         */
        private Integer movie_id;
        private String movie_image_url;
        private String movie_name;
        /**
         * The season count is held as text and its getter returns "" when absent, while
         * movie_season_is_show is an Integer that may be null.
         */
        private String movie_season_count;
        private String movie_season_count_desc;
        private Integer movie_season_is_show;
        private Integer movie_type;
        private String need_seed_desc;
        private String need_seed_number;
        private Integer seed_movie_status;
        private List<MovieSeasonListBean> movie_season_list;

        public Boolean getDrm_status() {
            return drm_status;
        }

        public Integer getMovie_id() {
            return movie_id;
        }

        public String getMovie_image_url() {
            return movie_image_url == null ? "" : movie_image_url;
        }

        public String getMovie_name() {
            return movie_name == null ? "" : movie_name;
        }

        public String getMovie_season_count() {
            return movie_season_count == null ? "" : movie_season_count;
        }

        public String getMovie_season_count_desc() {
            return movie_season_count_desc == null ? "" : movie_season_count_desc;
        }

        public Integer getMovie_season_is_show() {
            return movie_season_is_show;
        }

        public Integer getMovie_type() {
            return movie_type;
        }

        public String getNeed_seed_desc() {
            return need_seed_desc == null ? "" : need_seed_desc;
        }

        public String getNeed_seed_number() {
            return need_seed_number == null ? "" : need_seed_number;
        }

        public Integer getSeed_movie_status() {
            return seed_movie_status;
        }

        public void setDrm_status(Boolean drm_status) {
            this.drm_status = drm_status;
        }

        public void setMovie_id(Integer movie_id) {
            this.movie_id = movie_id;
        }

        public void setMovie_image_url(String movie_image_url) {
            this.movie_image_url = movie_image_url;
        }

        public void setMovie_name(String movie_name) {
            this.movie_name = movie_name;
        }

        public void setMovie_season_count(String movie_season_count) {
            this.movie_season_count = movie_season_count;
        }

        public void setMovie_season_count_desc(String movie_season_count_desc) {
            this.movie_season_count_desc = movie_season_count_desc;
        }

        public void setMovie_season_is_show(Integer movie_season_is_show) {
            this.movie_season_is_show = movie_season_is_show;
        }

        public void setMovie_type(Integer movie_type) {
            this.movie_type = movie_type;
        }

        public void setNeed_seed_desc(String need_seed_desc) {
            this.need_seed_desc = need_seed_desc;
        }

        public void setNeed_seed_number(String need_seed_number) {
            this.need_seed_number = need_seed_number;
        }

        public void setSeed_movie_status(Integer seed_movie_status) {
            this.seed_movie_status = seed_movie_status;
        }

        public List<MovieSeasonListBean> getMovie_season_list() {
            // Follows the same fresh-empty-list rule as getContent: a list obtained while the
            // field is null is detached from this bean.
            return movie_season_list == null ? new ArrayList<MovieSeasonListBean>() : movie_season_list;
        }

        public void setMovie_season_list(List<MovieSeasonListBean> movie_season_list) {
            this.movie_season_list = movie_season_list;
        }

        /**
         * Static nested, so it can be built without a ContentBean; every field except
         * movie_serious_total is text.
         */
        public static class MovieSeasonListBean {

            private String movie_id;
            private String movie_name;
            private String movie_season_index;
            /**
             * The only numeric field of this entry; its getter returns null when unset, so
             * unboxing needs a check first.
             */
            private Integer movie_serious_total;
            private String play_desc;

            public String getMovie_id() {
                // Returns "" for a null id, so callers see an empty string, not null, for a
                // missing id.
                return movie_id == null ? "" : movie_id;
            }

            public String getMovie_name() {
                return movie_name == null ? "" : movie_name;
            }

            public String getMovie_season_index() {
                return movie_season_index == null ? "" : movie_season_index;
            }

            public Integer getMovie_serious_total() {
                return movie_serious_total;
            }

            public String getPlay_desc() {
                return play_desc == null ? "" : play_desc;
            }

            public void setMovie_id(String movie_id) {
                this.movie_id = movie_id;
            }

            public void setMovie_name(String movie_name) {
                this.movie_name = movie_name;
            }

            public void setMovie_season_index(String movie_season_index) {
                this.movie_season_index = movie_season_index;
            }

            public void setMovie_serious_total(Integer movie_serious_total) {
                this.movie_serious_total = movie_serious_total;
            }

            public void setPlay_desc(String play_desc) {
                this.play_desc = play_desc;
            }
        }
    }
}
