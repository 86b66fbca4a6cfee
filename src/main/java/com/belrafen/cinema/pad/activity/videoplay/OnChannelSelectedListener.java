/*
 * Receives the channel entry picked from the channel list.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;

public interface OnChannelSelectedListener {
    void changedChannel(ChannelOnlineListEntity.ContentBean channel);
}
