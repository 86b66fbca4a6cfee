/*
 * Reports whether the wallet entry is shown by handing the IsShowWalletEntity to isShowMyWallet on
 * a GetChannelNearFutureCallback; a failed request calls onFailure instead.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelNearFutureCallback;
import com.belrafen.cinema.pad.entity.search.IsShowWalletEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class IsShowWalletObserver extends ObserverCallback<IsShowWalletEntity> {
    IsShowWalletObserver(GetChannelNearFutureModeImpl modeImpl, GetChannelNearFutureCallback callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    final GetChannelNearFutureModeImpl modeImpl;
    final GetChannelNearFutureCallback callback;

    @Override
    public void onSuccess(IsShowWalletEntity result) {
        callback.isShowMyWallet(result);
    }

    @Override
    public void onFailed(String msg) {
        // RecentChannelObserver and WithdrawalInfoObserver call the same onFailure, so the
        // callback cannot tell which of these requests failed.
        callback.onFailure();
    }
}
