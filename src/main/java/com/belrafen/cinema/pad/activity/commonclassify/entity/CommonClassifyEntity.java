/*
 * Data holder for one category, with public fields for its id, index, image URL, name, movie and
 * update counts, type and page code.
 */
package com.belrafen.cinema.pad.activity.commonclassify.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class CommonClassifyEntity extends BaseEntity {

    public String category_id;
    public String category_index;
    public String category_image_url;
    public String category_name;
    public int movie_count;
    public int movie_update_count;
    public int category_type;
    public String category_page_code;
}
