/*
 * Response wrapper whose content field holds the client id payload.
 */
package com.belrafen.cinema.pad.activity.splash.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class GetClientIdResult  extends BaseEntity {

    /**
     * 返回的信息
     */
    public GetClientIdEntity content;

}
