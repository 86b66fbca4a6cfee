/*
 * Response wrapper whose content field holds one ChannelInfoEntity.
 */
package com.belrafen.cinema.pad.entity;

import com.belrafen.vcinemalibrary.base.BaseEntity;

/**
 * 频道信息 entity
 */
public class ChannelInfoResult extends BaseEntity {

    public ChannelInfoEntity content;
}
