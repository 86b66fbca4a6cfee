/*
 * Response wrapper whose content is the created PlaySpeedOrderEntity order.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 2倍速信封生成订单底层类
 */

public class PlaySpeedOrderResult extends BaseEntity {

    public PlaySpeedOrderEntity content;



}
