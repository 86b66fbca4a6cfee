/*
 * Response wrapper whose content field holds one splash image record.
 */
package com.belrafen.cinema.pad.activity.splash.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class SplashEntity extends BaseEntity {

    /**
     * 具体返回的内容
     */
    public SplashInfo content;
}
