/*
 * A set of channels: an int total and a list of GetChannelByTypeEntity entries.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class GetChannelByTypeData extends BaseEntity {

    public int total;
    public List<GetChannelByTypeEntity> data;

}
