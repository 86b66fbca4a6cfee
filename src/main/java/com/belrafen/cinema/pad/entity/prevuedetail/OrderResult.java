/*
 * Wraps one OrderEntity as the content of an order response.
 */
package com.belrafen.cinema.pad.entity.prevuedetail;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class OrderResult extends BaseEntity {
    /**
     * content : {}
     */

    public OrderEntity content;
}
