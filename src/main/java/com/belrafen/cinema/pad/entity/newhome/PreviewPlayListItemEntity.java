/*
 * Describes one item of PreviewPlayListItemResult.content: an id, image paths, season data and
 * flags kept in private fields behind accessors, plus two public fields, item_type and
 * pic_backgroud_color, that are read and written directly. It extends BaseEntity and also declares
 * Serializable itself. Only getMovie_horizontal_img replaces a value, returning an empty string
 * for null; every other getter returns its field exactly as stored.
 */
package com.belrafen.cinema.pad.entity.newhome;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class PreviewPlayListItemEntity extends BaseEntity implements Serializable {
    /**
     * movie_id : 439
     * movie_img : cdn+mtgm0010.mp4
     * movie_name_img : cdn+mtgm0010.mp4
     * movie_season_list : []
     * movie_season_is_show : 2
     * prevue_status : false
     * movie_type : 2
     */

    private String movie_id; //	p/v模块id
    private String movie_img; //	电影/电视剧封面地址
    private String movie_horizontal_img; //	电影/电视剧封面地址
    private String movie_name_img; //	名称的图片地址
    /**
     * Typed as List<?>, so elements can only be read as Object and must be cast before use.
     */
    private List<?> movie_season_list; //	电影季信息 (分季版本使用)
    private int movie_season_is_show; //	分季是否显示, 1: 显示 2: 不显示 (分季版本使用)
    private boolean prevue_status; //	是否是p/v, 默认为false (分季版本使用)
    private int movie_type; //	电影类型: 1: 电影 2: 电视剧 (分季版本使用)
    private int collection_status;//收藏状态

    public void setCollection_status(int collection_status) {
        this.collection_status = collection_status;
    }

    public void setMovie_horizontal_img(String movie_horizontal_img) {
        this.movie_horizontal_img = movie_horizontal_img;
    }

    public int getCollection_status() {
        return collection_status;
    }

    public String getMovie_horizontal_img() {
        // Null becomes an empty string here, so callers can use the result without a null check;
        // movie_img and movie_name_img get no such fallback and can return null.
        return movie_horizontal_img == null ? "" : movie_horizontal_img;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setMovie_img(String movie_img) {
        this.movie_img = movie_img;
    }

    public void setMovie_name_img(String movie_name_img) {
        this.movie_name_img = movie_name_img;
    }

    public void setMovie_season_list(List<?> movie_season_list) {
        this.movie_season_list = movie_season_list;
    }

    public void setMovie_season_is_show(int movie_season_is_show) {
        this.movie_season_is_show = movie_season_is_show;
    }

    public void setPrevue_status(boolean prevue_status) {
        this.prevue_status = prevue_status;
    }

    public void setMovie_type(int movie_type) {
        this.movie_type = movie_type;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getMovie_img() {
        return movie_img;
    }

    public String getMovie_name_img() {
        return movie_name_img;
    }

    public List<?> getMovie_season_list() {
        return movie_season_list;
    }

    public int getMovie_season_is_show() {
        return movie_season_is_show;
    }

    public boolean isPrevue_status() {
        return prevue_status;
    }

    public int getMovie_type() {
        return movie_type;
    }

    /**
     * Public field with no accessor; as an int it is 0 whenever it was never assigned.
     */
    public int item_type;

    /**
     * Public string with no accessor, null unless assigned.
     */
    public String pic_backgroud_color;
}
