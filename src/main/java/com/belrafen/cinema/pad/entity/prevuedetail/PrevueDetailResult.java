/*
 * Wraps the list of prevue schedule entries that a response returns as its content.
 */
package com.belrafen.cinema.pad.entity.prevuedetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class PrevueDetailResult extends BaseEntity {

    // 单独的影片 有预告片和预览片时 两条数据 影片两段
    public List<PrevueDetailEntity> content;
}
