/*
 * Turns a history page response into state on the history dialog plus a message to its handler,
 * which does the list work. The total count refreshes the clear button. A non-empty page goes into
 * pendingHistories and is signalled as first or next page. An empty page or missing content
 * signals a load error, and a null response signals a finished check.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.history.HistoryEntityNew;
import com.belrafen.cinema.pad.entity.history.HistoryResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.List;

class HistoryDataCallback extends ObserverCallback<HistoryResult> {
    final HistoryDialog dialog;

    HistoryDataCallback(HistoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(HistoryResult result) {
        if (result != null) {
            HistoryEntityNew content = result.content;
            if (content != null) {
                dialog.historyCount = content.total;
                dialog.updateClearButton();
            }
            if (result.content != null) {
                List<History> list = result.content.data;
                if (list != null && list.size() > 0) {
                    List<History> pageList = result.content.data;
                    if (dialog.page == 0) {
                        // On page 0 the previous pending list is emptied before it is replaced, so
                        // a first-page load never keeps rows from an older result.
                        if (dialog.pendingHistories != null) {
                            dialog.pendingHistories.clear();
                        }
                        dialog.pendingHistories = pageList;
                        dialog.handler.sendEmptyMessage(HistoryDialog.MSG_FIRST_PAGE_LOADED);
                    } else if (pageList != null && pageList.size() > 0) {
                        dialog.pendingHistories = pageList;
                        dialog.handler.sendEmptyMessage(HistoryDialog.MSG_NEXT_PAGE_LOADED);
                    }
                    return;
                }
            }
            dialog.handler.sendEmptyMessage(HistoryDialog.MSG_LOAD_ERROR);
        } else {
            dialog.handler.sendEmptyMessage(HistoryDialog.MSG_LOAD_FINISHED_CHECK);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        // Stepping the index back lets the next load-more request the same page again; page 0
        // never drops below zero.
        if (dialog.page > 0) {
            dialog.page--;
        }
        dialog.handler.sendEmptyMessage(HistoryDialog.MSG_SHOW_EMPTY);
    }
}
