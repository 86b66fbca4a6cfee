/*
 * Wraps a single PlaySpeedControlEntity under the content key of a response.
 */
package com.belrafen.cinema.pad.entity.playspeed;

import com.belrafen.vcinemalibrary.base.BaseEntity;

public class PlaySpeedControlResult extends BaseEntity {
    public PlaySpeedControlEntity content;
}
