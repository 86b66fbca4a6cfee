/*
 * Holds one daily home page movie as a flat serializable record of strings, ints and one boolean,
 * read and written through plain getters and setters. It repeats many fields of CatgItemListEntity
 * but applies none of its conversions: duration and play length come back as unparsed strings, the
 * webp cover URL keeps any placeholders and last_view_time is an int. The only normalizing getters
 * turn null into "", and horizontal_daily_img has a getter with no setter.
 */
package com.belrafen.cinema.pad.entity.newhome;

import java.io.Serializable;

public class HomeDailyEntity implements Serializable{
    /**
     * Separate from movie_name; getName returns null as stored while getMovie_name turns null into
     * "".
     */
    private String name;
    private String movie_id;
    private String country;
    private String movie_desc;
    private String img;
    /**
     * Nothing in the class assigns this field and it has no setter, so outside code can fill it
     * only by reflection; getHorizontal_daily_img returns "" while it is null.
     */
    private String horizontal_daily_img; // 首页的每日推荐
    private String movie_category;
    private String index;
    private String movie_name;
    private String score;
    private String trailer_media_url;
    private boolean prevue_status;
    private String horizontal_img;
    private String year;
    private String movie_medal_desc;
    private String movie_medal_pic;
    /**
     * An int here; copying the long last_view_time of CatgItemListEntity into it needs a narrowing
     * cast, which keeps only the low 32 bits.
     */
    private int last_view_time;
    private String movie_name_img;// 处女站名
    private String pic_backgroud_color;// 处女站颜色
    /**
     * Unlike CatgItemListEntity, getMovie_duration returns this string unparsed, so callers must
     * handle null, empty and non-numeric text themselves.
     */
    private String movie_duration;
    /**
     * Also returned unparsed; there is no progress ratio helper in this class.
     */
    private String play_length;// 已播放时长
    /**
     * An int that reads 0 until set; its codes are not interpreted here.
     */
    private int collect_status; // 收藏状态
    private int praise_status; // 点赞状态
    /**
     * Unset reads 0, outside the listed 1 to 3; values are not checked.
     */
    private int seed_movie_status; // 种子状态: 1：无 2：主种子 3：副种子
    private String seed_movie_desc; // 种子描述
    /**
     * getMovie_image_webp_url returns this unchanged, so any "<width>" or "<height>" placeholders
     * are left for the caller, unlike the rewriting getter in CatgItemListEntity.
     */
    private String movie_image_webp_url; // 电影的封面url
    /**
     * The season ints read 0 until set; nothing checks them against each other.
     */
    private int movie_season_id;
    private int  movie_season_series_id;
    private String  movie_season_series_index_str;
    private int movie_season_series_index; // 第几集
    private int movie_season_is_show;
    private int movie_season_index;
    private String movie_type;// 电影类型
    private String movie_season_index_str;
    private String update_desc;// 电影描述
    /**
     * Returned as stored, null included.
     */
    private String movie_degree; // 电影的清晰度

    public String getMovie_degree() {
        return movie_degree;
    }

    public void setMovie_degree(String movie_degree) {
        this.movie_degree = movie_degree;
    }

    public String getMovie_season_index_str() {
        return movie_season_index_str;
    }

    public void setMovie_season_index_str(String movie_season_index_str) {
        this.movie_season_index_str = movie_season_index_str;
    }

    /**
     * Returned as stored, so it may be null, unlike getMovie_desc below.
     */
    public String getUpdate_desc() {
        return update_desc;
    }

    public String getMovie_type() {
        return movie_type;
    }

    public void setMovie_type(String movie_type) {
        this.movie_type = movie_type;
    }

    public int getMovie_season_index() {
        return movie_season_index;
    }

    public void setMovie_season_index(int movie_season_index) {
        this.movie_season_index = movie_season_index;
    }

    public int getMovie_season_is_show() {
        return movie_season_is_show;
    }

    public void setMovie_season_is_show(int movie_season_is_show) {
        this.movie_season_is_show = movie_season_is_show;
    }

    public int getMovie_season_id() {
        return movie_season_id;
    }

    public void setMovie_season_id(int movie_season_id) {
        this.movie_season_id = movie_season_id;
    }

    public int getMovie_season_series_id() {
        return movie_season_series_id;
    }

    public void setMovie_season_series_id(int movie_season_series_id) {
        this.movie_season_series_id = movie_season_series_id;
    }

    public String getMovie_season_series_index_str() {
        return movie_season_series_index_str;
    }

    public void setMovie_season_series_index_str(String movie_season_series_index_str) {
        this.movie_season_series_index_str = movie_season_series_index_str;
    }

    public int getMovie_season_series_index() {
        return movie_season_series_index;
    }

    public void setMovie_season_series_index(int movie_season_series_index) {
        this.movie_season_series_index = movie_season_series_index;
    }

    public void setUpdate_desc(String update_desc) {
        this.update_desc = update_desc;
    }
    public String getMovie_image_webp_url() {
        return movie_image_webp_url;
    }

    public void setMovie_image_webp_url(String movie_image_webp_url) {

        this.movie_image_webp_url = movie_image_webp_url;
    }

    public String getSeed_movie_desc() {
        return seed_movie_desc;
    }

    public void setSeed_movie_desc(String seed_movie_desc) {
        this.seed_movie_desc = seed_movie_desc;
    }

    public int getSeed_movie_status() {
        return seed_movie_status;
    }

    public void setSeed_movie_status(int seed_movie_status) {
        this.seed_movie_status = seed_movie_status;
    }

    /**
     * Returns 0 until setCollect_status is called; setter and getter do no mapping.
     */
    public int getCollect_status() {
        return collect_status;
    }

    public int getPraise_status() {
        return praise_status;
    }

    public void setPraise_status(int praise_status) {
        this.praise_status = praise_status;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }

    /**
     * Stored and returned as given; no "#" prefix is added as CatgItemListEntity does for
     * icon_color.
     */
    public String getPic_backgroud_color() {
        return pic_backgroud_color;
    }

    public void setPic_backgroud_color(String pic_backgroud_color) {
        this.pic_backgroud_color = pic_backgroud_color;
    }

    public String getMovie_duration() {
        return movie_duration;
    }

    public void setMovie_duration(String movie_duration) {
        this.movie_duration = movie_duration;
    }

    public String getPlay_length() {
        return play_length;
    }

    public void setPlay_length(String play_length) {
        this.play_length = play_length;
    }

    public String getMovie_name_img() {
        return movie_name_img;
    }

    public void setMovie_name_img(String movie_name_img) {
        this.movie_name_img = movie_name_img;
    }

    /**
     * Returns the int as stored, 0 when never set.
     */
    public int getLast_view_time() {
        return last_view_time;
    }

    public void setLast_view_time(int last_view_time) {
        this.last_view_time = last_view_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Null becomes "", as in getMovie_medal_desc, getMovie_medal_pic, getIndex, getMovie_name,
     * getHorizontal_img and getHorizontal_daily_img; empty strings pass through unchanged.
     */
    public String getMovie_desc() {
        return movie_desc == null ? "" : movie_desc;
    }

    public void setMovie_desc(String movie_desc) {
        this.movie_desc = movie_desc;
    }



    public String getMovie_medal_desc() {
        return movie_medal_desc == null ? "" : movie_medal_desc;
    }

    public void setMovie_medal_desc(String movie_medal_desc) {
        this.movie_medal_desc = movie_medal_desc;
    }

    public String getMovie_medal_pic() {
        return movie_medal_pic == null ? "" : movie_medal_pic;
    }

    public void setMovie_medal_pic(String movie_medal_pic) {
        this.movie_medal_pic = movie_medal_pic;
    }

    /**
     * Returned as stored, null included, unlike getHorizontal_img.
     */
    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns "" while the field is null, which, with no setter, holds until something writes the
     * field outside the accessors.
     */
    public String getHorizontal_daily_img() {
        return horizontal_daily_img == null ? "" : horizontal_daily_img;
    }

    public String getMovie_category() {
        return movie_category;
    }

    public void setMovie_category(String movie_category) {
        this.movie_category = movie_category;
    }

    public String getIndex() {
        return index == null ? "" : index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getMovie_name() {
        return movie_name == null ? "" : movie_name;
    }

    public void setMovie_name(String movie_name) {
        this.movie_name = movie_name;
    }

    /**
     * Kept as a string, so no numeric check or format is applied.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTrailer_media_url() {
        return trailer_media_url;
    }

    public void setTrailer_media_url(String trailer_media_url) {
        this.trailer_media_url = trailer_media_url;
    }

    /**
     * False until setPrevue_status is called.
     */
    public boolean isPrevue_status() {
        return prevue_status;
    }

    public void setPrevue_status(boolean prevue_status) {
        this.prevue_status = prevue_status;
    }

    /**
     * Null becomes "", so a missing horizontal image reads the same as an empty one.
     */
    public String getHorizontal_img() {
        return horizontal_img == null ? "" : horizontal_img;
    }

    public void setHorizontal_img(String horizontal_img) {
        this.horizontal_img = horizontal_img;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
