/*
 * Response wrapper whose content is a list of ClassifyEntity items.
 */
package com.belrafen.cinema.pad.entity.classify;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ClassifyResult extends BaseEntity
{
	
	public List<ClassifyEntity>	content;
	
}
