/*
 * One classify item: id, name, index, image URL and a view button, shown according to
 * category_view_button_show, false when unset.
 */
package com.belrafen.cinema.pad.entity.classify;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class ClassifyEntity extends BaseEntity
{
	
	public String category_id;
	public String category_name;
	public String category_index;
	public String category_image_url;
	public String category_view_button_name;
	public String category_view_button_id;
	public boolean category_view_button_show;
	
}
