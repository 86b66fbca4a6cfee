/*
 * Holds the order returned after an exchange-code payment: order number, product code, category,
 * interval type and value, price, channel, query and notify addresses, payment platform, and two
 * separate success booleans, is_success and success.
 */
package com.belrafen.cinema.pad.entity.vodpay;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 兑换支付后返回的实体
 */
public class CreateExchangeOrderEntity extends BaseEntity {

    /**
     * 订单编号
     */
    public String order_no;
    public String product_code;

    /**
     * vip
     */
    public String product_category;

    /**
     * 包月，包季。。。
     */
    public String interval_type;
    public String product_interval;
    public String product_price;

    /**
     * 支付编号
     */
    public String channel;

    /**
     * 订单查询地址
     */
    public String order_url;

    /**
     * 通知地址
     */
    public String notify_url;

    /**
     * 支付平台是微信还是支付宝
     */
    public String operator_type;

    /**
     * 走兑换流程，如果成功都是返回true
     */
    public boolean is_success;

    public boolean success;

}
