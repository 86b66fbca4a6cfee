/*
 * Public-field data holder for one payment option: strings for names, codes, prices and
 * descriptions, plus int platform and type values; prices are kept as strings.
 */
package com.belrafen.cinema.pad.activity.persioncenter.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class RenewPayKindInfo extends BaseEntity {

    public String productCatg;
    public String name;
    public String original_price;
    public int platform;
    public String product_code;
    public String price;
    public String activity_desc_str;
    public String activity_slogan_str;
    public int type;
    public String product_desc_str;
}
