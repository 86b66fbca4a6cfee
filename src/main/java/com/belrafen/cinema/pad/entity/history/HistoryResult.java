/*
 * Response wrapper whose content holds a HistoryEntityNew with the history list and its total.
 */
package com.belrafen.cinema.pad.entity.history;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class HistoryResult extends BaseEntity {
	public HistoryEntityNew content;
}
