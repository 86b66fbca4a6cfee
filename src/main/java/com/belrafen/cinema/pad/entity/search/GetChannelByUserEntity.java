package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class GetChannelByUserEntity extends BaseEntity {


    /**
     * channel_id : string
     * channel_img : string
     * channel_name : string
     * current_join_user_count : string
     * participate_count : string
     * play_length : string
     * channel_status : 0
     * top_join_user_count : string
     * total_join_user_count : string
     */

    public String channel_id;
    public String channel_img;
    public String channel_name;
    public String current_join_user_count;
    public String participate_count;
    public String play_length;
    /**
     * channel_status is a primitive int, so an absent value reads 0. CreateChannelHistoryEntity
     * keeps it as a nullable Integer instead.
     */
    public int channel_status;
    public String top_join_user_count;
    public String total_join_user_count;




}
