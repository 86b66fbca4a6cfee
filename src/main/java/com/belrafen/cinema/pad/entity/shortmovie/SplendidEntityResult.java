/*
 * Response wrapper holding a list of SplendidEntity items in content.
 */
package com.belrafen.cinema.pad.entity.shortmovie;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class SplendidEntityResult extends BaseEntity{
    public List<SplendidEntity> content;
}
