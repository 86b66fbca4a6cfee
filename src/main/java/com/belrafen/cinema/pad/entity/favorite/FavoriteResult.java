/*
 * Response wrapper whose content holds the flat saved-movie list and its total.
 */
package com.belrafen.cinema.pad.entity.favorite;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class FavoriteResult extends BaseEntity {

  public FavoriteEntityNew content;

}
