/*
 * Response wrapper that holds the list of category entries in its content field.
 */
package com.belrafen.cinema.pad.activity.commonclassify.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CommonClassifyEntityResult extends BaseEntity {
    public List<CommonClassifyEntity> content;
}
