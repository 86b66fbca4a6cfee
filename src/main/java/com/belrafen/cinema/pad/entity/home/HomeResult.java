/*
 * Response wrapper whose content lists the HomeEntity category groups of the home screen.
 */
package com.belrafen.cinema.pad.entity.home;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeResult extends BaseEntity {

	public List<HomeEntity> content;
}
