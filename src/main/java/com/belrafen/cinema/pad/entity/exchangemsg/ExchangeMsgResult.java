/*
 * Response wrapper whose content holds the exchange details.
 */
package com.belrafen.cinema.pad.entity.exchangemsg;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class ExchangeMsgResult extends BaseEntity {

    public ExchangeMsgEntity content;
}
