/*
 * One purchasable speed product: code, sort priority, default flag, prices and the paid type.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 2倍速礼包购买实体类
 */

public class PlaySpeedProductEntity extends BaseEntity {


    /**
     * default_status : 1
     * product_code : string
     * priority : 0
     * seed_price : 0
     * product_price : 0
     * out_product_price : 0.00
     * product_price_desc : string
     * goods_paid_type : FM
     */

    public int default_status;
    public String product_code;
    public int priority;
    public int seed_price;
    /**
     * An int here, while out_product_price below is a decimal string such as 0.00, so the two are
     * not interchangeable.
     */
    public int product_price;
    public String out_product_price;
    public String product_price_desc;
    public String goods_paid_type;


}
