package com.belrafen.cinema.pad.entity.searchhistory;

/**
 * 搜索历史
 */

public class SearchHistory {
    /**
     * 数据库主键id
     */
    public int _id;
    /**
     * 搜索的文本
     */
    public String searchText;
    /**
     * 搜索类型: 历史 收藏
     */
    public String searchType;


}
