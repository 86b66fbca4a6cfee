/*
 * Push payload with three string fields: extend type, extend info and extend title.
 */
package com.belrafen.cinema.pad.entity.push;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class JpushEntity extends BaseEntity {
    public String extend_type;

    public String extend_info;

    public String extend_title;
}
