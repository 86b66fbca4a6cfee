/*
 * Response wrapper whose content is the LiveByMovieData live room for one movie.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class LiveByMovieResult extends BaseEntity {

	public LiveByMovieData content;
}
