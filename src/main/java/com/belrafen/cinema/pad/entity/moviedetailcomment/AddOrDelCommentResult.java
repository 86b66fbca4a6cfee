/*
 * Wraps an AddOrDelCommentEntity as content, in the same shape as the other result types.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 添加评论时返回数据
 */

public class AddOrDelCommentResult extends BaseEntity {

    public AddOrDelCommentEntity content;
}
