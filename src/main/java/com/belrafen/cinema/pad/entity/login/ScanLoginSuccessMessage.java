/*
 * Message carrying a device id, a message type and a nested ScanLoginSuccessInfo with user
 * profile, VIP, session and switch values. Both classes implement Serializable, so the nested
 * content can be serialized along with the message. All fields are public with no accessors.
 */
package com.belrafen.cinema.pad.entity.login;

import java.io.Serializable;

public class ScanLoginSuccessMessage implements Serializable{

    /**
     * Left null unless assigned, so check it before reading the user fields.
     */
    public ScanLoginSuccessInfo content;

    public String device_id;
    public String msg_type;



    public static class ScanLoginSuccessInfo implements Serializable {
        //扫码手机端返回的登陆字段
        public int user_id;
        public String user_phone;
        public String user_nickname;
        public String user_photo;
        public String user_gender;
        public String user_date_of_birth;
        public int user_vip_state;
        public String user_vip_start_date;
        public String user_vip_end_date; //用户vip截止日期
        public String user_session_id_str;
        public int user_type_int;
        public String random_code;
        public int user_is_first_start;
        public int user_choose_movie_status_int;

        /**
         * old_vip_status and user_old_vip_state are separate fields, and each must be set on its
         * own.
         */
        public int old_vip_status;
        public int is_agree_login_status;   //是否同意共享手机号
        public int device_switch_int;
        public int user_switch_int;
        public int userMaybeLikeStatus;

        public int user_deluxe_state;
        public int user_old_vip_state;
    }
}
