/*
 * Holds one HomeCategoryItemEntity in the public content field of a BaseEntity.
 */
package com.belrafen.cinema.pad.entity.newhome;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 首页获得模版或者推荐的返回结果
 */
public class HomeCategoryItemResult extends BaseEntity {
    public HomeCategoryItemEntity content;
}
