package com.belrafen.cinema.pad.entity.videodetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 类描述： 付费实体类
 */
public class GoodsPaidListEntity extends BaseEntity {
    public String product_code; // 计费代码
    public String product_price_desc; // 商品描述
    public String out_product_price;  // 跟后端服务器通信的价格
    public String goods_paid_type;    // 商品类型
    /**
     * The price is an int here, while out_product_price, the value exchanged with the server, is a
     * String.
     */
    public int product_price; // 商品的价格
    /**
     * Value 1 marks the default payment option in the list.
     */
    public int default_status; //默认状态： 0 不是默认的支付类型   1 默认支付类型
    public int priority;    //默认优先级
    public int seed_price;  //使用种子支付的价钱
}
