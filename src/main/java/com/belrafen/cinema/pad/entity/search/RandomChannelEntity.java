/*
 * A channel pick: channel id and creator id as strings, with an int official status.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class RandomChannelEntity extends BaseEntity {


    /**
     * create_user_id : 1
     * official_status : 1
     * channel_id : 1
     */

    public String create_user_id;
    public int official_status;
    public String channel_id;

}
