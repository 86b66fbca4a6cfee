/*
 * Pairs a list of History records in data with a total count.
 */
package com.belrafen.cinema.pad.entity.history;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HistoryEntityNew extends BaseEntity {
	public int total;
	public List<History> data;
}
