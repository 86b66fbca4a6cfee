/*
 * Serializable record of one user's play position in a movie or series episode. Unlike History,
 * movie_id and play_length are strings here.
 */
package com.belrafen.cinema.pad.entity.history;

import java.io.Serializable;

public class UserHistory implements Serializable {
	public int state;
	public String start_time;
	public int user_id;
	public String movie_id;
	public long movie_duration;
	public String movie_url;
	public String play_length;
	public int movie_season_id; //电视剧部id
	public int movie_season_series_id;
	public int movie_season_index;
	public int movie_season_series_index;
}
