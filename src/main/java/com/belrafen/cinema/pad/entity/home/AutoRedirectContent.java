package com.belrafen.cinema.pad.entity.home;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * Type values are plain strings such as home, live, warm-up and spec, so match them exactly.
 */
public class AutoRedirectContent extends BaseEntity {

	//自动跳转的状态
	public boolean auto_redirect_status;

	//跳转页类型：， home页=home ， live直播间 = live , warm-up预热页 = warm-up , specialId专题 = spec
	public String auto_redirect_type;

	//自动跳转所需要的ID
	public String page_type;

	//活动url
	public String activity_url;
}
