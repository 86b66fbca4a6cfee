/*
 * Receives the channel history entity from a by-user channel request, or onFailure without
 * details.
 */
package com.belrafen.cinema.pad.activity.search.callback;

import com.belrafen.cinema.pad.entity.search.CreateChannelHistoryEntity;

public interface GetChannelByUserCallback {

    void getChannelByUser(CreateChannelHistoryEntity createChannelHistoryEntity);

    void onFailure();
}
