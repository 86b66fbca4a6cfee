/*
 * Handles a tap on a series entry in the play-list dialog. Without a usable network it only shows
 * a toast and keeps the dialog open. Otherwise it closes the dialog and passes the entry, id,
 * title position and position to the dialog's play-list listener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.CollectionFragment;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import org.jetbrains.annotations.NotNull;

class PlayListItemClickListener implements CollectionFragment.OnClickListener {
    final PlayListDialog dialog;

    PlayListItemClickListener(PlayListDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 点击事件
     */
    @Override
    public void onItemClick(@NotNull MovieSeriesListEntity.ContentBean.MovieSeriousListBean rankListEntity,
                            int id,int titlePosition,int listPosition,
                            @NotNull MovieSeasonEntity entity, int position) {
        // Network state is read through the context held by PumpkinGlobal, not through the dialog.
        if (!NetworkUtil.isNetworkValidate(PumpkinGlobal.getInstance().mContext)) {
            //当前网络不可用
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        dialog.dismiss();
        dialog.mOnPlayListClickListener.OnSeriesItemClick(rankListEntity,id,titlePosition,position);
    }
}
