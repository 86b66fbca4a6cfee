/*
 * Response wrapper whose content is a single UserHistory play-position record.
 */
package com.belrafen.cinema.pad.entity.history;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class UserHistoryEntity extends BaseEntity {
	public UserHistory content;
}
