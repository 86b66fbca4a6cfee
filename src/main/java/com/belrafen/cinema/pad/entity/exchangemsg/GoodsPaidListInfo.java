/*
 * One purchasable goods option with an int price, a seed price, a priority and a default flag,
 * while out_product_price is kept as a string.
 */
package com.belrafen.cinema.pad.entity.exchangemsg;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 支付的
 */
public class GoodsPaidListInfo extends BaseEntity {


    public String product_price_desc;
    public int product_price;
    public int priority;
    public String out_product_price;
    public String goods_paid_type;
    public int default_status;
    public String product_code;
    public int seed_price;
}
