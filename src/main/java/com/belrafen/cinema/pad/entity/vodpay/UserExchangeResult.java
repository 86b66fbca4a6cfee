/*
 * Response wrapper whose content carries the CreateExchangeOrderEntity describing the exchange
 * order.
 */
package com.belrafen.cinema.pad.entity.vodpay;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 兑换码支付后的返回的支付状态的实体
 */
public class UserExchangeResult extends BaseEntity {

    public CreateExchangeOrderEntity content;
}
