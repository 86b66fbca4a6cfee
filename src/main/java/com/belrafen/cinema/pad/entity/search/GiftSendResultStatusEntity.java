/*
 * Result of sending a gift, where status is false when missing too.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 赠送礼物的结果
 */
public class GiftSendResultStatusEntity extends BaseEntity {

    public boolean status;
}
