/*
 * Holds the on/off flag and the success message text returned for the play-speed control feature.
 */
package com.belrafen.cinema.pad.entity.playspeed;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class PlaySpeedControlEntity extends BaseEntity {
    /**
     * open_status : true
     * product_pay_success_desc : 赠送成功
     */

    public boolean open_status;
    public String product_pay_success_desc;
}
