/*
 * Response whose content holds a red packet receive count as a string.
 */
package com.belrafen.cinema.pad.entity.search;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class ReceiveRedPacketEntity extends BaseEntity {

    public ReceiveRedPacketResult content;

    /**
     * Non-static inner class, so creating one needs an enclosing ReceiveRedPacketEntity instance.
     */
    public class ReceiveRedPacketResult{
        public String receive_count;

        ReceiveRedPacketResult() {}
    }
}
