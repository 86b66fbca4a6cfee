package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 云专线调度状态
 */
public class DispatchCDNStatusEntity extends BaseEntity {

    /**
     * 上行线路状态
     */
    public boolean status;

    /**
     * cdn地址
     */
    public String cdn_type;
}
