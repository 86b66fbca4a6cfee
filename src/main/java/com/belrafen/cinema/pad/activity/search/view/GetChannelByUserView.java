/*
 * Declares two callbacks: one receives the user's channel-creation history entity, and the other
 * reports a loading failure with no argument.
 */
package com.belrafen.cinema.pad.activity.search.view;

import com.belrafen.cinema.pad.entity.search.CreateChannelHistoryEntity;

public interface GetChannelByUserView {


    /**
     * 查用户是否创建过频道
     */
    void getMyChannel(CreateChannelHistoryEntity entity);


    /**
     * failure
     */
    void loadingError();

}
