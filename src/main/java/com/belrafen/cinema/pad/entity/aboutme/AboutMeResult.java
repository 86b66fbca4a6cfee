/*
 * Response wrapper holding the about-us AboutMeEntity under its content field.
 */
package com.belrafen.cinema.pad.entity.aboutme;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class AboutMeResult extends BaseEntity
{

	public AboutMeEntity	content;

}
