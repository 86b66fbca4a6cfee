/*
 * Search results: data holds Favorite entries, and total is a separate count that this class does
 * not check against the list size.
 */
package com.belrafen.cinema.pad.entity.common;

import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * 搜索结果
 */

public class  SearchMovieResult extends BaseEntity
{
	
	public List<Favorite> data;
	
	public int total;
	
}
