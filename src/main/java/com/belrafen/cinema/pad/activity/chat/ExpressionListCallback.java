/*
 * Installs the expression list from the response: the content goes into the shared LiveUtils emoji
 * list, and the fragment's expression pager is given its adapter. A null result or a failed
 * request changes nothing.
 */
package com.belrafen.cinema.pad.activity.chat;

import com.belrafen.cinema.pad.activity.chat.adapter.LiveExpressionAdapter;
import com.belrafen.cinema.pad.entity.live.ExpressionListResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.LiveUtils;
import com.belrafen.cinema.pad.view.pager.PagerGridSnapHelper;

final class ExpressionListCallback extends ObserverCallback<ExpressionListResult> {
    final PvtLiveChatFragment fragment;
    final boolean reset;

    ExpressionListCallback(PvtLiveChatFragment fragment, boolean reset) {
        this.fragment = fragment;
        this.reset = reset;
    }

    @Override
    public void onSuccess(ExpressionListResult data) {
        if (data != null) {
            // With reset set, a new snap helper is attached and a new adapter is created.
            // Otherwise the adapter the fragment already holds is set on the pager again.
            if(reset){
                PagerGridSnapHelper pagerGridSnapHelper = new PagerGridSnapHelper();
                pagerGridSnapHelper.attachToRecyclerView(fragment.expressionPager);
                fragment.expressionAdapter = new LiveExpressionAdapter(fragment.getContext());
            }
            LiveUtils.emojiList=data.content;
            fragment.expressionPager.setAdapter(fragment.expressionAdapter);
        }
    }

    @Override
    public void onFailed(String message) {

    }
}
