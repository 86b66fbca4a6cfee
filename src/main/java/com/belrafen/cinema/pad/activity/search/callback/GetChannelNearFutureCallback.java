/*
 * Callbacks for near-future channel, withdrawal info and wallet visibility requests. Each delivers
 * its own entity, and a single onFailure covers errors.
 */
package com.belrafen.cinema.pad.activity.search.callback;

import com.belrafen.cinema.pad.entity.search.IsShowWalletEntity;
import com.belrafen.cinema.pad.entity.search.RecentChannelEntity;
import com.belrafen.cinema.pad.entity.search.WalletInfoEntity;

public interface GetChannelNearFutureCallback {

    void getChannelNearFuture(RecentChannelEntity recentChannelEntity);

    void onFailure();

    void getWithdrawalInfo(WalletInfoEntity entity);

    void isShowMyWallet(IsShowWalletEntity entity);

}
