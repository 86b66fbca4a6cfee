/*
 * Ranking lists for the search page, where each ContentEntity has an id, a name and its movies,
 * all as public fields without accessors.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 榜单列表：每个榜单的名称与其中的影片
 */
public class SearchBroadListResult extends BaseEntity {

    public List<ContentEntity> content;

    public static class ContentEntity implements Serializable {
        public String id;
        public String name;
        public List<Movie_listEntity> movie_list;

        /**
         * 榜单中的一部影片，sort 越小越靠前
         */
        public static class Movie_listEntity implements Serializable {
            public int movie_id;
            public String movie_name;
            public String stage_photo;
            /**
             * Lower values come first, e.g. sort 1 before sort 2, and nothing in this class
             * reorders the list.
             */
            public int sort;
        }
    }
}
