/*
 * Starts playback of an episode picked in the movie detail activity's episode dialog. After a null
 * check, a network check and a ResumeCheckUtil guard, it reads the episode's download state into
 * the activity, fills a bundle with movie, season, episode, payment and naming fields, and opens
 * one of two player activities. It ends by logging action "A21" with the category ids and the sub
 * index.
 */
package com.belrafen.cinema.pad.activity.moviedetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.fragment.CollectionFragment;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.moviedetailcomment.MovieSeriesListEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import org.jetbrains.annotations.NotNull;

class TeleplayItemClickListener implements CollectionFragment.OnClickListener {

    /**
     * NewMovieDetailActivity点击剧集界面弹窗跳转获取监听器
     */
    final NewMovieDetailActivity activity;

    TeleplayItemClickListener(NewMovieDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(@NotNull MovieSeriesListEntity.ContentBean.MovieSeriousListBean movieSeriousListBean,
                            int index, int position, int subIndex, MovieSeasonEntity currentSeason, int currentSeasonPosition) {

        // 在这里进行跳转，跳转之前需要进行一些列的判断
        if (movieSeriousListBean == null) {
            return;
        }
        // This check comes before the download state is read, so even a cached episode is refused
        // while offline.
        if (!NetworkUtil.isNetworkAvailable(PumpkinApplication.getInstance())) {
            // 网络异常
            ToastUtil.showToast(R.string.text_no_network, 2000);
            return;
        }
        // 进行跳转之前进行必要的前置判断
        if (ResumeCheckUtil.checkTag("NewMovieDetailActivity")) {
            // A true result from ResumeCheckUtil.checkTag ends the click without any message.
            return;
        }
        activity.downloadState = activity.getEpisodeDownloadState(currentSeason.movie_id, subIndex);

        Bundle bundle = new Bundle();
        bundle.putInt("VIDEO_PLAY_MOVIE_ID", activity.movieDetail.movie_id);
        // 2 为电视剧
        if (activity.movieType == 2) {
            bundle.putInt("VIDEO_PLAY_SEASON_ID", currentSeason.movie_id);
            // Episode indexes are 1-based and the play number 0-based: episode index 3 is sent as
            // 2.
            bundle.putInt("VIDEO_PLAY_PLAY_NUM", movieSeriousListBean.getMovie_serious_index() - 1);
        }

        // 将参数传递给videoPlay
        if (activity.downloadState == 3){
            // 判断这个电影是否被缓存
            // 将缓存传递给播放器，并设置缓存标记
            bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", DataUtils.getMovieDetailEntity(activity.cachedDownloadInfo));
            // Download state 3 sends the cached detail from cachedDownloadInfo with cache flag 1;
            // any other state sends the online movieDetail and no flag.
            bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
        }else {
            bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", activity.movieDetail);
        }

        bundle.putString("CATEGORY_ID", "-13");
        bundle.putString("CATEGORY_OUTSIDE_ID", activity.categoryOutsideId);
        bundle.putString("FROM_PAGE_CODE", "X25");
        bundle.putString("GOODS_KEY", activity.movieDetail.goods_key);
        bundle.putBoolean("IS_SEED_PAY", activity.isSeedPay);
        bundle.putBoolean("IS_R_PAY", activity.isRPay);
        bundle.putString("MOVIE_NAME", activity.movieDetail.movie_name);
        bundle.putString("DETAIL_TRAILLER_ID", activity.movieDetail.trailler_id);
        bundle.putString("GOODS_KEY", activity.movieDetail.goods_key);
        // Seed status 1 with an exchange status other than 1 opens VodPlayActivity without a
        // result; every other case opens PlayActivityNewPlayer for a result under playRequestCode.
        // Both stop the floating player first.
        if (activity.movieDetail.seed_movie_status_int == 1 &&
                activity.movieDetail.exchange_status_int != 1){
            FloatPlayerService.stopPlayService(activity);
            Intent intent = new Intent(activity, VodPlayActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }else {
            FloatPlayerService.stopPlayService(activity);
            Intent intent = new Intent(activity, PlayActivityNewPlayer.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, activity.playRequestCode);
        }

        // With categoryId 7, categoryOutsideId "12" and subIndex 4 the text is "12|7|4"; with an
        // empty outside id it is "7|4".
        String logText = activity.categoryId + "";
        if (!TextUtils.isEmpty(activity.categoryOutsideId)){
            logText = activity.categoryOutsideId + "|" + activity.categoryId;
        }
        logText += "|" + subIndex;
        // A21
        VCLogGlobal.getInstance().setActionLog("A21", logText);

    }
}
