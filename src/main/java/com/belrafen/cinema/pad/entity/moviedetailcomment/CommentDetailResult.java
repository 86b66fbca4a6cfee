/*
 * One page of reply rows: a list of CommentDetailEntity plus the page number it came from.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class CommentDetailResult extends BaseEntity {

    public List<CommentDetailEntity> content;
    public int page;
}
