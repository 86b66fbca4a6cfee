package com.belrafen.cinema.pad.entity.aboutme;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 关于我们的内容
 */


public class AboutMeEntity extends BaseEntity
{

	/**
	 * 跳转链接
	 */
	public String	url;
	/**
	 * 跳转类型
	 */
	public String	type;

}
