package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 2倍速信封生成订单实体类
 */

public class PlaySpeedOrderEntity extends BaseEntity {


    /**
     * operator_type : A
     * product_code : 2019031113000008H
     * channel : YM
     * interval_type : medium
     * order_no : 20210201053018177498346
     * is_success : true
     * product_price : 6.00
     * order_status : true
     * product_category : D
     * product_interval : 2
     * success : true
     */

    public String operator_type;
    public String product_code;
    public String channel;
    /**
     * notify_url and order_url are not in the sample above and may be null.
     */
    public String notify_url;
    public String interval_type;
    public String order_no;
    public boolean is_success;
    /**
     * The price is a decimal string such as 6.00, so parse it before arithmetic.
     */
    public String product_price;
    public String order_url;
    public boolean order_status;
    public String product_category;
    public String product_interval;
    public boolean success;

}
