/*
 * Response wrapper whose content is a list of movies, reusing the Favorite model.
 */
package com.belrafen.cinema.pad.entity.common;

import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class MoviesResult extends BaseEntity
{
	
	public List<Favorite> content;
	
}
