/*
 * Paging data sent alongside a device list; the counts and the first and last flags are kept as
 * received, and nothing here keeps them consistent with each other.
 */
package com.belrafen.cinema.pad.entity.equipmentmanager;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 设备列表的参数
 */
public class AllEquipmentExtendedEntity extends BaseEntity {

    public int page_number;//第几页
    public int page_size;  //每页多少条
    public int total_page;//总共多少页
    public int total_size;//总共多少条
    public boolean first_page;//是否首页
    public boolean last_page;//是否末页
}
