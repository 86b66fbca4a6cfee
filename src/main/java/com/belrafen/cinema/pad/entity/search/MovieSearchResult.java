/*
 * Movie listing grouped two ways: by type, as one type name with its Favorite list, and by
 * country, as a list of country groups each with a name and its own Favorite list, plus a type_str
 * summary. None of the public fields has a default, so any level can be null and callers check
 * each before descending.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class MovieSearchResult extends BaseEntity {

    public ContentBean content;

    public static class ContentBean extends BaseEntity {
        /**
         * movie_type_entity : {"movie_type_list":[{"movie_id":13123,"movie_name_english":"movie_english_name","movie_name":"name","movie_image_name":"url"}],"movie_type_str":"爱情"}
         * type_str : 爱情，剧情，科幻，恐怖，动作，喜剧，家庭
         * country_type_entity : {"country_movie_list":[{"movie_list":[{"movie_id":13123,"movie_name_english":"movie_english_name","movie_name":"name","movie_image_name":"url"}],"country_name_str":"国家名称"}],"country_type_str":"国地区"}
         */

        public MovieTypeEntityBean movie_type_entity;
        /**
         * A single string holding several type names joined by full-width commas in the sample,
         * not a list.
         */
        public String type_str;
        public CountryTypeEntityBean country_type_entity;


        public static class MovieTypeEntityBean extends BaseEntity {
            /**
             * movie_type_list : [{"movie_id":13123,"movie_name_english":"movie_english_name","movie_name":"name","movie_image_name":"url"}]
             * movie_type_str : 爱情
             */
            public String movie_type_str;
            /**
             * Movies for the type named by movie_type_str, reusing the Favorite type.
             */
            public List<Favorite> movie_type_list;

        }

        public static class CountryTypeEntityBean extends BaseEntity {
            /**
             * country_movie_list : [{"movie_list":[{"movie_id":13123,"movie_name_english":"movie_english_name","movie_name":"name","movie_image_name":"url"}],"country_name_str":"国家名称"}]
             * country_type_str : 国地区
             */
            public String country_type_str;
            /**
             * Two levels deep: each CountryMovieListBean below pairs one country name with its
             * movies.
             */
            public List<CountryMovieListBean> country_movie_list;

            public static class CountryMovieListBean extends BaseEntity {
                /**
                 * movie_list : [{"movie_id":13123,"movie_name_english":"movie_english_name","movie_name":"name","movie_image_name":"url"}]
                 * country_name_str : 国家名称
                 */

                public String country_name_str;
                public List<Favorite> movie_list;

            }
        }
    }
}
