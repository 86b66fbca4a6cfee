package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class GetChannelByTypeEntity extends BaseEntity {


    /**
     * channel_id : string
     * channel_img : string
     * channel_name : string
     * create_user_name : string
     * current_join_user_count : string
     * red_packet_status : 0
     * follow_status : 0
     * channel_type : string
     * friend_watch_status : 0
     * play_status : 0
     * is_search_result : 0
     * need_seed_desc : string
     * seed_movie_status : 0
     * official_status : 0
     * movie_id : string
     * live_user_count : string
     */

    public String channel_id;
    public String channel_img;
    public String channel_name;
    /**
     * create_user_id is not in the sample above and may be null.
     */
    public String create_user_id;
    public String create_user_name;
    public String current_join_user_count;
    /**
     * The status flags are primitive ints, so an absent flag reads as 0, the same as the sample
     * default.
     */
    public int red_packet_status;
    public int follow_status;
    public String channel_type;
    public int friend_watch_status;
    public int play_status;
    public int is_search_result;
    public String need_seed_desc;
    public int seed_movie_status;
    public int official_status;
    public String movie_id;
    public String live_user_count;
    /**
     * live_users is not in the sample above and may be null.
     */
    public List<LiveUsers> live_users;

    //成员
    public class LiveUsers extends BaseEntity{
        public String user_img;
        public String user_id;
        public String user_gender;
    }


}
