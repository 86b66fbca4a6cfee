/*
 * Shared string keys for a movie name and for live, movie and trailer ids.
 */
package com.belrafen.cinema.pad.player.cover;

public class CoverConstans {

    public static final String MOVIE_NAME = "movie_name";
    public static final String LIVE_ID = "live_id";
    public static final String MOVIE_ID = "movie_id";
    public static final String TRAILER_ID = "trailer_id";


}
