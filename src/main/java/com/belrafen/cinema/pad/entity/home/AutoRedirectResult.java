/*
 * Response wrapper whose content carries the AutoRedirectContent redirect settings.
 */
package com.belrafen.cinema.pad.entity.home;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class AutoRedirectResult extends BaseEntity {
	public AutoRedirectContent content;
}
