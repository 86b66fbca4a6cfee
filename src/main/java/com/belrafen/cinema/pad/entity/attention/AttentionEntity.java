/*
 * Follow response fields as public values: status code, message, total count.
 */
package com.belrafen.cinema.pad.entity.attention;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class AttentionEntity extends BaseEntity{

    //状态码
    public int code;
    public String message;
    //个数
    public int total;

}
