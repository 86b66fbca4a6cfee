/*
 * Result of creating an order: the order number, an order URL and three boolean success flags,
 * which read false when unset.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 1号信封生成订单实体类
 */

public class PlaybackSpeedControlOrderEntity extends BaseEntity {


    /**
     * order_no : 20201230193143796065408
     * is_success : true
     * order_status : true
     * success : true
     */

    public String order_no;
    public boolean is_success;
    public String order_url;
    public boolean order_status;
    public boolean success;

}
