/*
 * Public-field data holder with an int, a key string and a list of RenewPayKindInfo entries.
 */
package com.belrafen.cinema.pad.activity.persioncenter.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class RenewPayKindEntity extends BaseEntity {

    public int user_first_pay_int;
    public String package_key_str;
    public List<RenewPayKindInfo> member_type_list;

}
