/*
 * Loads the next page for the fragment: it advances the fragment's mPageIndex by one, then asks
 * its presenter for that page of 10 products in the fragment's channel.
 */
package com.belrafen.cinema.pad.activity.product;

import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;

final class LiveProductLoadMoreListener implements OnLoadMoreListener {
    final LiveProductFragment fragment;

    LiveProductLoadMoreListener(LiveProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.mPageIndex = fragment.mPageIndex + 1;
        fragment.mPresenter.loadProductList(fragment.channelId, fragment.mPageIndex, 10);
    }
}
