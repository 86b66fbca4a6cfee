/*
 * Request body the client sends for an exchange-code purchase: product, user, payment type, goods
 * key, original and discounted prices, and a package key. It implements Serializable instead of
 * extending BaseEntity.
 */
package com.belrafen.cinema.pad.entity.vodpay;

import java.io.Serializable;

/**
 * 兑换码未登录的点播的支付页面上传给服务器的请求的实体
 */
public class UserExchangeEntity implements Serializable {

    public String product_code;

    public int user_id;

    public String pay_type;

    public String goods_key;

    /**
     * 原价
     */
    public String product_price;

    /**
     * 打折后的价格
     */
    public String out_product_price;

    /**
     * 点播打包传输给后台的参数
     */
    public String package_key;

}
