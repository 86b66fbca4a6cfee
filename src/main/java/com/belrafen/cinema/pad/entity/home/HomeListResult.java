/*
 * Response wrapper whose content is a flat list of HomeDetailEntity items, without group fields.
 */
package com.belrafen.cinema.pad.entity.home;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeListResult extends BaseEntity {
	public List<HomeEntity.HomeDetailEntity> content;

}
