/*
 * Models the result for a category or template: a category name, a refresh flag, a movie id and a
 * list of CatgItemListEntity movies. The nested CatgItemListEntity holds one movie's display and
 * playback fields and is also the element type of HomeCategoryEntity's dataList. Its getters
 * mostly return stored values, but several turn null into "", two rewrite their field when read,
 * and the play length and duration getters parse strings into ints that getPlayLengthProgress
 * divides.
 */
package com.belrafen.cinema.pad.entity.newhome;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 首页获取推荐或者模本下面的结果
 *
 */
public class HomeCategoryItemEntity implements Serializable{

    private String catg_name;
    private boolean must_refresh_status;
    private String movie_id;
    /**
     * May be null when never set; the getter returns it as stored.
     */
    private List<CatgItemListEntity> catg_item_list;

    public boolean isMust_refresh_status() {
        return must_refresh_status;
    }

    public void setMust_refresh_status(boolean must_refresh_status) {
        this.must_refresh_status = must_refresh_status;
    }

    public String getCatg_name() {
        return catg_name;
    }

    public void setCatg_name(String catg_name) {
        this.catg_name = catg_name;
    }

    /**
     * Separate from each list item's own movie_id; nothing in this class ties them together.
     */
    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public List<CatgItemListEntity> getCatg_item_list() {
        return catg_item_list;
    }

    public void setCatg_item_list(List<CatgItemListEntity> catg_item_list) {
        this.catg_item_list = catg_item_list;
    }

    /**
     * Static nested and Serializable, so instances exist without an outer HomeCategoryItemEntity
     * and can be serialized on their own.
     */
    public static class CatgItemListEntity implements Serializable{

        /**
         * Most fields stay null until set; only the getters noted below substitute a default or
         * rewrite the value.
         */
        private String movie_id;
        private String movie_name;
        private String score;
        private String img;
        private String country;
        private String year;
        private String movie_desc;
        private String movie_category;
        private String trailer_media_url;
        private String movie_medal_desc; // 角标描述
        private String movie_medal_pic; // 角标 url
        private String recommend_desc;// 推荐描述
        /**
         * Any int is kept; the 0/1 meaning noted beside it is not enforced.
         */
        private int recommend_status; // 推荐状态 ：0：不推荐 1：推荐
        private String index;
        /**
         * A long here, while HomeDailyEntity keeps the same-named field as an int.
         */
        private long last_view_time; // 最后一次播放的时间戳
        private String movie_name_img;// 处女站名
        private String pic_backgroud_color;// 竖式背影色
        /**
         * Kept as a string and parsed only when getMovie_duration is called; getPlayLengthProgress
         * treats the parsed value as seconds.
         */
        private String movie_duration; // 视频总时长
        /**
         * Parsed by getPlay_length; getPlayLengthProgress compares it against the duration times
         * 1000, so it is read as milliseconds.
         */
        private String play_length; // 已播放时长
        /**
         * Stored unchecked; an unset value reads 0, which is outside the listed 1 to 3.
         */
        private int seed_movie_status; // 种子状态: 1：无 2：主种子 3：副种子
        private String seed_movie_desc; // 种子描述
        private String icon_color;
        private String movie_image_webp_url;
        /**
         * These season ints read 0 until set, since Java defaults int fields to 0.
         */
        private int movie_season_id;
        private int movie_season_series_id;
        private String movie_season_series_index_str;
        private int movie_season_series_index;
        private int movie_season_is_show;
        private int movie_season_index;
        /**
         * False until setPrevue_status is called.
         */
        private boolean prevue_status;
        private String update_desc;
        private String movie_type;
        private String play_time_desc;// 第几集循环更新中
        private String movie_season_index_str; // 更新至的第几集
        /**
         * Any int is kept; its 0/1 meaning is not checked.
         */
        private int praise_status; // 点赞状态: 0未点赞 1点赞过
        /**
         * The getter returns it as stored, so null passes through and stays distinct from the
         * empty string.
         */
        private String movie_degree; // 电影的清晰度： ""表示未知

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

        public int getPraise_status() {
            return praise_status;
        }

        public void setPraise_status(int praise_status) {
            this.praise_status = praise_status;
        }

        /**
         * Null becomes "", so callers can use the result without a null check; an empty string is
         * returned unchanged.
         */
        public String getPlay_time_desc() {
            return play_time_desc == null ? "" : play_time_desc;
        }

        public void setPlay_time_desc(String play_time_desc) {
            this.play_time_desc = play_time_desc;
        }

        public String getMovie_type() {
            return movie_type;
        }

        public void setMovie_type(String movie_type) {
            this.movie_type = movie_type;
        }

        public String getUpdate_desc() {
            return update_desc;
        }

        public void setUpdate_desc(String update_desc) {
            this.update_desc = update_desc;
        }

        public boolean isPrevue_status() {
            return prevue_status;
        }

        public void setPrevue_status(boolean prevue_status) {
            this.prevue_status = prevue_status;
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

        public int getMovie_season_is_show() {
            return movie_season_is_show;
        }

        public void setMovie_season_is_show(int movie_season_is_show) {
            this.movie_season_is_show = movie_season_is_show;
        }

        public int getMovie_season_index() {
            return movie_season_index;
        }

        public void setMovie_season_index(int movie_season_index) {
            this.movie_season_index = movie_season_index;
        }

        /**
         * Null or empty returns "" and leaves the field as is.
         */
        public String getMovie_image_webp_url() {
            if (TextUtils.isEmpty(movie_image_webp_url)){
                return "";
            }
            // Replaces every "<width>" with "300" and every "<height>" with "435" and writes the
            // result back into the field, so for "pic_<width>x<height>.webp" the first call
            // returns and stores "pic_300x435.webp" and later calls find nothing left to replace.
            // A value passed to setMovie_image_webp_url afterwards is substituted again on the
            // next read.
            movie_image_webp_url = movie_image_webp_url.replace("<width>", "300")
                    .replace("<height>", "435");
            return movie_image_webp_url;
        }

        public void setMovie_image_webp_url(String movie_image_webp_url) {
            this.movie_image_webp_url = movie_image_webp_url;
        }

        public String getIcon_color() {
            // Adds a leading "#" once and stores it, so "FF0000" becomes "#FF0000" and stays so;
            // an empty string becomes "#", since it does not start with "#".
            if (icon_color != null && !icon_color.startsWith("#")){
                icon_color = "#" + icon_color;
            }
            // A null field stays null but is returned as "".
            return icon_color == null ? "" : icon_color;
        }

        public void setIcon_color(String icon_color) {
            this.icon_color = icon_color;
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
         * 获取进度比例
         * @return 已播放时长与总时长的比例
         */
        public float getPlayLengthProgress(){

            float play_length_f = getPlay_length();
            // Example: movie_duration "180" gives 180000 ms, and play_length "90000" then gives
            // 90000 / 180000 = 0.5.
            float duration = (float)(getMovie_duration() * 1000);// 要变成毫秒
            // An empty, null or "0" duration lands here and returns 0 rather than dividing by
            // zero.
            if (duration == 0){
                return 0;
            }else {
                // The ratio is not clamped: a play length past the end, such as 200000 against
                // 180000, returns about 1.11, and negative strings give a negative ratio.
                return play_length_f /duration;
            }
        }

        public int getPlay_length() {
            // Null or empty gives 0; any other text goes to Integer.parseInt, which throws
            // NumberFormatException for values like "12.5" or " 90" and for numbers beyond int
            // range.
            return TextUtils.isEmpty(play_length) ? 0 : Integer.parseInt(play_length);
        }

        public void setPlay_length(String play_length) {
            this.play_length = play_length;
        }

        public int getMovie_duration() {
            // Same parsing rule as getPlay_length: null or empty gives 0, and non-integer text
            // throws NumberFormatException.
            return TextUtils.isEmpty(movie_duration) ? 0 : Integer.parseInt(movie_duration);
        }

        public void setMovie_duration(String movie_duration) {
            this.movie_duration = movie_duration;
        }

        public String getPic_backgroud_color() {
            return pic_backgroud_color;
        }

        public void setPic_backgroud_color(String pic_backgroud_color) {
            this.pic_backgroud_color = pic_backgroud_color;
        }

        public String getMovie_name_img() {
            return movie_name_img;
        }

        public void setMovie_name_img(String movie_name_img) {
            this.movie_name_img = movie_name_img;
        }

        public void setLast_view_time(long last_view_time) {
            this.last_view_time = last_view_time;
        }

        public String getIndex() {
            // Null becomes ""; an empty index is returned unchanged.
            return index == null ? "" : index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public long getLast_view_time() {
            return last_view_time;
        }


        public String getRecommend_desc() {
            // Null becomes ""; the same guard covers getMovie_medal_desc, getMovie_medal_pic and
            // getMovie_desc below, while most other getters return null as stored.
            return recommend_desc == null ? "" : recommend_desc;
        }

        public void setRecommend_desc(String recommend_desc) {
            this.recommend_desc = recommend_desc;
        }

        public int getRecommend_status() {
            return recommend_status;
        }

        public void setRecommend_status(int recommend_status) {
            this.recommend_status = recommend_status;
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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMovie_desc() {
            return movie_desc == null ? "" : movie_desc;
        }

        public void setMovie_desc(String movie_desc) {
            this.movie_desc = movie_desc;
        }

        public String getMovie_category() {
            return movie_category;
        }

        public void setMovie_category(String movie_category) {
            this.movie_category = movie_category;
        }

        public String getTrailer_media_url() {
            return trailer_media_url;
        }

        public void setTrailer_media_url(String trailer_media_url) {
            this.trailer_media_url = trailer_media_url;
        }
    }
}
