package com.belrafen.cinema.pad.entity.splendidpreview;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 精彩预告接口返回结果
 */
public class SplendidPreviewResult extends BaseEntity {

    /** 列表数据：预告列表项数组 */
    public List<SplendidPreviewEntity> content;

    /** 分页扩展信息 */
    public SplendidPreviewExtendedContentEntity extended_content;

}
