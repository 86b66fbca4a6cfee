/*
 * Holds a logged-in user's profile, VIP state and dates, session id, level data and international
 * user type and dates as public fields with no accessors. Unset int fields read 0 and unset String
 * fields read null. Nothing here checks that dates or states agree with each other.
 */
package com.belrafen.cinema.pad.entity.login;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class InternationalUserLoginEntity extends BaseEntity {
    //登陆
    public String user_phone;
    public int user_id ;
    public String user_nickname;
    public String user_photo;
    public String user_gender;
    public String user_date_of_birth;
    public int user_vip_state ;
    public String user_vip_start_date;
    public String user_vip_end_date;
    public String user_session_id_str;
    public int user_type_int;
    public String random_code;
    public int user_is_first_start;
    public int user_seed_int;
    public int user_choose_movie_status_int;

    public int user_old_vip_state;  //用户是否是老的vip
    public int user_give_vip;       //用户是否赠送过vip
    public String user_renew_desc;          //续费描述

    public int user_now_level;         //用户当前等级
    /**
     * Despite the _str suffix, this field is an int and defaults to 0.
     */
    public int user_level_progress_str;
    public String international_user_type; //国际版的user_type
    public String international_user_start_date;
    public String international_user_end_date;
}
