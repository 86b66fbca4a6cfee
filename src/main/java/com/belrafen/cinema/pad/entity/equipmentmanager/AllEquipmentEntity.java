/*
 * One device in the account's device list, held in public fields; raw values such as
 * is_current_device and last_login_time each come with a ready-made text twin for display.
 */
package com.belrafen.cinema.pad.entity.equipmentmanager;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 本账号下面的所有设备
 */
public class AllEquipmentEntity extends BaseEntity {

    public int is_current_device;
    public String is_current_device_desc;//是否当前设备
    public long last_login_time;
    public String last_login_time_desc;//设备最后一次登录时间
    public String device_info;//设备操作系统和型号
    public String device_type;//设备类型（pc、android、ios）
    public String user_id;//设备登录的用户ID
}
