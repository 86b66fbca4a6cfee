/*
 * Wraps a list of ScreenPlayUrlEntity items in content, one per playable media entry.
 */
package com.belrafen.cinema.pad.entity.videoscreen;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.util.List;

public class ScreenPlayUrlResult extends BaseEntity {

    public List<ScreenPlayUrlEntity> content;

}
