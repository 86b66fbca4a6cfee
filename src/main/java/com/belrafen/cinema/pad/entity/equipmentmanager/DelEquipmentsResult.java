/*
 * Response wrapper whose content holds the device-removal outcome.
 */
package com.belrafen.cinema.pad.entity.equipmentmanager;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class DelEquipmentsResult extends BaseEntity {


    public DelEquipmentsEntity content;
}
