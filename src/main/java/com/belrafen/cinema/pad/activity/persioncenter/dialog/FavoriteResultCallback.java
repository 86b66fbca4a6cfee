/*
 * Takes one page of favorites from the network and hands it to CollectDialog through shared fields
 * and its message handler. The page's rows go into pendingFavorites, and a message code tells the
 * handler whether they are a first page, a further page, the end, or nothing. The dialog's
 * pageIndex decides first page versus further page, and a failure moves it back.
 */
package com.belrafen.cinema.pad.activity.persioncenter.dialog;

import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.favorite.FavoriteResult;
import com.belrafen.cinema.pad.network.ObserverCallback;

import java.util.List;

/**
 * 收藏结果回调
 */

class FavoriteResultCallback extends ObserverCallback<FavoriteResult> {

    final CollectDialog dialog;

    FavoriteResultCallback(CollectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(FavoriteResult mResult) {
        // A missing result or content posts load-more-empty, even on the first page.
        if(mResult == null || mResult.content == null){
            dialog.messageHandler.sendEmptyMessage(CollectDialog.MSG_LOAD_MORE_EMPTY);
            return;
        }

        // Total is stored and the clear text refreshed before the rows are checked, so it updates
        // even when this page has none.
        dialog.selectedCount = mResult.content.total;

        dialog.updateClearText();
        if(
                mResult.content != null
                        && mResult.content.data != null
                        && mResult.content.data.size() > 0){

            List<Favorite> mList = mResult.content.data;
            if(dialog.pageIndex == 0){
                //首次加载
                if(dialog.pendingFavorites != null)dialog.pendingFavorites.clear();
                dialog.pendingFavorites = mList;
                dialog.messageHandler.sendEmptyMessage(CollectDialog.MSG_REFRESH_SUCCESS);
            }else{
                //加载更多
                if (mList != null && mList.size() > 0) {
                    dialog.pendingFavorites = mList;
                    dialog.messageHandler.sendEmptyMessage(CollectDialog.MSG_LOAD_MORE_SUCCESS);
                }
            }
        }else{
            // No rows posts the end message whatever the page index.
            dialog.messageHandler.sendEmptyMessage(CollectDialog.MSG_SHOW_END); //无数据
        }
    }

    @Override
    public void onFailed(String message) {
        // Moves pageIndex back one step, never below zero, before posting the empty state.
        if (dialog.pageIndex > 0){
            dialog.pageIndex--;
        }
        dialog.messageHandler.sendEmptyMessage(CollectDialog.MSG_SHOW_EMPTY);
    }
}
