/*
 * Carries one search-key suggestion as two public string fields, read and written directly.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class RecommendSearchKeyEntity extends BaseEntity {
    public String movie_id;   //影片ID
    public String movie_name; //影片名称

}
