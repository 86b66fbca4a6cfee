/*
 * Shared status fields inherited by the response entities; error_code is compared as text.
 */
package com.belrafen.vcmessage.lib_message.entity;

import java.io.Serializable;

/**
 * 接口返回的公共字段，error_code 为 "0" 表示成功
 */
public class BaseEntity implements Serializable {
    public String error_code;
    public String error_info;
}
