/*
 * One banner's data: name, id, title, index and image URL as text, banner_type as an int, plus ad
 * type, logo and ad URL.
 */
package com.belrafen.cinema.pad.entity.banner;

import java.io.Serializable;

/**
 * banner
 */

public class BannerEntity implements Serializable
{
	
	public String banner_name;
	public String banner_id;
	public String banner_title;
	public String banner_index;
	public String banner_image_url;
	public int banner_type;
	public String banner_ad_type;
	public String banner_logo_image_url;
	public String banner_ad_url;
	
}
