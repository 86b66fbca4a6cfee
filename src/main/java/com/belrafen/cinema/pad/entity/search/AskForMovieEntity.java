/*
 * Reply to a movie request: a description message and a movie image string.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 求片的实体类
 */
public class AskForMovieEntity extends BaseEntity{

    /**
     * desc : VCinema正在为您找片，请稍后查看
     */

    public String desc;
    public String movie_image;
}
