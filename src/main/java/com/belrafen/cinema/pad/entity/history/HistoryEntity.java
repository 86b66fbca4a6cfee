/*
 * Holds one page of play-history records: content carries the History items and extended_content
 * the paging details. extended_content is typed with the favorites entity's paging bean, not with
 * the ExtendedContentBean nested in this class.
 */
package com.belrafen.cinema.pad.entity.history;

import com.belrafen.cinema.pad.entity.favorite.FavoriteEntity;
import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class HistoryEntity extends BaseEntity {


	/**
	 * extended_content : {"total_page":1,"total_size":1,"page_number":0,"first_page":true,"last_page":true,"page_size":10}
	 */

	public FavoriteEntity.ExtendedContentBean extended_content; //分页信息
	public List<History> content;       //历史播放实体列表

	/**
	 * total_pages : 1
	 * total_size : 1
	 * page_number : 1
	 * first_page : true
	 * last_page : true
	 */
	public class ExtendedContentBean extends BaseEntity {

		public int total_page;
		public int total_size;
		public int page_number;
		public boolean first_page;
		public boolean last_page;
		public int page_size;
	}
}
