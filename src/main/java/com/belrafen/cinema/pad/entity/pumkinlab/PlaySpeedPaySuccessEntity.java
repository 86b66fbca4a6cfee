/*
 * Address of the page shown after paying for playback speed, in content.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 倍速支付成功页的地址
 */
public class PlaySpeedPaySuccessEntity extends BaseEntity {

    public String content;
}
