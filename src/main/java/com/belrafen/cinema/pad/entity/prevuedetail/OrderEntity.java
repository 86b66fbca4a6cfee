/*
 * Carries the result code and the message text of an order operation, both kept as strings rather
 * than numbers.
 */
package com.belrafen.cinema.pad.entity.prevuedetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class OrderEntity extends BaseEntity {
    /**
     * result_code : belrafen : {pay_status:true,result_code:1}
     * result_desc : 操作失败
     */

    public String result_code;
    public String result_desc;
}
