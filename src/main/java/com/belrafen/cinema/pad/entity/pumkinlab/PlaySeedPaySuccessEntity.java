/*
 * User profile carried in a payment success message, with the product type and the user's id,
 * type, gender, nickname, seed count and VIP dates and state.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import java.io.Serializable;

public class PlaySeedPaySuccessEntity implements Serializable {

    /**
     * product_type : F
     * user_id : 1
     * user_type_int : 1
     * user_gender : U
     * user_date_of_birth :
     * user_nickname : 123456789
     * user_vip_end_date : 1970-01-01 00:00:00
     * user_is_first_start : false
     * user_seed_int : 10000000
     * user_photo :
     * user_vip_start_date : 1970-01-01 00:00:00
     * user_vip_state : 0
     */

    public String product_type;
    public int user_id;
    public int user_type_int;
    public String user_gender;
    public String user_date_of_birth;
    public String user_nickname;
    public String user_vip_end_date;
    /**
     * Typed as Object although the sample shows false, so readers check its runtime type before
     * casting.
     */
    public Object user_is_first_start;
    public String user_phone;
    public int user_seed_int;
    public String user_photo;
    public String user_vip_start_date;
    public int user_vip_state;
}
