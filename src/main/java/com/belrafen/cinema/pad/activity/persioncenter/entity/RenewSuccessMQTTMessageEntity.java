/*
 * Data holder whose content field carries a nested ContentBean of user profile and VIP fields.
 * Dates are kept as strings, and user_is_first_start is typed Object, so any value shape fits it.
 */
package com.belrafen.cinema.pad.activity.persioncenter.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class RenewSuccessMQTTMessageEntity extends BaseEntity {

    public ContentBean content;

    public static class ContentBean extends BaseEntity {

        public String user_vip_start_date;
        public Object user_is_first_start;
        public String user_date_of_birth;
        public String user_photo;
        public int user_type_int;
        public String user_gender;
        public String user_nickname;
        public int user_id;
        public String user_phone;
        public String user_vip_end_date;
        public int user_vip_state;
    }
}
