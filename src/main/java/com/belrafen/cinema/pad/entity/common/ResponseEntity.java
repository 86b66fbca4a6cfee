/*
 * Generic response wrapper whose content payload is a single plain string.
 */
package com.belrafen.cinema.pad.entity.common;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class ResponseEntity extends BaseEntity
{
	
	public String content;
	
}
