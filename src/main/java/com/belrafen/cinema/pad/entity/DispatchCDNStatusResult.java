/*
 * Response wrapper whose content field holds the dispatch status entity.
 */
package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 获取调度状态结果
 */
public class DispatchCDNStatusResult extends BaseEntity {

    public DispatchCDNStatusEntity content;
}
