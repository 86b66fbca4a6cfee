/*
 * Search response wrapper; content holds a SearchMovieResult with hits and total.
 */
package com.belrafen.cinema.pad.entity.common;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 搜索结果
 */

public class SearchMovieEntity extends BaseEntity
{
	
	public SearchMovieResult content;
	
}
