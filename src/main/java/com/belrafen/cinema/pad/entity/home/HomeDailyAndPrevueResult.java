/*
 * Response wrapper whose content lists HomeDailyAndPrevueEntity category groups.
 */
package com.belrafen.cinema.pad.entity.home;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HomeDailyAndPrevueResult extends BaseEntity {
	public List<HomeDailyAndPrevueEntity> content;
}
