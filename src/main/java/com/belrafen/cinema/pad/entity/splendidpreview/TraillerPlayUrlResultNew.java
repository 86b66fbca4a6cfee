package com.belrafen.cinema.pad.entity.splendidpreview;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 获取预告片播放地址-新接口
 */
public class TraillerPlayUrlResultNew extends BaseEntity {

    /** 预告播放列表信息 */
    public TraillerPlayUrlEntity content;

}
