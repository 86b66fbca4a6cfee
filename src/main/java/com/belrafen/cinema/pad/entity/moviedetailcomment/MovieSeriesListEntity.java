/*
 * Episode list for a series on the detail page. The response holds one ContentBean with the series
 * id, name, season index, current season number, a count and the list of MovieSeriousListBean
 * episodes, each with an id, title, description, duration, number text, index and still image.
 * Accessors store and return values unchanged, with no null defaults, and the list is kept by
 * reference.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 详情页的剧的剧集list
 */

public class MovieSeriesListEntity extends BaseEntity {

    private ContentBean content;

    /**
     * Null when nothing was set; check before reading any series field.
     */
    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {

        private String movie_id;
        private String movie_name;
        /**
         * Season index is a String while movie_season_now_number is an int, so comparing them
         * needs a conversion.
         */
        private String movie_season_index;
        private int movie_season_now_number;
        /**
         * A field of its own, separate from movie_serious_list; nothing here keeps it equal to the
         * list's size.
         */
        private int movie_serious_count;
        private List<MovieSeriousListBean> movie_serious_list;

        public String getMovie_id() {
            return movie_id;
        }

        public void setMovie_id(String movie_id) {
            this.movie_id = movie_id;
        }

        public String getMovie_name() {
            return movie_name;
        }

        public void setMovie_name(String movie_name) {
            this.movie_name = movie_name;
        }

        public String getMovie_season_index() {
            return movie_season_index;
        }

        public void setMovie_season_index(String movie_season_index) {
            this.movie_season_index = movie_season_index;
        }

        public int getMovie_season_now_number() {
            return movie_season_now_number;
        }

        public void setMovie_season_now_number(int movie_season_now_number) {
            this.movie_season_now_number = movie_season_now_number;
        }

        public int getMovie_serious_count() {
            return movie_serious_count;
        }

        public void setMovie_serious_count(int movie_serious_count) {
            this.movie_serious_count = movie_serious_count;
        }

        /**
         * Returns the stored list itself, so a caller's changes show up in this bean; it may be
         * null.
         */
        public List<MovieSeriousListBean> getMovie_serious_list() {
            return movie_serious_list;
        }

        /**
         * Keeps the caller's list by reference rather than copying it.
         */
        public void setMovie_serious_list(List<MovieSeriousListBean> movie_serious_list) {
            this.movie_serious_list = movie_serious_list;
        }

        /**
         * Static nested, so episodes can be built without a ContentBean instance.
         */
        public static class MovieSeriousListBean {

            private String movie_desc;
            /**
             * Duration is text, so any arithmetic needs parsing first.
             */
            private String movie_duration;
            private String movie_id;
            private String movie_numer_desc;
            /**
             * An int that is 0 until set, so an episode at index 0 can't be told apart from one
             * never given an index.
             */
            private int movie_serious_index;
            private String movie_title;
            private String stage_photo;

            public String getMovie_desc() {
                return movie_desc;
            }

            public void setMovie_desc(String movie_desc) {
                this.movie_desc = movie_desc;
            }

            public String getMovie_duration() {
                return movie_duration;
            }

            public void setMovie_duration(String movie_duration) {
                this.movie_duration = movie_duration;
            }

            public String getMovie_id() {
                return movie_id;
            }

            public void setMovie_id(String movie_id) {
                this.movie_id = movie_id;
            }

            /**
             * Returns the number text as stored; it is separate from movie_serious_index and
             * nothing keeps the two in step.
             */
            public String getMovie_numer_desc() {
                return movie_numer_desc;
            }

            public void setMovie_numer_desc(String movie_numer_desc) {
                this.movie_numer_desc = movie_numer_desc;
            }

            public int getMovie_serious_index() {
                return movie_serious_index;
            }

            public void setMovie_serious_index(int movie_serious_index) {
                this.movie_serious_index = movie_serious_index;
            }

            public String getMovie_title() {
                return movie_title;
            }

            public void setMovie_title(String movie_title) {
                this.movie_title = movie_title;
            }

            public String getStage_photo() {
                return stage_photo;
            }

            public void setStage_photo(String stage_photo) {
                this.stage_photo = stage_photo;
            }
        }
    }
}
