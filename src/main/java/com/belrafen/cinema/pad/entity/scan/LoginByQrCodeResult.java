package com.belrafen.cinema.pad.entity.scan;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 扫码登录的基类
 */
public class LoginByQrCodeResult extends BaseEntity {

    /**
     * 扫码登录的content
     */
    private LoginByQrCodeEntity content;

}
