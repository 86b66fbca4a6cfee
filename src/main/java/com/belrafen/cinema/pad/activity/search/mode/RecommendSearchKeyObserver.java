/*
 * Routes the recommended-keyword response to getRecommendSearchKeySuccess on OnSearchCallBack and
 * turns any failure into loadingError.
 */
package com.belrafen.cinema.pad.activity.search.mode;

import com.belrafen.cinema.pad.entity.search.RecommendSearchKeyResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

/**
 * desc   : 获取推荐热词数据结果回调类
 */
class RecommendSearchKeyObserver extends ObserverCallback<RecommendSearchKeyResult> {
    RecommendSearchKeyObserver(SearchModeImpl mode, OnSearchCallBack callBack) {
        modeImpl = mode;
        callback = callBack;
    }

    final SearchModeImpl modeImpl;

    final OnSearchCallBack callback;

    @Override
    public void onSuccess(RecommendSearchKeyResult result) {
        callback.getRecommendSearchKeySuccess(result);
    }

    @Override
    public void onFailed(String msg) {
        // SearchNewRecommendKeyObserver handles the same RecommendSearchKeyResult for
        // OnSearchNewCallBack and forwards msg; this observer does not.
        callback.loadingError();
    }
}
