/*
 * Handles a click on one season item. With no usable network it shows a two-second toast and
 * stops; otherwise it passes the season at the stored position, with that position, to the
 * adapter's play-list listener if one is set.
 */
package com.belrafen.cinema.pad.activity.moviedetail.adapter;

import android.view.View;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * Season-item click listener for SeasonAdapter.
 */
class ChoiceSeasonClickListener implements View.OnClickListener {
    final SeasonAdapter adapter;
    /**
     * Index into adapter.seasons, fixed when the listener is made and read only at click time, so
     * the list must still hold an item there when the click arrives.
     */
    final int position;

    ChoiceSeasonClickListener(SeasonAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtil.isNetworkValidate(PumpkinGlobal.getInstance().mContext)) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        if (adapter.mOnPlayListClickListener != null) {
            adapter.mOnPlayListClickListener.OnSeasonItemClick((MovieSeasonEntity) adapter.seasons.get(position), position);
        }
    }
}
