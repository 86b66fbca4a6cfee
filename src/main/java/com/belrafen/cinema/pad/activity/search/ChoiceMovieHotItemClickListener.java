/*
 * Opens a tapped hot-search movie after a resume check and a network check. It logs an action code
 * for the current search state, resolves a season id into activity.seasonId, and asks the search
 * presenter for the movie's detail with both ids.
 */
package com.belrafen.cinema.pad.activity.search;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.search.adapter.HotSearchAdapter;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

class ChoiceMovieHotItemClickListener implements HotSearchAdapter.onHotItemClickListener {
    final ChoiceMovieActivity activity;

    ChoiceMovieHotItemClickListener(ChoiceMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHotItemViewClick(Favorite data, int position) {
        // A true result from ResumeCheckUtil drops the tap with no toast or log.
        if (ResumeCheckUtil.checkTag("ChoiceMovieActivity")) {
            return;
        }

        if (!NetworkUtil.isNetworkValidate(activity)) {
            ToastUtil.showToast(R.string.no_net_tip, 2000);
        } else {
            if (data == null) {
                return;
            }

            // The four checks cover every pairing of cancelPending and endOfResults, so exactly
            // one code is logged, with the movie id as text.
            if (activity.cancelPending && !activity.endOfResults) {
                VCLogGlobal.getInstance().setActionLog("ZY11", "" + data.movie_id);
            }

            if (activity.cancelPending && activity.endOfResults) {
                VCLogGlobal.getInstance().setActionLog("ZY16", "" + data.movie_id);
            }

            if (!activity.cancelPending && !activity.endOfResults) {
                VCLogGlobal.getInstance().setActionLog("ZY12", "" + data.movie_id);
            }

            if (!activity.cancelPending && activity.endOfResults) {
                VCLogGlobal.getInstance().setActionLog("ZY14", "" + data.movie_id);
            }

            // For a type-2 movie with no stored season (0), the first entry of movie_season_list
            // is used; if that list is null or empty the id stays 0.
            activity.seasonId = PumpkinGlobal.getInstance().mHistoryMovieOperator.getSeasonId(data.movie_id);
            //需要查看该电影是否为剧集
            if (data.movie_type == 2 && activity.seasonId == 0) {
                //点击的时候就默认给他第一个吧。。。。
                if (data.movie_season_list != null && data.movie_season_list.size() > 0) {
                    activity.seasonId = data.movie_season_list.get(0).movie_id;
                }
            }
            activity.searchPresenter.getMovieDetail("app://video.example/source/vodpreview", data.movie_id, activity.seasonId);
        }
    }
}
