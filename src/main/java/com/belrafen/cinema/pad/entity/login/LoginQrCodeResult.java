/*
 * Wraps one LoginQrCodeEntity as content on top of BaseEntity.
 */
package com.belrafen.cinema.pad.entity.login;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class LoginQrCodeResult extends BaseEntity {
    public LoginQrCodeEntity content;
}
