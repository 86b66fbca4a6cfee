/*
 * Response wrapper whose content field holds the user's GetTokenEntity.
 */
package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 用户token地址页面
 */

public class GetTokenResult extends BaseEntity {

    public GetTokenEntity content;

}
