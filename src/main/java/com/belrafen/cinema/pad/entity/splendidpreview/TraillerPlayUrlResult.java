package com.belrafen.cinema.pad.entity.splendidpreview;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 获取预告片播放地址接口返回结果
 */
public class TraillerPlayUrlResult extends BaseEntity {

    /** 预告播放列表信息 */
    public List<TraillerPlayUrlEntity> content;

}
