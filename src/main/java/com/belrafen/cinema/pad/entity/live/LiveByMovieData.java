package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

/**
 * Live room tied to one movie. Counts and ids are strings here, so live_user_count must be parsed,
 * e.g. "20" to 20.
 */
public class LiveByMovieData extends BaseEntity {


	/**
	 * movie_id : 100001             //电影ID
	 * channel_name : 男神芳邻          //直播间的名字
	 * channel_id : 154564      //直播间的ID
	 * channel_img : /5153564.jpg   //直播能的背景图
	 * live_user_count : 20            //在直播间的用户人数
	 * create_user_id : 158484       //建立这个直播间的用户的id
	 * create_user_name :       //建立这个直播间的用户的name
	 * live_users : [{"user_name":"","user_img":"","user_gender" : 0}]     //主播们
	 */

	public String channel_id; //直播间的ID
	public String movie_id; //电影ID
	public String channel_name; //直播间的名字
	public String channel_img; //直播能的背景图
	public String live_user_count; //在直播间的用户人数
	public String create_user_id; //建立这个直播间的用户的id
	public String create_user_name; //建立这个直播间的用户的name

	public List<LiveUsers> live_users; //主播们


	/**
	 * Non-static inner class, so each LiveUsers keeps a reference to its enclosing
	 * LiveByMovieData.
	 */
	public class LiveUsers extends BaseEntity {
		/**
		 * user_name :
		 * user_img :
		 * user_gender : 0
		 */

		public String user_name; //用户的名字
		public String user_img; //用户的头像
		public String user_gender; //用户的性别
		public String user_id;
	}
}
