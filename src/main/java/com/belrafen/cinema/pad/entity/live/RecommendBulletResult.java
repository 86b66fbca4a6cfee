/*
 * Response wrapper whose recommended strings sit one level down, in content.result.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RecommendBulletResult extends BaseEntity {

	public RecommendBullet content;

	public static class RecommendBullet {
		public List<String> result;
	}
}
