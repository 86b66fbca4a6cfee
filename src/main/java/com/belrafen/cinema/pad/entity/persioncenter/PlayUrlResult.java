/*
 * The replacement play address returned for an expired one, in content.
 */
package com.belrafen.cinema.pad.entity.persioncenter;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 换取到的新播放地址
 */
public class PlayUrlResult extends BaseEntity {

    public String content;
}
