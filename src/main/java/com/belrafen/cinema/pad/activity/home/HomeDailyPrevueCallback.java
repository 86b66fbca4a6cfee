/*
 * Network callback for the home daily-and-prevue request. On success it stores the content on the
 * activity and posts MSG_SHOW_DAILY_AND_PREVUE so the handler can draw it; on failure it shows the
 * message as a toast.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;

class HomeDailyPrevueCallback extends ObserverCallback<HomeDailyAndPrevueResult> {

    final YoungModelHomeActivity activity;

    HomeDailyPrevueCallback(YoungModelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HomeDailyAndPrevueResult result) {
        // A null result or null content keeps the previous list and posts nothing.
        if (result == null || result.content == null) {
            return;
        }

        // The list is assigned before the message is sent, so the handler reads the new data.
        activity.dailyAndPrevueList = result.content;
        activity.handler.sendEmptyMessage(YoungModelHomeActivity.MSG_SHOW_DAILY_AND_PREVUE);
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.showToast(message, 2000);
    }
}
