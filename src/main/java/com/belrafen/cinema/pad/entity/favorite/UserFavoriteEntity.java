/*
 * Response wrapper whose content holds one user's saved state for a movie.
 */
package com.belrafen.cinema.pad.entity.favorite;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class UserFavoriteEntity extends BaseEntity {

  public UserFavorite content;

}
