/*
 * Wraps a DetailCommentEntity together with the page number of this response.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class DetailCommentResult extends BaseEntity {

    public DetailCommentEntity content;
    public int page;
}
