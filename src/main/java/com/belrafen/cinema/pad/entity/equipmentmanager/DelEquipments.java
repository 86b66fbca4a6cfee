/*
 * Request body for removing devices; it implements Serializable with a fixed version id, unlike
 * its BaseEntity siblings.
 */
package com.belrafen.cinema.pad.entity.equipmentmanager;

import java.io.Serializable;
import java.util.List;

/**
 * 删除设备
 */
public class DelEquipments implements Serializable {
    private static final long serialVersionUID = 1674495345781181264L;

    public int del_type;//删除特征 (1:删除指定ID设备 2:删除原有设备保留最新设备  3:删除所有设备)
    /**
     * Goes with del_type 1; nothing here enforces that pairing.
     */
    public List<String> device_id_list;//删除的设备ID列表
}
