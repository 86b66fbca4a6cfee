/*
 * Holds a list of CollectStatusEntity in the public content field of a BaseEntity.
 */
package com.belrafen.cinema.pad.entity.newhome;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CollectStatusResult extends BaseEntity {
    public List<CollectStatusEntity> content;
}
