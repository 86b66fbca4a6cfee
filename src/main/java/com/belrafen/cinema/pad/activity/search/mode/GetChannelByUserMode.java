/*
 * Defines the contract for fetching one page of the current user's created channels; results
 * arrive through the callback.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelByUserCallback;

/**
 * 获取当前用户创建的频道列表
 */
public interface GetChannelByUserMode {
    void getChannelByUser(int page, int pageSize, GetChannelByUserCallback callback);
}
