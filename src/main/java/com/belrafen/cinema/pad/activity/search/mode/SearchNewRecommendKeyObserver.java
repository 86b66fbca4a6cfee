/*
 * Forwards the RecommendSearchKeyResult to getRecommendSearchKeySuccess on OnSearchNewCallBack,
 * and passes the failure message to loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * desc   : 获取推荐热词数据结果回调类
 */
class SearchNewRecommendKeyObserver extends ObserverCallback<RecommendSearchKeyResult> {
    /**
     * SearchNewModeImpl.getRecommendSearchKey creates one instance for each request.
     */
    SearchNewRecommendKeyObserver(SearchNewModeImpl mode, OnSearchNewCallBack callBack) {
        modeImpl = mode;
        callback = callBack;
    }

    final SearchNewModeImpl modeImpl;

    final OnSearchNewCallBack callback;

    @Override
    public void onSuccess(RecommendSearchKeyResult result) {
        callback.getRecommendSearchKeySuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        callback.loadingError(msg);
    }
}
