/*
 * Holds a list of movie detail records. Each record is a ContentEntity with text fields such as
 * movie_actor, movie_desc and movie_score, int fields for id, type and statuses, and a list of
 * MovieSeasonEntity. Every getter returns its field exactly as stored, so unlike other types in
 * this package the strings and lists here can come back null. Primitive fields default to 0 or
 * false, so a missing value looks the same as a real zero.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class TopMovieDetailResult extends BaseEntity {


    /**
     * May be null; getContent returns it unchanged, with no empty-list substitute.
     */
    private List<ContentEntity> content;

    public List<ContentEntity> getContent() {
        return content;
    }

    public void setContent(List<ContentEntity> content) {
        this.content = content;
    }

    /**
     * Not declared static, so each ContentEntity is tied to an enclosing TopMovieDetailResult.
     * Outside code must write outer.new ContentEntity(), and new
     * TopMovieDetailResult.ContentEntity() does not compile.
     */
    public class ContentEntity {


        private String movie_actor;
        private String movie_category;
        private String movie_country;
        private String movie_desc;
        private String movie_director;
        private String movie_horizontal_pic;
        /**
         * An int rather than an Integer, so an absent id reads as 0 and cannot be told apart from
         * a real id of 0.
         */
        private int movie_id;
        private String movie_image_url;
        private String movie_name;
        private String movie_score;
        /**
         * This field and the other int status fields below default to 0 when unset, so 0 also
         * stands for a missing value.
         */
        private int movie_season_is_show;
        /**
         * Shares MovieSeasonEntity with the videodetail package; the getter returns the list
         * itself, null included, so callers should null-check before iterating.
         */
        private List<MovieSeasonEntity> movie_season_list;
        private int movie_type;
        private String movie_year;
        private int user_movie_collection_status;
        private String need_seed_desc;
        private String need_seed_number;
        private int seed_movie_status;
        /**
         * A primitive boolean read through isDrm_status rather than a get method; an unset value
         * means false.
         */
        private boolean drm_status;
        private String movie_poster;
        private String movie_preview_img_url;


        /**
         * Returns the raw field with no empty-string default, so missing actor text is null here.
         */
        public String getMovie_actor() {
            return movie_actor;
        }

        public String getMovie_category() {
            return movie_category;
        }

        public String getMovie_country() {
            return movie_country;
        }

        public String getMovie_desc() {
            return movie_desc;
        }

        public String getMovie_director() {
            return movie_director;
        }

        public String getMovie_horizontal_pic() {
            return movie_horizontal_pic;
        }

        public int getMovie_id() {
            return movie_id;
        }

        public String getMovie_image_url() {
            return movie_image_url;
        }

        public String getMovie_name() {
            return movie_name;
        }

        public String getMovie_score() {
            return movie_score;
        }

        public int getMovie_season_is_show() {
            return movie_season_is_show;
        }

        /**
         * Hands out the stored list itself, so changes a caller makes to it show through this
         * entity.
         */
        public List<MovieSeasonEntity> getMovie_season_list() {
            return movie_season_list;
        }

        public int getMovie_type() {
            return movie_type;
        }

        public String getMovie_year() {
            return movie_year;
        }

        public int getUser_movie_collection_status() {
            return user_movie_collection_status;
        }

        public void setMovie_actor(String movie_actor) {
            this.movie_actor = movie_actor;
        }

        public void setMovie_category(String movie_category) {
            this.movie_category = movie_category;
        }

        public void setMovie_country(String movie_country) {
            this.movie_country = movie_country;
        }

        public void setMovie_desc(String movie_desc) {
            this.movie_desc = movie_desc;
        }

        public void setMovie_director(String movie_director) {
            this.movie_director = movie_director;
        }

        public void setMovie_horizontal_pic(String movie_horizontal_pic) {
            this.movie_horizontal_pic = movie_horizontal_pic;
        }

        public void setMovie_id(int movie_id) {
            this.movie_id = movie_id;
        }

        public void setMovie_image_url(String movie_image_url) {
            this.movie_image_url = movie_image_url;
        }

        public void setMovie_name(String movie_name) {
            this.movie_name = movie_name;
        }

        public void setMovie_score(String movie_score) {
            this.movie_score = movie_score;
        }

        public void setMovie_season_is_show(int movie_season_is_show) {
            this.movie_season_is_show = movie_season_is_show;
        }

        public void setMovie_season_list(List<MovieSeasonEntity> movie_season_list) {
            this.movie_season_list = movie_season_list;
        }

        public void setMovie_type(int movie_type) {
            this.movie_type = movie_type;
        }

        public void setMovie_year(String movie_year) {
            this.movie_year = movie_year;
        }

        public void setUser_movie_collection_status(int user_movie_collection_status) {
            this.user_movie_collection_status = user_movie_collection_status;
        }

        /**
         * Seed fields are split across types: the description and number are strings, while
         * seed_movie_status is an int defaulting to 0.
         */
        public String getNeed_seed_desc() {
            return need_seed_desc;
        }

        public String getNeed_seed_number() {
            return need_seed_number;
        }

        public int getSeed_movie_status() {
            return seed_movie_status;
        }

        public void setNeed_seed_desc(String need_seed_desc) {
            this.need_seed_desc = need_seed_desc;
        }

        public void setNeed_seed_number(String need_seed_number) {
            this.need_seed_number = need_seed_number;
        }

        public void setSeed_movie_status(int seed_movie_status) {
            this.seed_movie_status = seed_movie_status;
        }

        public boolean isDrm_status() {
            return drm_status;
        }

        public void setDrm_status(boolean drm_status) {
            this.drm_status = drm_status;
        }

        public String getMovie_poster() {
            return movie_poster;
        }

        public void setMovie_poster(String movie_poster) {
            this.movie_poster = movie_poster;
        }

        public String getMovie_preview_img_url() {
            return movie_preview_img_url;
        }

        public void setMovie_preview_img_url(String movie_preview_img_url) {
            this.movie_preview_img_url = movie_preview_img_url;
        }
    }
}
