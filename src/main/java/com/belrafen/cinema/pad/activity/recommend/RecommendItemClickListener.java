/*
 * Handles taps on recommendation posters for the activity it was built with, in two steps. A tap
 * on an item whose isShowPlayIcon is false does several things: it loads that title's stage photo,
 * name, description and collect icon into the activity's preview area, sets the flag on that item
 * only, and refreshes the adapter. A later tap on the same flagged item starts playback. Playback
 * opens PlayActivityNewPlayer when the title is not seed-gated or is already exchanged, otherwise
 * VodPlayActivity, and then the activity finishes. Teleplays follow the same flow and also pass a
 * season id.
 */
package com.belrafen.cinema.pad.activity.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Priority;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.recommend.adapter.RecommendAdapter;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

/**
 * 推荐位热点点击事件监听
 */
class RecommendItemClickListener implements RecommendAdapter.OnItemClickListener {
    /**
     * Activity whose list, views, adapter and currentMovie and playedFromRecommend fields both
     * click paths read and write.
     */
    final /* synthetic */ RecommendActivity activity;

    RecommendItemClickListener(RecommendActivity recommendActivity) {
        this.activity = recommendActivity;
    }

    /**
     * 单品
     */
    @Override
    public void onMovieItemClick(View v, final int position) {
        // Returns before touching any state when ResumeCheckUtil.checkTag reports true for this
        // tag.
        if (ResumeCheckUtil.checkTag("RecommendActivity")) {
            return;
        }
        RecommendActivity recommendActivity = this.activity;
        // currentMovie is assigned before the null check, so a null entry in movies still replaces
        // the previous selection.
        recommendActivity.currentMovie = recommendActivity.movies.get(position);
        if (this.activity.currentMovie == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        //从推荐位到点击视频
        this.activity.playedFromRecommend = true;
        VCLogGlobal.getInstance().setActionLog("RE9", this.activity.currentMovie.movie_id + "");
        // isShowPlayIcon is only set true by the loop further down, so the first tap on an item
        // previews it and only a second tap on the same item reaches playback.
        if (this.activity.currentMovie.isShowPlayIcon) {
            //满足点击，进入播放
            if (NetworkUtil.isNetworkAvailable(activity)) {
                //判断是否免费
                if (this.activity.currentMovie.seed_movie_status_int != 1 ||
                        this.activity.currentMovie.exchange_status_int == 1) {
                    // This is the free path: seed status other than 1, or exchange status 1. For
                    // example, seed 1 with exchange 0 goes to the VodPlayActivity branch instead.
                    // The floating player service is stopped before the full player opens.
                    FloatPlayerService.stopPlayService(activity);
                    Bundle bundle = new Bundle();
                    bundle.putInt("VIDEO_PLAY_MOVIE_ID", this.activity.currentMovie.movie_id);
                    bundle.putString("CATEGORY_ID", "-18");
                    bundle.putString("FROM_PAGE_CODE", "X34");
                    Intent intent = new Intent(activity, PlayActivityNewPlayer.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    //需要兑换，进入点播页
                    Bundle bundle = new Bundle();
                    // IS_VOD_VIDEO is the only extra this branch adds; the movie id, category and
                    // page code match the free path.
                    bundle.putBoolean("IS_VOD_VIDEO", true);
                    bundle.putInt("VIDEO_PLAY_MOVIE_ID", this.activity.currentMovie.movie_id);
                    bundle.putString("CATEGORY_ID", "-18");
                    bundle.putString("FROM_PAGE_CODE", "X34");
                    Intent intent = new Intent(activity, VodPlayActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                //跳转后直接finish，释放掉
                activity.finish();
            } else {
                //点击，显示无网络
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        } else {
            //未显示播放按钮，先展示预览
            String str = activity.currentMovie.stage_photo;
            //预览模块复用，为了方便复用设置默认大小
            if (!TextUtils.isEmpty(str)) {
                // The URL is asked for at half size, while override() below requests the full
                // size. For example, a screenSize of 1200 puts "600" in the URL and 1200 in
                // override().
                str = str.replace("<width>", activity.screenSize / 2 + "");
                str = str.replace("<height>", activity.bigImageHeight / 2 + "");
                // Loads through the global context held by PumpkinGlobal rather than the activity,
                // and the placeholder drawable also stands in when the URL fails to load.
                GlideApp.with(PumpkinGlobal.getInstance().mContext).load(str)
                        .placeholder(R.mipmap.pic_big_default)
                        .error(R.mipmap.pic_big_default)
                        .override(activity.screenSize, activity.bigImageHeight)
                        .priority(Priority.HIGH)
                        .into(activity.bgImage);
            }
            // Name and description are set even when stage_photo is empty, in which case bgImage
            // keeps whatever it last showed.
            activity.moreNameText.setText(activity.currentMovie.movie_name);
            activity.introText.setText(activity.currentMovie.movie_desc);
            //添加收藏状态展示
            if (this.activity.currentMovie.collect_status == 0) {
                // collect_status 0 and 1 choose the two icons; any other value leaves the icon of
                // the previously previewed title.
                activity.collectIcon.setImageResource(R.mipmap.icon_video_detail_collect);
            }
            if (1 == this.activity.currentMovie.collect_status) {
                activity.collectIcon.setImageResource(R.mipmap.icon_video_detail_collect_success);
            }
            //修改数据其他数据isShowPlayIcon的状态
            for (int i = 0; i < activity.movies.size(); i++) {
                // Clearing every other item keeps at most one play icon visible, so moving the
                // preview to another poster drops the play state of the old one.
                if (i == position) {
                    //点击焦点项，展示播放按钮
                    activity.movies.get(i).isShowPlayIcon = true;
                } else {
                    activity.movies.get(i).isShowPlayIcon = false;
                }
            }
            //刷新
            activity.recommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 电视剧
     */
    @Override
    public void onTeleplayItemClick(MovieDetailEntity movie, MovieSeasonEntity season, final int position) {
        // Same two-tap flow as onMovieItemClick, but the title and season come from the arguments
        // and currentMovie is left unchanged.
        if (ResumeCheckUtil.checkTag("RecommendActivity")) {
            return;
        }
        //若数据有问题，不进行后续操作
        if (movie == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        //已显示播放按钮，进入播放
        if (movie.isShowPlayIcon) {
            // season is null when PosterClickListener found no season with episodes; the tap is
            // then dropped with no log and no message, even though the play icon is shown.
            if (season == null) {
                return;
            }
            //从推荐位到点击视频
            this.activity.playedFromRecommend = true;
            // Logs the season's movie_id, not the series id, under the same action code the movie
            // path uses.
            VCLogGlobal.getInstance().setActionLog("RE9", season.movie_id + "");
            //满足点击，进入播放
            if (NetworkUtil.isNetworkAvailable(activity)) {
                //判断是否免费
                if (movie.seed_movie_status_int != 1 ||
                        movie.exchange_status_int == 1) {
                    FloatPlayerService.stopPlayService(activity);
                    Bundle bundle = new Bundle();
                    // Both the series id and the season id are passed, with play number 0.
                    bundle.putInt("VIDEO_PLAY_MOVIE_ID", movie.movie_id);
                    bundle.putInt("VIDEO_PLAY_SEASON_ID", season.movie_id);
                    bundle.putInt("VIDEO_PLAY_PLAY_NUM", 0);
                    bundle.putString("CATEGORY_ID", "-18");
                    bundle.putString("FROM_PAGE_CODE", "X34");
                    Intent intent = new Intent(activity, PlayActivityNewPlayer.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                } else {
                    //需要兑换，进入点播页
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_VOD_VIDEO", true);
                    bundle.putInt("VIDEO_PLAY_MOVIE_ID", movie.movie_id);
                    bundle.putString("CATEGORY_ID", "-18");
                    bundle.putString("FROM_PAGE_CODE", "X34");
                    bundle.putInt("VIDEO_PLAY_SEASON_ID", season.movie_id);
                    Intent intent = new Intent(activity, VodPlayActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                //跳转后直接finish，释放掉
                activity.finish();
            } else {
                //点击，显示无网络
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        } else {
            // The preview is built from the series entity, so stage_photo, name, description and
            // collect status all come from movie, not from season.
            String str = movie.stage_photo;
            //预览模块复用，为了方便复用设置默认大小
            if (!TextUtils.isEmpty(str)) {
                // Same half-size URL with full-size override as in onMovieItemClick.
                str = str.replace("<width>", activity.screenSize / 2 + "");
                str = str.replace("<height>", activity.bigImageHeight / 2 + "");
                GlideApp.with(PumpkinGlobal.getInstance().mContext).load(str)
                        .placeholder(R.mipmap.pic_big_default)
                        .error(R.mipmap.pic_big_default)
                        .override(activity.screenSize, activity.bigImageHeight)
                        .priority(Priority.HIGH)
                        .into(activity.bgImage);
            }
            activity.moreNameText.setText(movie.movie_name);
            activity.introText.setText(movie.movie_desc);
            //添加收藏状态展示
            if (movie.collect_status == 0) {
                activity.collectIcon.setImageResource(R.mipmap.icon_video_detail_collect);
            }
            if (1 == movie.collect_status) {
                activity.collectIcon.setImageResource(R.mipmap.icon_video_detail_collect_success);
            }
            //修改数据其他数据isShowPlayIcon的状态
            for (int i = 0; i < activity.movies.size(); i++) {
                // Same single-flag reset as the movie path, indexed by the position the poster was
                // bound with.
                if (i == position) {
                    //点击焦点项，展示播放按钮
                    activity.movies.get(i).isShowPlayIcon = true;
                } else {
                    activity.movies.get(i).isShowPlayIcon = false;
                }
            }
            //刷新
            activity.recommendAdapter.notifyDataSetChanged();
        }
    }
}
