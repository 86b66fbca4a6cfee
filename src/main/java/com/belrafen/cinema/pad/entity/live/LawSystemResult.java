/*
 * Response wrapper whose content is a LawSystemConfig holding a name, a link, an image and
 * show_status. show_status is a Java boolean, so it stays false unless it is set.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class LawSystemResult extends BaseEntity {
	/**
	 * code : RESP200
	 * message : 成功
	 * content : {"name":"香港国安法","url":"...","img":"...","show_status":true}
	 */
	
	//香港法律
	public LawSystemConfig content;
	
	
	public static class LawSystemConfig {
		
		public String name;
		public String url;
		public String img;
		
		
		//false不显示图标
		public boolean show_status;
	}
}
