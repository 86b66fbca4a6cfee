/*
 * Holds one VipListContent in its public content field.
 */
package com.belrafen.cinema.pad.entity.persioncenter;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class VipListResult extends BaseEntity {

    public VipListContent content;
}
