/*
 * Wraps a CommentLikeEntity as the content of a praise response.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class CommentLikeResult extends BaseEntity {

    public CommentLikeEntity content;
}
