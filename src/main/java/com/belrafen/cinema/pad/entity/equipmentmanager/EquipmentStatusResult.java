/*
 * Response wrapper whose content holds the may-log-in status.
 */
package com.belrafen.cinema.pad.entity.equipmentmanager;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class EquipmentStatusResult extends BaseEntity {


    public EquipmentStatusEntity content;
}
