/*
 * Syncs play history from the server into local storage and into the activity. A non-empty list is
 * flagged, saved and kept in historyList, while an empty one clears both the list and the stored
 * history. After either branch, MSG_HISTORY_CHANGED is posted so the handler redraws. A failure
 * only shows the message as a toast.
 */
package com.belrafen.cinema.pad.activity.home;

import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

class HomeHistoryCallback extends ObserverCallback<HistoryResult> {

    final YoungModelHomeActivity activity;

    HomeHistoryCallback(YoungModelHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HistoryResult upHistoryLog) {
        if (upHistoryLog == null || upHistoryLog.content == null) {
            return;
        }

        // content.data must not be null here; only content itself was checked above.
        if (upHistoryLog.content != null && upHistoryLog.content.data.size() > 0) {
            for (History item : upHistoryLog.content.data) {
                item.isNeedUpload = 1;
            }

            PumpkinGlobal.getInstance().mHistoryMovieOperator.saveMultHistoryList(upHistoryLog.content.data);
            // The activity keeps the same list object that was just saved, so later edits to
            // historyList affect that list.
            activity.historyList = upHistoryLog.content.data;
        } else {
            if (activity.historyList != null) {
                activity.historyList.clear();
            }

            // An empty server list also deletes all history stored locally.
            PumpkinGlobal.getInstance().mHistoryMovieOperator.deleteAllHistoryInfo();
        }

        activity.handler.sendEmptyMessage(YoungModelHomeActivity.MSG_HISTORY_CHANGED);
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.showToast(message, 2000);
    }
}
