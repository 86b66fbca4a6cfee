/*
 * Handles the movie detail response for VodPlayActivity. It stores the detail, sets the payment
 * flags, and copies the name, goods key and trailer id onto the activity. It then reads the saved
 * episode position, shows the play tips, and starts the trailer play-URL and exchange-message
 * requests through the presenter. A zero movie id or an empty trailer id finishes the activity
 * with a toast. A null result or content only shows a no-data toast and leaves the activity open.
 * Failures are ignored.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.text.TextUtils;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.GoodsPaidListEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.network.ObserverCallback;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

import java.util.List;

class VodMovieDetailCallback extends ObserverCallback<MovieDetailResult> {
    final VodPlayActivity activity;

    VodMovieDetailCallback(VodPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MovieDetailResult t) {
        if (t != null && t.content != null) {

            this.activity.movieDetail = t.content;
            if (this.activity.movieDetail == null) {
                ToastUtil.showToast(R.string.text_wrong_data, 2000);
                this.activity.finish();
                return;
            }
            List<GoodsPaidListEntity> list = this.activity.movieDetail.demand_movie_type_list;
            if (list != null && list.size() > 0) {

                // Flags only ever go from false to true; for example, types S then R set both
                // seedPay and rPay.
                for (int i = 0; i < list.size(); i++) {

                    String pay_type = list.get(i).goods_paid_type;
                    if (pay_type.equals("S")) {
                        this.activity.seedPay = true;
                    }
                    if (pay_type.equals("R")) {
                        this.activity.rPay = true;
                    }
                }
            }
            this.activity.movieName = this.activity.movieDetail.movie_name;
            this.activity.goodsKey = this.activity.movieDetail.goods_key;

            this.activity.trailerId = this.activity.movieDetail.trailler_id;
            //如果电影id为0，或者预览视频id为空 就不继续进行下去了
            if (this.activity.movieId == 0 || TextUtils.isEmpty(this.activity.trailerId)) {
                //搜索无电影信息
                ToastUtil.showToast(R.string.video_detail_search_no_result, 2000);
                this.activity.finish();
                return;
            }

            // playNum is the stored teleplay index for seasonId minus one, for example a stored 3
            // gives 2.
            this.activity.playNum = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(this.activity.seasonId) - 1;


            this.activity.showPlayTips();

            // Both requests use the same source string, and their results return through the
            // presenter rather than through this callback.
            this.activity.presenter.getTraillerPlayUrl("app://vod.example/source/vodpreview", this.activity.trailerId);

            this.activity.presenter.getExchangeMsg("app://vod.example/source/vodpreview", this.activity.movieId + "", this.activity.goodsKey);
            return;

        }
        // Reached when the result or its content is null; unlike the checks above, the activity is
        // not finished.
        ToastUtil.showToast(R.string.text_no_data, 2000);
    }

    @Override
    public void onFailed(String errorMsg) {

    }
}
