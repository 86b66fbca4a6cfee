/*
 * Response wrapper holding the list of category tabs in content.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RenewCategoryTypeEntity extends BaseEntity {

    public List<RenewCategoryType> content;
}
