/*
 * Holds one playable media entry for a movie: its id, thumbnail, stream address, name, resolution,
 * size and a default_rate value.
 */
package com.belrafen.cinema.pad.entity.videoscreen;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class ScreenPlayUrlEntity extends BaseEntity {

    public int movie_id;
    public String media_thumbnail;
    public String media_url;
    public String media_name;
    public String media_resolution;
    public String media_size;
    public int default_rate;


}
