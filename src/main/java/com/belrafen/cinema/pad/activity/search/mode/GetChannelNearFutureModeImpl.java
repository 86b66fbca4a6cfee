/*
 * Forwards the recent-channel, wallet-visibility and wallet-info requests to RequestManager, each
 * with a new observer wrapping this mode and the caller's callback. No method returns data;
 * results arrive later through the callback.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelNearFutureCallback;
import com.belrafen.cinema.pad.network.RequestManager;

/**
 * 近期的频道信息
 */
public class GetChannelNearFutureModeImpl implements GetChannelNearFutureMode {
    @Override
    public void getChannelNearFuture(int page, int pageSize, GetChannelNearFutureCallback callback) {
        // page and pageSize are passed through unchanged.
        RequestManager.getRecentChannel(page, pageSize, new RecentChannelObserver(this, callback));
    }

    @Override
    public void isShowMyWallet(GetChannelNearFutureCallback callback) {
        RequestManager.isShowMyWallet(new IsShowWalletObserver(this, callback));
    }

    @Override
    public void getWithdrawalInfo(GetChannelNearFutureCallback callback) {
        RequestManager.getWalletInfo(new WithdrawalInfoObserver(this, callback));
    }
}
