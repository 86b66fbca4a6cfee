/*
 * Describes one home page category tab by id, name and page type strings, plus an isBigStatus flag
 * that starts false and changes only through setBigStatus.
 */
package com.belrafen.cinema.pad.entity.newhome;

import java.io.Serializable;

/**
 * 首页的类型
 */
public class HomeTitleCategoryEntity implements Serializable{

    private String category_id;
    private String category_name;
    private String category_page_type;
    /**
     * The getter shares the field's name, isBigStatus, while the setter is setBigStatus without
     * the is prefix.
     */
    private boolean isBigStatus = false; // 默认是小状态

    public boolean isBigStatus() {
        return isBigStatus;
    }

    public void setBigStatus(boolean bigStatus) {
        isBigStatus = bigStatus;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_page_type() {
        return category_page_type;
    }

    public void setCategory_page_type(String category_page_type) {
        this.category_page_type = category_page_type;
    }
}
