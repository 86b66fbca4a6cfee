/*
 * Trailer play data: ids, duration and lists of per-rate play addresses.
 */
package com.belrafen.cinema.pad.entity.splendidpreview;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 预告播放地址列表实体
 */
public class TraillerPlayUrlEntity extends BaseEntity {

    /** 影片 ID */
    public int movie_id;

    /** 预告片 ID */
    public String trailler_id;

    /** 影片时长 */
    public int movie_duration;

    /** 预告片播放列表信息 */
    public List<TraillerPlayUrlInfo> trailler_play_url;
    /**
     * Same element type as trailler_play_url but with its own key; either list may stay null.
     */
    public List<TraillerPlayUrlInfo> trailer_play_url;

}
