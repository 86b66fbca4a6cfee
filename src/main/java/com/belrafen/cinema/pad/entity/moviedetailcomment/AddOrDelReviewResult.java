/*
 * Wraps an AddOrDelReviewEntity; the reply record itself sits one level deeper, in its data field.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 添加回复 返回参数
 */

public class AddOrDelReviewResult extends BaseEntity {

    public AddOrDelReviewEntity content;
}
