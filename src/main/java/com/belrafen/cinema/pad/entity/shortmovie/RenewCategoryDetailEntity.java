/*
 * Paged category detail response: the items are in content and the page position is in
 * extended_content.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RenewCategoryDetailEntity extends BaseEntity {
    //记录的是分类主页页码信息
    public RenewExtendedContentEntity extended_content;

    public List<RenewCategoryDetail> content;
}
