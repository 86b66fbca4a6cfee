package com.belrafen.cinema.pad.entity.filtrate;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * webview中的子子列表
 */
public class FiltrateInfo extends BaseEntity {


    /**
     * An int flag rather than a boolean; zero is the unassigned default.
     */
    public int selected;//是否选中
    public String filtrate_name;//展示文字
    public String filtrate_type;//类型 类型
    public String filtrate_index;//筛选index
}
