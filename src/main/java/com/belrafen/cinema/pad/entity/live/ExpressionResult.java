package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class ExpressionResult extends BaseEntity {

	/**
	 * emoji_img : https://xxx.yyy/emoji.png
	 * emoji_type : emoji_0
	 * emoji_desc : 斜眼笑
	 */

	public String emoji_img;  //头像地址
	/**
	 * emoji_type is a key like emoji_0, while emoji_img is the image to show.
	 */
	public String emoji_type; //表情类型
	public String emoji_desc; //表情描述
}
