/*
 * Forwards the WalletInfoEntity response to getWithdrawalInfo on a GetChannelNearFutureCallback,
 * and calls onFailure when the request fails.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelNearFutureCallback;
import com.belrafen.cinema.pad.entity.search.WalletInfoEntity;
import com.belrafen.cinema.pad.network.ObserverCallback;

class WithdrawalInfoObserver extends ObserverCallback<WalletInfoEntity> {
    WithdrawalInfoObserver(GetChannelNearFutureModeImpl modeImpl, GetChannelNearFutureCallback callback) {
        this.modeImpl = modeImpl;
        this.callback = callback;
    }

    final GetChannelNearFutureModeImpl modeImpl;
    final GetChannelNearFutureCallback callback;

    @Override
    public void onSuccess(WalletInfoEntity result) {
        callback.getWithdrawalInfo(result);
    }

    @Override
    public void onFailed(String msg) {
        // IsShowWalletObserver and RecentChannelObserver call the same onFailure, so this call
        // alone does not show which request failed.
        callback.onFailure();
    }
}
