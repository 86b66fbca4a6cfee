/*
 * Wraps one device-list response: the paging data in extended_content and the devices of that page
 * in content.
 */
package com.belrafen.cinema.pad.entity.equipmentmanager;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class AllEquipmentResult extends BaseEntity {


    public AllEquipmentExtendedEntity extended_content;
    public List<AllEquipmentEntity> content;
}
