/*
 * Result callbacks for channel requests: listing channels by type, joining a channel and picking a
 * random channel. A failed join carries a message, while onFailure carries none.
 */
package com.belrafen.cinema.pad.activity.search.callback;

import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;

public interface GetChannelByTypeCallback {

    void getChannelByType(GetChannelByTypeResult result);

    void joinChannel(JoinChannelEntity result);

    void onFailure();

    void randomChannel(RandomChannelResult result);

    void joinFailed(String message);
}
