/*
 * Bottom-anchored, full-width dialog that presents one recommended movie from a MovieDetailEntity
 * with play and detail actions. onCreate hides the system bars and calls setupContent, which fills
 * in the poster, score, seed-status text, name and description and attaches the click listeners.
 * On every dismissal, dismiss() records the RE13 action log unless fromUserAction is true, then
 * notifies the OnRecommendMovieListener.
 */
package com.belrafen.cinema.pad.view.customdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.vclog.VCLogGlobal;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.utils.TimeUtil;

/**
 * 推荐视频 Dialog
 */

public class RecommendDialog extends Dialog {

    private String seasonText;
    private LinearLayout playLayout, detailLayout;
    MovieDetailEntity movieDetail;

    OnRecommendMovieListener listener;

    Activity activity;

    /**
     * Defaults to false. It must be true before the dialog is dismissed, or dismiss() records
     * RE13.
     */
    boolean fromUserAction;

    public interface OnRecommendMovieListener{
        void onDismiss();
        void playMovie(MovieDetailEntity movieDetail);
    }


    public void setClicklistener(OnRecommendMovieListener listener){
        this.listener = listener;
    }


    public RecommendDialog(@NonNull Activity context,MovieDetailEntity movieDetailEntity) {
        super(context, R.style.recommend_dialog_style);
        this.activity = context;
        movieDetail = movieDetailEntity;
    }

    @Override
    public void dismiss() {
        // Cancelling, including a touch outside, also ends up here because Dialog routes cancel
        // through dismiss(). The log and the listener call run after the window has been removed.
        super.dismiss();
        if (!fromUserAction) {//当用户没点播放和详情就直接关闭的时候取消播放埋点！
            VCLogGlobal.getInstance().setActionLog("RE13");
        }

        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * On API 12 to 18 this passes View.GONE as the visibility flags. From API 19 it hides the
     * navigation and status bars in sticky immersive mode.
     */
    protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
        setupContent();
    }

    /**
     * 修改UI---设置布局
     */
    private void setupContent() {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_recommend_movie_layout, null);//需要加载View 的xml 文件
        setContentView(view);

        ImageView posterView = view.findViewById(R.id.movie_poster);
        TextView movieScore = view.findViewById(R.id.text_play_recommend_score);
        TextView vod = view.findViewById(R.id.text_play_recommend_vod);
        TextView movieName = view.findViewById(R.id.movie_name);
        TextView movieBrief = view.findViewById(R.id.movie_brief);
        playLayout = view.findViewById(R.id.movie_play);
        detailLayout = view.findViewById(R.id.movie_detail);
        TextView movieInformation = view.findViewById(R.id.movie_information);


        if (movieDetail != null) {//设置推荐视频的相关信息
            //电影图片
            if (movieDetail.movie_horizontal_pic != null && !"".equals(movieDetail.movie_horizontal_pic)) {

                String imageUrl = movieDetail.movie_horizontal_pic;
                if (!TextUtils.isEmpty(imageUrl)) {
                    // The <width> and <height> placeholders in the URL are replaced with the pixel
                    // values of base_dimen_500 and base_dimen_334, truncated to int; dimens of
                    // 500.0 and 334.0 put 500 and 334 into the URL. Pending or failed loads show
                    // pic_big_default.
                    String widthHeightUrl = imageUrl.replace("<width>", String.valueOf((int) activity.getResources().getDimension(R.dimen.base_dimen_500)))
                            .replace("<height>", String.valueOf((int) activity.getResources().getDimension(R.dimen.base_dimen_334)));//替换成统一的宽高

                    GlideApp.with(PumpkinGlobal.getInstance().mContext)
                            .load(widthHeightUrl)
                            .placeholder(R.mipmap.pic_big_default)
                            .error(R.mipmap.pic_big_default).into(posterView);
                }
            }

            //评分
            if (!android.text.TextUtils.isEmpty(movieDetail.movie_score)) {
                movieScore.setVisibility(View.VISIBLE);
                movieScore.setText(movieDetail.movie_score);
            } else {
                movieScore.setVisibility(View.GONE);
            }

            //动播 ---- 判断 seed_movie_status_int = 1，并且 need_seed_desc 不为空的时候
            if (movieDetail.seed_movie_status_int == 1 && !android.text.TextUtils.isEmpty(movieDetail.need_seed_desc)) {
                vod.setVisibility(View.VISIBLE);
                vod.setText(movieDetail.need_seed_desc);
            } else {
                vod.setVisibility(View.GONE);
            }
            //电影名称
            movieName.setText(movieDetail.movie_name);
            //电影简介
            movieBrief.setText(movieDetail.movie_desc);
            //设置电影时长或季数
            if (movieDetail.movie_type == 1) {//单部电影
                // movie_type 1 uses the formatted duration. Any other type uses the season string,
                // which is blanked when movie_season_is_show is 0.
                seasonText = TimeUtil.formatTimeToString(movieDetail.movie_duration);
            } else {
                seasonText = movieDetail.movie_season_number_str;
                if (movieDetail.movie_season_is_show == 0) {//是否显示季
                    seasonText = "";
                }
            }

            // Click listeners are attached only when movieDetail is non-null. Without an entity
            // the play and detail views get no click handling, and the texts keep their layout
            // defaults.
            playLayout.setOnClickListener(new PlayClickListener(this));
            detailLayout.setOnClickListener(new DetailClickListener(this));

        }

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Key events reach RecommendKeyListener before the default handling.
        setOnKeyListener(new RecommendKeyListener(this));

        // The window takes the full width, wraps its content in height and sits at the bottom of
        // the screen.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.BOTTOM;

        getWindow().setAttributes(layoutParams);
    }
}
