/*
 * Record of one device for screen projection: ids, owning user and phone, and the movie, season,
 * episode and play length.
 */
package com.belrafen.cinema.pad.entity.projectionscreen;

import java.io.Serializable;

public class DeviceEntity implements Serializable {
    public String device_id;
    public String device_name;
    public int user_id;
    public String phone_device_id;
    public Integer movie_id;
    public Integer movie_season_id;
    public Integer movie_season_index;
    public Integer movie_season_series_id;
    public Integer movie_season_series_index;
    public Long play_length;
}
