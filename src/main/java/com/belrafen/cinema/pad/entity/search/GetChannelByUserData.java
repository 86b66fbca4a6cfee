/*
 * Holds a list of GetChannelByUserEntity channels, without a total.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class GetChannelByUserData extends BaseEntity {

    public List<GetChannelByUserEntity> data;


}
