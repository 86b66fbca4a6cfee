/*
 * Wraps two optional external search results. content holds one of each nested result type, each
 * made of public strings, and content itself or either result may be null.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class SearchThirdResult extends BaseEntity {

    public SearchThirdContent content;


    public static class SearchThirdContent {
        public PumpkinSearchResult pumpkin_movie;
        public YouKuSearchResult youku_movie;
    }


    public static class PumpkinSearchResult {


        public String desc;
        public String movie_image;


    }


    public static class YouKuSearchResult {


        public String desc;
        public String icon;
        public String movie_image;
        public String play_url;

    }

}
