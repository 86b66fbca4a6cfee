package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * add_status is read from content as a plain boolean and is false when not set.
 */
public class WelcomeResult extends BaseEntity {

	/**
	 * code : RESP200
	 * message : 成功
	 * content : {"add_status":true}
	 */
	
	public WelcomeContent content;
	
	public static class WelcomeContent {
		
		public boolean add_status;
	}
}
