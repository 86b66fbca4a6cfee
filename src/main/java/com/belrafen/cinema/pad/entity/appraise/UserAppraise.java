/*
 * A user's appraisal of a movie: user id, movie id, state.
 */
package com.belrafen.cinema.pad.entity.appraise;

import java.io.Serializable;

public class UserAppraise implements Serializable {

	//用户id
	public int user_id;
	//影片id
	public int movie_id;
	//用户评价状态
	public int state;
}
