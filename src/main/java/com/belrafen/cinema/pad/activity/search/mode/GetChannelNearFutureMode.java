/*
 * Defines the contract for three asynchronous requests (recent channels by page, wallet visibility
 * and withdrawal info), all reporting through one callback type.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelNearFutureCallback;

/**
 * 获取近期的频道信息
 */
public interface GetChannelNearFutureMode {
    void getChannelNearFuture(int page, int pageSize, GetChannelNearFutureCallback callback);

    void isShowMyWallet(GetChannelNearFutureCallback callback);

    void getWithdrawalInfo(GetChannelNearFutureCallback callback);
}
