/*
 * Presenter that turns three view requests into model calls, passing itself as callback, and
 * routes each model result to its own view method. Requests and callbacks share names but differ
 * by parameter type, so Java overloading keeps them apart.
 */
package com.belrafen.cinema.pad.activity.search.presenter;

import com.belrafen.cinema.pad.activity.search.callback.GetChannelNearFutureCallback;
import com.belrafen.cinema.pad.activity.search.mode.GetChannelNearFutureMode;
import com.belrafen.cinema.pad.activity.search.mode.GetChannelNearFutureModeImpl;
import com.belrafen.cinema.pad.activity.search.view.GetChannelNearFutureView;
import com.belrafen.cinema.pad.entity.search.IsShowWalletEntity;
import com.belrafen.cinema.pad.entity.search.RecentChannelEntity;
import com.belrafen.cinema.pad.entity.search.WalletInfoEntity;

public class GetChannelNearFuturePresenterImpl implements GetChannelNearFuturePresenter, GetChannelNearFutureCallback {

    private GetChannelNearFutureMode mode;
    private GetChannelNearFutureView view;

    public GetChannelNearFuturePresenterImpl(GetChannelNearFutureView view) {
        mode = new GetChannelNearFutureModeImpl();
        this.view = view;
    }

    @Override
    public void getChannelNearFuture(int page, int num) {
        mode.getChannelNearFuture(page, num, this);
    }

    @Override
    public void getChannelNearFuture(RecentChannelEntity entity) {
        view.getChannelNearFutureData(entity);
    }

    /**
     * Wallet info is fetched through the model's getWithdrawalInfo; its answer arrives in the
     * getWithdrawalInfo callback below and reaches the view as getChannelWalletInfoData.
     */
    @Override
    public void getChannelWalletInfo() {
        mode.getWithdrawalInfo(this);
    }

    @Override
    public void getWithdrawalInfo(WalletInfoEntity entity) {
        view.getChannelWalletInfoData(entity);
    }

    @Override
    public void isShowMyWallet() {
        mode.isShowMyWallet(this);
    }

    @Override
    public void isShowMyWallet(IsShowWalletEntity entity) {
        view.isShowMyWallet(entity);
    }

    /**
     * onFailure takes no arguments, so the view's loadingError cannot tell which request failed.
     */
    @Override
    public void onFailure() {
        view.loadingError();
    }
}
