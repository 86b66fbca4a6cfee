/*
 * Outcome of a device removal, carrying only the del_result flag.
 */
package com.belrafen.cinema.pad.entity.equipmentmanager;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class DelEquipmentsEntity extends BaseEntity {


    public boolean del_result;
}
