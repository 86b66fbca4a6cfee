/*
 * Response wrapper whose content is the PlaybackSpeedControlOrderEntity order result.
 */
package com.belrafen.cinema.pad.entity.pumkinlab;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 *
 * 1号信封生成订单底层类
 */

public class PlaybackSpeedControlOrderResult extends BaseEntity {

    public PlaybackSpeedControlOrderEntity content;


}
