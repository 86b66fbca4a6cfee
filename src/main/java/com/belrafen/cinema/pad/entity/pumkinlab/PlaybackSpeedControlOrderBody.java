package com.belrafen.cinema.pad.entity.pumkinlab;

import java.io.Serializable;

public class PlaybackSpeedControlOrderBody implements Serializable {

    /**
     * product_code : str
     * goods_key : str
     * pay_type : str
     * order_no : str
     * user_id : 0
     */

    public String product_code;
    public String goods_key;
    public String pay_type;
    public String order_no;
    /**
     * user_id is a primitive int, so an unset value is sent as 0.
     */
    public int user_id;

}
