package com.belrafen.cinema.pad.entity.scan;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 扫码登录的内容
 */
public class LoginByQrCodeEntity extends BaseEntity {

    /**
     * send_status : false
     */

    public boolean send_status;

}
