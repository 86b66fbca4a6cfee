/*
 * Describes one playable media source of a prevue. Its name, resolution, size, URL and player type
 * are kept as strings, and default_rate is kept as an int.
 */
package com.belrafen.cinema.pad.entity.prevuedetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class PrevuePlayUrlInfo extends BaseEntity {
    /**
     * media_name : 预览片高清
     * default_rate : 1
     * media_resolution : 1920*1080
     * media_size : 1024M
     * media_url : dsjoirjoisafowifowembnbowjboi
     * player_type : 1
     */

    public String media_name;
    public int default_rate;
    public String media_resolution;
    public String media_size;
    public String media_url;
    public String player_type;
}
