/*
 * Custom push message holding a jump type and a jump value as strings.
 */
package com.belrafen.cinema.pad.entity.push;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 自定义的推送消息
 */
public class JpushResult extends BaseEntity{
public String jump_type;
public String jump_value;
}
