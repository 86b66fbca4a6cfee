/*
 * Search page entry tabs in the order returned, where each entry's icon_type selects the kind of
 * tab and icon_name is carried alongside it.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索页的分页入口（筛选、榜单、放映厅...），按返回顺序排列
 */
public class SearchIconResult extends BaseEntity {

    public List<ContentEntity> content;

    public static class ContentEntity implements Serializable {
        //入口类型：seach_filter、search_broad_list、search_live
        public String icon_type;
        public String icon_name;
    }
}
