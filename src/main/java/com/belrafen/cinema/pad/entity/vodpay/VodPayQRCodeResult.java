/*
 * Response wrapper whose content holds the VodPayQRCodeEntity with the QR code string.
 */
package com.belrafen.cinema.pad.entity.vodpay;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class VodPayQRCodeResult extends BaseEntity {

    public VodPayQRCodeEntity content;
}
