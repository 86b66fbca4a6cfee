/*
 * Holds whether this device may log in, as a raw int rather than a boolean.
 */
package com.belrafen.cinema.pad.entity.equipmentmanager;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 获取是否可登录状态的实体类
 */
public class EquipmentStatusEntity extends BaseEntity {

    public int is_agree_login_status;//是否可登录的状态（1:可登录 0:不可登录[设备已满]）
}
