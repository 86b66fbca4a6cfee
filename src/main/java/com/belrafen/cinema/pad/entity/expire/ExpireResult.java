/*
 * Wraps one page of movie entries with its paging data, plus a separate total count.
 */
package com.belrafen.cinema.pad.entity.expire;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 已购影片
 */
public class ExpireResult extends BaseEntity {


    public int total;
    public ExpireExtendedEntity extended_content;
    public List<ExpireEntity> content;
}
