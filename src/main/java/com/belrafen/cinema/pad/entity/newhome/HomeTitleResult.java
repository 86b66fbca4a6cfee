/*
 * Holds a list of HomeTitleEntity items in its public content field.
 */
package com.belrafen.cinema.pad.entity.newhome;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeTitleResult extends BaseEntity {

    public List<HomeTitleEntity> content;
}
