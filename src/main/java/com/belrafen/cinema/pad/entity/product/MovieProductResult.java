/*
 * Wraps a list of MovieProduct items as content, plus an extended_content block whose type is
 * borrowed from ChannelOnlineListEntity.
 */
package com.belrafen.cinema.pad.entity.product;

import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * <pre>
 *     desc  : 获取商品信息外层数据
 * </pre>
 */
public class MovieProductResult extends BaseEntity {
    public List<MovieProduct> content;
    public ChannelOnlineListEntity.ExtendedContentBean extended_content;
}
