/*
 * Paging data for a movie list; the counts and flags are stored as sent, and nothing here checks
 * them against each other.
 */
package com.belrafen.cinema.pad.entity.expire;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * .分页参数
 */
public class ExpireExtendedEntity extends BaseEntity {
    public int total_size;//总共有多少影片
    public int total_page;//总共有多少页
    public int page_number;//第几页
    public int page_size;//每一页有多少影片
    public boolean last_page;//是否是最后一页（true，是最后一页，没有下一页；反之，还有下一页）
    public boolean first_page;//是否是第一页
}
