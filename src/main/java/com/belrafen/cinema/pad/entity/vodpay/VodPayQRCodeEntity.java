/*
 * Holds the tpaid_qr_code string returned for a pay-per-view payment QR code.
 */
package com.belrafen.cinema.pad.entity.vodpay;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class VodPayQRCodeEntity extends BaseEntity {

    public String tpaid_qr_code;

}
