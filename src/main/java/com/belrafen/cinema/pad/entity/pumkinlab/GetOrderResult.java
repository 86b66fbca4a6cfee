package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 微信生成订单结构底层类
 */

public class GetOrderResult extends BaseEntity {


    /**
     * content : {"order_no":"str"}
     */
    public GetOrderEntity content;


}
