/*
 * Saved state of one movie for one user, with every id held as an int.
 */
package com.belrafen.cinema.pad.entity.favorite;

import java.io.Serializable;

public class UserFavorite implements Serializable {

  public int movie_id;

  public int state;

  public int user_id;

}
