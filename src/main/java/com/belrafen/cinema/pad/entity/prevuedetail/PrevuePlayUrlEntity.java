/*
 * Describes one prevue's playable media: its string id, its numeric movie id, its length in
 * seconds and a list of PrevuePlayUrlInfo sources to choose from.
 */
package com.belrafen.cinema.pad.entity.prevuedetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class PrevuePlayUrlEntity extends BaseEntity{
    /**
     * prevue_id : 103
     * prevue_play_url : [{"media_name":"预览片高清","default_rate":1,"media_resolution":"1920*1080","media_size":"1024M","media_url":"dsjoirjoisafowifowembnbowjboi","player_type":"1"}]
     */

    public String prevue_id;
    /**
     * Numeric, unlike the string prevue_id above.
     */
    public int movie_id;
    /**
     * 秒
     */
    public int movie_duration;
    public List<PrevuePlayUrlInfo> prevue_play_url;
}
