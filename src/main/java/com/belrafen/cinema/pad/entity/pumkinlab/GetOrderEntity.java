package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 微信生成订单实体类
 */

public class GetOrderEntity extends BaseEntity {


    /**
     * order_no : str
     */

    public String order_no;

}
