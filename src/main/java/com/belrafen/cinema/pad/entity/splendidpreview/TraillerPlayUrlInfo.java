package com.belrafen.cinema.pad.entity.splendidpreview;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 预告播放地址信息实体
 */
public class TraillerPlayUrlInfo extends BaseEntity {

    /** 媒资名称 */
    public String media_name;

    /** 媒资专属播放地址 */
    public String media_url;

    /** 视频码率 */
    public String media_resolution;

    /** 视频码率文件所占大小 */
    public String media_size;

    /** 视频码率文件所占大小表示单位 */
    public String media_size_unm;

    /** 视频码率是否为默认清晰度码率 */
    public int default_rate;

    /** 播放器类型 */
    public String player_type;

}
