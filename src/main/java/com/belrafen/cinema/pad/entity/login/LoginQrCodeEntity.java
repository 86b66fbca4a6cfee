package com.belrafen.cinema.pad.entity.login;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 扫码登陆二维码实体类
 */
public class LoginQrCodeEntity extends BaseEntity {
    //扫码登陆
    public String login_qr_code;   //二维码
}
