/*
 * Response for a channel-by-type query; content is a GetChannelByTypeData holding the total and
 * the channel list, and status, message and error sit beside it in the sample.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class GetChannelByTypeResult extends BaseEntity {


    /**
     * status : 200
     * message : success
     * content : {"total":3,"data":[{"channel_id":"string","channel_img":"string","channel_name":"string","create_user_name":"string","current_join_user_count":"string","red_packet_status":0,"follow_status":0,"channel_type":"string","friend_watch_status":0,"play_status":0,"is_search_result":0,"need_seed_desc":"string","seed_movie_status":0,"official_status":0,"movie_id":"string","live_user_count":"string"}]}
     * error :
     */

    public GetChannelByTypeData content;


}
