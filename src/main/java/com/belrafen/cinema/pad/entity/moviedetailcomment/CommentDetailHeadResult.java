/*
 * Wraps a CommentDetailHeadEntity as the content of a detail-header response.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class CommentDetailHeadResult extends BaseEntity {

    public CommentDetailHeadEntity content;
}
