/*
 * Wraps the list of activity entries that a response carries under content.
 */
package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 活动列表解析bean
 */
public class ActivityListResult extends BaseEntity {

    public List<ActivityListEntity> content;

}
