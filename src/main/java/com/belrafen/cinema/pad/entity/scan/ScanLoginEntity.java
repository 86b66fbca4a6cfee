/*
 * Scan login payload linking a device id and a phone device id to a user id and that user's
 * UserInfo.
 */
package com.belrafen.cinema.pad.entity.scan;

import com.belrafen.cinema.pad.entity.user.UserInfo;

import java.io.Serializable;

/**
 *
 * 扫码登录实体类
 */

public class ScanLoginEntity implements Serializable {

    /**
     * device_id : 7654432
     * user_id : 7654432
     * phone_device_id : ip-sadas-asdas
     */

    public String device_id;
    public Integer user_id;
    public UserInfo user_info;
    public String phone_device_id;

}
