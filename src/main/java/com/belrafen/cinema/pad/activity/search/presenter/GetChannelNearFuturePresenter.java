/*
 * Requests recent channels, wallet info, and whether to show a wallet.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

public interface GetChannelNearFuturePresenter {

    void getChannelNearFuture(int page, int num);
    void getChannelWalletInfo();
    void isShowMyWallet();
}
