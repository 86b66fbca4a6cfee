/*
 * Delivers the RecentChannelEntity response to getChannelNearFuture on a
 * GetChannelNearFutureCallback, and calls onFailure when the request fails.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelNearFutureCallback;
import com.belrafen.cinema.pad.entity.search.RecentChannelEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class RecentChannelObserver extends ObserverCallback<RecentChannelEntity> {
    /**
     * Built like IsShowWalletObserver and WithdrawalInfoObserver, from a
     * GetChannelNearFutureModeImpl, and reports to the same callback type.
     */
    RecentChannelObserver(GetChannelNearFutureModeImpl modeImpl, GetChannelNearFutureCallback callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    final GetChannelNearFutureModeImpl modeImpl;
    final GetChannelNearFutureCallback callback;

    @Override
    public void onSuccess(RecentChannelEntity result) {
        callback.getChannelNearFuture(result);
    }

    @Override
    public void onFailed(String msg) {
        // Error detail is not passed on.
        callback.onFailure();
    }
}
