/*
 * Declares the callbacks an implementer receives for channel matching: a random-channel result, a
 * by-category match result, a joined channel entity, a join failure message, and a loading failure
 * that carries no detail.
 */
package com.belrafen.cinema.pad.activity.search.view;

import com.belrafen.cinema.pad.entity.privatelive.JoinChannelEntity;
import com.belrafen.cinema.pad.entity.search.GetChannelByTypeResult;
import com.belrafen.cinema.pad.entity.search.RandomChannelResult;

public interface GetChannelByTypeView {


    /**
     * 随机频道
     * @param bean
     */
    void randomChannel(RandomChannelResult bean);


    /**
     * 通过分类查询是否有可以配对的频道
     */
    void getChannelByType(GetChannelByTypeResult result);


    /**
     * 加入频道
     * @param channelEntity
     */
    void joinChannel(JoinChannelEntity channelEntity);

    /**
     * 提示
     * @param message
     */
    void joinError(String message);


    /**
     * 加载失败
     */
    void loadingError();

}
