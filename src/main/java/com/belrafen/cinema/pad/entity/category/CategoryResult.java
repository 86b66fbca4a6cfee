/*
 * Response wrapper whose content is a list of CategoryEntity items.
 */
package com.belrafen.cinema.pad.entity.category;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CategoryResult extends BaseEntity
{
	
	public List<CategoryEntity>	content;
	
}
