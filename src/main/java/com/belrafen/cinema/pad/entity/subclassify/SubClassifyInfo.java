/*
 * One item in a sub-category content list, with movie, image, category and banner fields side by
 * side.
 */
package com.belrafen.cinema.pad.entity.subclassify;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class SubClassifyInfo extends BaseEntity {

    public String movie_name;
    public int movie_update_number;
    public int movie_total_number;
    public int movie_id;
    public String movie_title;
    public String movie_index;
    public String movie_image_url;
    public String banner_image_url;
    public String category_image_url;
    public String category_page_code;
    /**
     * category_type marks the category as serial, while movie_type marks the item itself; both use
     * 0 and 1.
     */
    public int category_type;   // 0 不是连载 1 是连载
    public String category_id;
    public String category_index;
    public String category_name;
    public String banner_index;
    public int movie_type; //电影项目的类型： 0 单片 1 连续剧

}
