/*
 * Holds a list of PreviewPlayListItemEntity items in its public content field.
 */
package com.belrafen.cinema.pad.entity.newhome;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class PreviewPlayListItemResult extends BaseEntity {

    public List<PreviewPlayListItemEntity> content;
}
