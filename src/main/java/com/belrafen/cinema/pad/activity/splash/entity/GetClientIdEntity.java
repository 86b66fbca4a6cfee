/*
 * Payload of the client id response, holding only the cid string.
 */
package com.belrafen.cinema.pad.activity.splash.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class GetClientIdEntity extends BaseEntity {
    /**
     * 动态获取的id
     */
    public String cid;
}
