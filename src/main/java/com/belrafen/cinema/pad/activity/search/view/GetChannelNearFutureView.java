/*
 * Declares callbacks that receive recent-channel data, wallet information and a wallet-visibility
 * entity, each as its own type. The loading-failure callback takes no argument, so it cannot say
 * which request failed.
 */
package com.belrafen.cinema.pad.activity.search.view;

import com.belrafen.cinema.pad.entity.search.IsShowWalletEntity;
import com.belrafen.cinema.pad.entity.search.RecentChannelEntity;
import com.belrafen.cinema.pad.entity.search.WalletInfoEntity;

public interface GetChannelNearFutureView {


    /**
     * 返回最近频道
     */
    void getChannelNearFutureData(RecentChannelEntity bean);


    /**
     * 返回钱包信息
     */
    void getChannelWalletInfoData(WalletInfoEntity bean);


    /**
     * 是否显示钱包
     */
    void isShowMyWallet(IsShowWalletEntity bean);


    /**
     * 加载失败
     */
    void loadingError();



}
