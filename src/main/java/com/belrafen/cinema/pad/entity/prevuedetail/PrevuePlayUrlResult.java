/*
 * Wraps a list of PrevuePlayUrlEntity items as the content of a response.
 */
package com.belrafen.cinema.pad.entity.prevuedetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class PrevuePlayUrlResult extends BaseEntity {
    public List<PrevuePlayUrlEntity> content;
}
