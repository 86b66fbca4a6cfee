/*
 * Holds one category of search results: two descriptive strings and a list of Favorite items, all
 * public and possibly null.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class SearchAllEntity extends BaseEntity {
    public String type_str;
    public String type_desc_str;
    public List<Favorite> movie_list;
}
