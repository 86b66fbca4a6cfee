/*
 * Result of sending an SMS verification code, as one content string.
 */
package com.belrafen.cinema.pad.entity.common;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 发送短信验证码的结果
 */
public class SendCodeResponseEntity extends BaseEntity {

    public String content;
}
