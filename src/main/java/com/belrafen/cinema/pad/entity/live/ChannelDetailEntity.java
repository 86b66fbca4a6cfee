/*
 * Detail of a single channel, reusing ChannelOnlineListEntity.ContentBean so the detail and list
 * responses share one channel model.
 */
package com.belrafen.cinema.pad.entity.live;

import com.belrafen.vcinemalibrary.base.BaseEntity;

import java.io.Serializable;

/**
 * 频道详情
 */
public class ChannelDetailEntity extends BaseEntity {

    private ChannelOnlineListEntity.ContentBean content;

    public ChannelOnlineListEntity.ContentBean getContent() {
        return content;
    }

    public void setContent(ChannelOnlineListEntity.ContentBean content) {
        this.content = content;
    }
}
