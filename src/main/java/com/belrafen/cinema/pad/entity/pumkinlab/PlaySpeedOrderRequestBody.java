/*
 * Request body for creating a playback speed order; every field, price and user id included, is
 * sent as a String.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import java.io.Serializable;

public class PlaySpeedOrderRequestBody implements Serializable {

    /**
     * product_price : 1
     * goods_key : 1
     * pay_type : alpay_wap
     * product_code : 201902028000001S
     * user_id : 1
     */

    public String product_price;
    public String goods_key;
    public String pay_type;
    public String product_code;
    public String user_id;
    public String package_key;
}
