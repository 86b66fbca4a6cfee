/*
 * Praise response holding a CommentLikeInfo, a total count and a code description.
 */
package com.belrafen.cinema.pad.entity.moviedetailcomment;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class CommentLikeEntity extends BaseEntity {

    public CommentLikeInfo data;
    public int total;
    public String codeDesc;


}
