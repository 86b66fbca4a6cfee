/*
 * Describes one search hit in public fields. The numeric and boolean fields are primitives, so
 * unset values read as 0 or false rather than null.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class SearchNewResult extends BaseEntity {
    public int movie_id;
    public String movie_name;
    public String movie_image_url;
    public boolean drm_status; //加密状态
    public int movie_type;
    public String need_seed_desc;
    public String need_seed_number;
    public int seed_movie_status;
}
