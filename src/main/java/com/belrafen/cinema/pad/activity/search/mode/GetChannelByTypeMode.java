package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByTypeCallback;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;

/**
 * Channel lists, joining and random joining all report through the same GetChannelByTypeCallback,
 * so its implementer handles every one of these results.
 */
public interface GetChannelByTypeMode {
    /**
     * 根据tag 获取频道信息
     *
     * @param type
     * @param keyword
     * @param page
     * @param pageSize
     * @param callback
     */
    void getChannelByType(String type, String keyword, int page, int pageSize, GetChannelByTypeCallback callback);


    /**
     * 加入房间
     *
     * @param joinChannelBody
     * @param callback
     */
    void joinChannel(JoinChannelBody joinChannelBody, GetChannelByTypeCallback callback);

    /**
     * 随机加入房间
     *
     * @param callback
     */
    void randomChannel(GetChannelByTypeCallback callback);
}
