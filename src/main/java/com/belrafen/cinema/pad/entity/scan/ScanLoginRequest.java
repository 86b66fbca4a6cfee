/*
 * Scan login request carrying a ScanLoginEntity as content plus an int platform code.
 */
package com.belrafen.cinema.pad.entity.scan;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 扫码登录请求头体
 */
public class ScanLoginRequest extends BaseEntity {

    /**
     * platform : 1 是电影电视 2为ipad
     */

    public ScanLoginEntity content;
    public int platform;
}
