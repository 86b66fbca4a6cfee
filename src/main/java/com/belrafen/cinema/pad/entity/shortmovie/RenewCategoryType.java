/*
 * One category tab of the category home list, with its id, index, name and plist name. is_click is
 * a selection flag that starts false.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 分类主页实体
 */
public class RenewCategoryType extends BaseEntity {


    /**
     *          "category_id": "分类id",
     *             "category_index": "hotmovie",
     *             "category_name": "分类名称",
     *             "plist_name": "hotmovie.plist"
     */
    public String category_id;
    public String category_index;
    public String category_name;
    public String plist_name;
    /**
     * 是否点击
     */
    public boolean is_click;
}
