/*
 * Response wrapper whose content is a list of BannerEntity items.
 */
package com.belrafen.cinema.pad.entity.banner;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class BannerResult extends BaseEntity
{
	
	public List<BannerEntity>	content;
	
}
