/*
 * Holds a list of HomeTitleCategoryEntity items in its public content field.
 */
package com.belrafen.cinema.pad.entity.newhome;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeTitleCategoryResult extends BaseEntity {

    public List<HomeTitleCategoryEntity> content;
}
