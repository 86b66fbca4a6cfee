/*
 * Response wrapper whose content is the list of GetIconsEntity icon descriptions.
 */
package com.belrafen.cinema.pad.entity.home;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class GetIconsResult extends BaseEntity {
	public List<GetIconsEntity> content;
}
