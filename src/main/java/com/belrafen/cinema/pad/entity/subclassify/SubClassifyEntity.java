/*
 * One category section for the sub-category page: category metadata, its content items, and
 * locally saved history and favorite lists kept alongside them.
 */
package com.belrafen.cinema.pad.entity.subclassify;

import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 二级分类页面用到的实体类
 */
public class SubClassifyEntity extends BaseEntity {

    public int category_type;           // 分类类型 0 不是连载 1 连载
    public String category_page_code;   // 分类码
    public String category_index;       // 分类的索引
    public String category_id;          // 分类id
    public String category_name;        // 分类名字
    public List<SubClassifyInfo> contents;  // 内容列表
    public int classification_type;

    /**
     * Starts at 0, meaning this category's page has not been loaded yet.
     */
    public int pageNum = 0; //分类页面数据是否已经加载过

    public List<History> historyList; // 本地保存的用户播放历史数据
    public List<Favorite> favoriteList;  // 本地保存的用户收藏数据

}
