/*
 * Response for a channel-by-user query; content wraps only a data list of channel entries with
 * counts, play length and an int status, as the sample shows.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class GetChannelByUserResult extends BaseEntity {


    /**
     * status : 200
     * message : success
     * content : {"data":[{"channel_id":"string","channel_img":"string","channel_name":"string","current_join_user_count":"string","participate_count":"string","play_length":"string","channel_status":0,"top_join_user_count":"string","total_join_user_count":"string"}]}
     * error :
     */
    public GetChannelByUserData content;

}
