/*
 * Response wrapper whose content is a list of GetModelEntity entries.
 */
package com.belrafen.cinema.pad.entity.youngmodel;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class GetModelsResult extends BaseEntity {

    public List<GetModelEntity> content;
}
