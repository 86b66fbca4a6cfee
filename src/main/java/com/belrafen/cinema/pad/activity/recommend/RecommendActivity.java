/*
 * Full-screen page that shows a RecommendMovieList received as the RECOMMEND_MOVIE_DETAIL intent
 * extra. The first movie fills the top area with a background still, name, description and collect
 * icon, and all movies go into a horizontal list through RecommendAdapter. onCreate runs initViews
 * before bindData because binding writes into the views found there. Registered clicks are routed
 * by view id to close the page, toggle the current movie's favourite state, start playback from
 * movieDetail or open the blurred detail flow. Toggling a favourite updates the local store and
 * sends an MQTT message, and the playedFromRecommend flag decides whether onDestroy logs RE14.
 */
package com.belrafen.cinema.pad.activity.recommend;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.glide.GlideApp;
import cn.tortetec.exoplayer.utils.AppUtil;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;

import com.bumptech.glide.Priority;
import com.common.view.library.blurbehind.BlurBehind;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.recommend.adapter.RecommendAdapter;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.activity.videoplay.VodPlayActivity;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.util.List;

/**
 * 推荐界面
 */
public class RecommendActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener {

    /**
     * Key passed to ResumeCheckUtil.checkTag, which can make onClick ignore a click.
     */
    private static final String TAG = "RecommendActivity";

    /**
     * 屏幕宽高中的较大值
     */
    int screenSize;

    /**
     * 顶部背景
     */
    ImageView bgImage;

    /**
     * 返回按钮
     */
    private ImageView leftArrow;

    /**
     * 推荐列表
     */
    private RecyclerView recommendList;

    /**
     * 收藏icon 文本
     */
    private TextView collectText;

    /**
     * Shows the collected or not-collected icon; bindData sets it from collect_status and
     * toggleCollect flips it.
     */
    ImageView collectIcon;

    /**
     * 简介文本
     */
    TextView introText;

    /**
     * 影片名字
     */
    TextView moreNameText;

    /**
     * 信息
     */
    private TextView infoText;

    /**
     * 背景
     */
    private RelativeLayout bgLayout;

    /**
     * 有多个推荐布局
     */
    private RelativeLayout moreLayout;

    /**
     * 收藏按钮布局
     */
    private LinearLayout collectLayout;

    /**
     * Play overlay on the background; bindData hides it, but it is still wired to playMovie.
     */
    private ImageView playIcon;

    /**
     * 推荐列表适配器
     */
    RecommendAdapter recommendAdapter;

    /**
     * 大图高度
     */
    int bigImageHeight;

    /**
     * 影片列表
     */
    List<MovieDetailEntity> movies;

    /**
     * 一个影片布局
     */
    private LinearLayout singleRecommendLayout;

    /**
     * 海报
     */
    private ImageView posterImage;

    /**
     * 影片名字
     */
    private TextView movieNameText;

    /**
     * 信息
     */
    private TextView movieInfoText;

    /**
     * 简介
     */
    private TextView briefText;

    /**
     * 播放布局
     */
    private LinearLayout playLayout;

    /**
     * 详情布局
     */
    private LinearLayout detailLayout;

    /**
     * 推荐列表
     */
    private RecommendMovieList movieList;

    /**
     * 影片详情
     */
    MovieDetailEntity movieDetail;

    /**
     * 当前影片
     */
    MovieDetailEntity currentMovie;

    /**
     * 是否已从本页面跳转到其他页面
     */
    boolean playedFromRecommend;

    /**
     * MQTT消息回调
     */
    private MQTTClient.MQTTReceiveListener mqttListener = new RecommendMqttListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_recommend);

        // May be null or hold no movies; bindData then returns early and nothing is bound.
        movieList = (RecommendMovieList) getIntent().getSerializableExtra("RECOMMEND_MOVIE_DETAIL");

        // 初始化view
        initViews();

        // 数据绑定
        bindData();

        //全面屏的适配
        AppUtil.hideBottomUiMenu((ViewGroup)bgLayout.getParent());
    }

    /**
     * 初始化View
     */
    private void initViews() {
        bgLayout = (RelativeLayout) findViewById(R.id.recommend_layout_bg);
        bgImage = (ImageView) findViewById(R.id.recommend_bg);

        leftArrow = (ImageView) findViewById(R.id.recommend_left_arrow);
        leftArrow.setOnClickListener(this);

        // 多个推荐
        moreLayout = (RelativeLayout) findViewById(R.id.layout_recommend_more);
        // 推荐列表
        recommendList = (RecyclerView) findViewById(R.id.rv_recommend);
        recommendList.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        // 名字
        moreNameText = (TextView) findViewById(R.id.txt_recommend_more_name);
        // 简介
        introText = (TextView) findViewById(R.id.txt_recommend_more_introduction);
        // 收藏
        collectIcon = (ImageView) findViewById(R.id.icon_recommend_collect);
        collectText = (TextView) findViewById(R.id.txt_recommend_collect);
        collectLayout = (LinearLayout) findViewById(R.id.layout_recommend_collect);
        collectLayout.setOnClickListener(this);
        // 信息
        infoText = (TextView) findViewById(R.id.txt_recommend_more_information);

        // 一个推荐
        singleRecommendLayout = (LinearLayout) findViewById(R.id.layout_single_recommend);
        // The single-movie layout gets a background and is hidden; bindData keeps it hidden and
        // shows the multi-movie layout instead.
        singleRecommendLayout.setBackgroundColor(getResources().getColor(R.color.top_bar_bg));
        singleRecommendLayout.setVisibility(View.GONE);
        // 海报
        posterImage = (ImageView) findViewById(R.id.movie_poster);
        posterImage.setOnClickListener(this);
        // 名字
        movieNameText = (TextView) findViewById(R.id.movie_name);
        // 信息
        movieInfoText = (TextView) findViewById(R.id.movie_information);
        // 简要介绍
        briefText = (TextView) findViewById(R.id.movie_brief);
        // 播放布局
        playLayout = (LinearLayout) findViewById(R.id.movie_play);
        playLayout.setOnClickListener(this);
        // 细节布局
        detailLayout = (LinearLayout) findViewById(R.id.movie_detail);
        detailLayout.setOnClickListener(this);

        playIcon = (ImageView)findViewById(R.id.recommend_bg_play);
        playIcon.setOnClickListener(this);
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        if (movieList == null)
            return;

        // Each early return leaves the views as initViews set them, with no adapter attached to
        // the list.
        movies = movieList.content;
        if (movies == null || movies.size() == 0)
            return;

        currentMovie = movies.get(0);
        if (currentMovie == null)
            return;

        // Sets isShowPlayIcon on the first movie only; the adapter later receives these same
        // entity objects.
        currentMovie.isShowPlayIcon = true;

        // Uses the larger screen side, so the size is the same in either orientation; for example,
        // a 1200x1920 screen gives screenSize 1920 and bigImageHeight 1280.
        screenSize = ScreenUtils.getScreenHeight(this);
        if (ScreenUtils.getScreenHeight(this) < ScreenUtils.getScreenWidth(this))
            screenSize = ScreenUtils.getScreenWidth(this);
        bigImageHeight = screenSize * 2 / 3;

        singleRecommendLayout.setVisibility(View.GONE);

        moreLayout.setVisibility(View.VISIBLE);
        playIcon.setVisibility(View.GONE);

        if (currentMovie == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        String sourceURL = currentMovie.stage_photo;
        if (!TextUtils.isEmpty(sourceURL)) {
            // stage_photo holds <width> and <height> placeholders; with the example sizes they
            // become 960 and 640, half the display size, while override still sizes the decoded
            // image to 1920x1280.
            String targetURL = sourceURL.replace("<width>", String.valueOf(screenSize/2)).replace("<height>",
                    String.valueOf(bigImageHeight/2));
            // Loads through PumpkinGlobal's mContext rather than the activity, at high priority;
            // the default picture covers both loading and failure.
            GlideApp.with(PumpkinGlobal.getInstance().mContext).load(targetURL)
                    .placeholder(R.mipmap.pic_big_default).error(R.mipmap.pic_big_default)
                    .override(screenSize, bigImageHeight)
                    .priority(Priority.HIGH)
                    .into(bgImage);
        }

        // 名字
        moreNameText.setText(currentMovie.movie_name);
        // 简介
        introText.setText(currentMovie.movie_desc);

        String degree = currentMovie.movie_degree;
        if (!TextUtils.isEmpty(degree)) {
            // A non-empty rating leads the information string and is coloured red by a span over
            // its first degree.length() characters; for example, a two-character degree gets the
            // span over indices 0 to 2, and the rest keeps the view's own style.
            String year = currentMovie.movie_year + " " + currentMovie.movie_country + " " + currentMovie.movie_season_number_str;
            String information = degree + " " + year;
            ColorStateList red = ColorStateList.valueOf(0xFFF42C2C);
            SpannableString ss = new SpannableString(information);
            ss.setSpan(new TextAppearanceSpan(null, 0, 0, red, null), 0, degree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            infoText.setText(ss);
        } else {
            String information = currentMovie.movie_year + " " + currentMovie.movie_country + " " + currentMovie.movie_season_number_str;
            infoText.setText(information);
        }

        // The text is built in both branches, but the view is then hidden.
        infoText.setVisibility(View.GONE);
        // 收藏按钮
        if (0 == currentMovie.collect_status) {
            collectIcon.setImageResource(R.mipmap.icon_video_detail_collect);
        }
        // Only statuses 0 and 1 change the icon; any other value keeps the image the layout set.
        if (1 == currentMovie.collect_status) {
            collectIcon.setImageResource(R.mipmap.icon_video_detail_collect_success);
        }

        // 创建adapter
        recommendAdapter = new RecommendAdapter(this, movies);
        recommendList.setAdapter(recommendAdapter);

        recommendAdapter.setItemClickListener(new RecommendItemClickListener(
                this));
    }

    /**
     * 播放影片
     */
    private void playMovie() {
        // 电视剧
        if (movieDetail.movie_type == 2) {
            // Walks the seasons in order and acts on the first one whose series list is non-empty.
            // With a network it starts a player, finishes and breaks. Without one it shows the
            // toast and keeps looping, so each later non-empty season repeats the toast and
            // nothing starts.
            for (MovieSeasonEntity movieSeasonEntity : movieDetail.movie_season_list) {
                if (movieSeasonEntity.movie_series_list == null
                        || movieSeasonEntity.movie_series_list.size() <= 0) {
                    continue;
                }
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // seed_movie_status_int 1 with exchange_status_int other than 1 opens
                    // VodPlayActivity with ids only, including the season's movie_id; every other
                    // combination opens PlayActivityNewPlayer with a full detail object.
                    if (movieDetail.seed_movie_status_int == 1
                            && movieDetail.exchange_status_int != 1) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_VOD_VIDEO", true);
                        bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieDetail.movie_id);
                        bundle.putString("CATEGORY_ID", "-18");
                        bundle.putString("FROM_PAGE_CODE", "X34");
                        bundle.putInt("VIDEO_PLAY_SEASON_ID", movieSeasonEntity.movie_id);
                        Intent intent = new Intent(this, VodPlayActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // The floating player is stopped before the full player starts.
                        FloatPlayerService.stopPlayService(this);
                        Bundle bundle = new Bundle();
                        // Passes movie_number minus one as the play number; for example, 5 gives
                        // 4.
                        bundle.putInt("VIDEO_PLAY_PLAY_NUM", movieDetail.movie_number - 1);
                        // The cache lookup uses one less than the value from getTeleplayIndex; for
                        // example, 3 gives 2.
                        int curSeriesIndex = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(movieSeasonEntity.movie_id) - 1;
                        // A non-null cache hit is converted to a detail entity and flagged with
                        // VIDEO_PLAY_MOVIE_IS_CACHE 1; otherwise movieDetail itself is sent and
                        // the flag is absent.
                        if (DataUtils.isCacheTelePlay(movieSeasonEntity.movie_id, curSeriesIndex) != null) {
                            bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL",
                                    DataUtils.getMovieDetailEntity(DataUtils.isCacheTelePlay(movieSeasonEntity.movie_id, curSeriesIndex)));
                            bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
                        } else {
                            bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", movieDetail);
                        }
                        bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieDetail.movie_id);
                        bundle.putString("CATEGORY_ID", "-18");
                        bundle.putString("FROM_PAGE_CODE", "X34");
                        Intent intent = new Intent(this, PlayActivityNewPlayer.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // Logs the first series entry's movie_id, which exists because empty lists
                        // were skipped above, and marks the page so onDestroy skips RE14.
                        VCLogGlobal.getInstance().setActionLog("RE9", movieSeasonEntity.movie_series_list.get(0).movie_id + "");
                        playedFromRecommend = true;
                    }
                    // Both player branches close this page and stop the loop after the first
                    // playable season.
                    finish();
                    break;
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
            }
        } else {
            // 电影
            if (NetworkUtil.isNetworkAvailable(this)) {
                if (movieDetail.seed_movie_status_int == 1
                        && movieDetail.exchange_status_int != 1) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("IS_VOD_VIDEO", true);
                    bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieDetail.movie_id);
                    bundle.putString("CATEGORY_ID", "-18");
                    bundle.putString("FROM_PAGE_CODE", "X34");
                    Intent intent = new Intent(this, VodPlayActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    FloatPlayerService.stopPlayService(this);
                    // 影片
                    Bundle bundle = new Bundle();
                    // A film always starts at play number 0.
                    bundle.putInt("VIDEO_PLAY_PLAY_NUM", 0);
                    if (DataUtils.isCacheMovie(movieDetail.movie_id) != null) {
                        bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL",
                                DataUtils.getMovieDetailEntity(DataUtils.isCacheMovie(movieDetail.movie_id)));
                        bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
                    } else {
                        bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", movieDetail);
                    }
                    bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieDetail.movie_id);
                    bundle.putString("CATEGORY_ID", "-18");
                    bundle.putString("FROM_PAGE_CODE", "X34");
                    Intent intent = new Intent(this, PlayActivityNewPlayer.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                // For a film, RE9 is logged with the movie's own id after either player branch,
                // and playedFromRecommend stays false, so onDestroy also logs RE14.
                VCLogGlobal.getInstance().setActionLog("RE9", movieDetail.movie_id + "");
                finish();
            } else {
                ToastUtil.showToast(R.string.net_error_check_net, 2000);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // When checkTag returns true for this page's tag, the click is dropped before any branch
        // runs.
        if (ResumeCheckUtil.checkTag(TAG)) {
            return;
        }
        switch (v.getId()) {
            case R.id.recommend_left_arrow:
                finish();
                break;
            // 按钮
            case R.id.layout_recommend_collect:
                // 收藏按钮
                if (NetworkUtil.isNetworkAvailable(this)) {
                    // The network check runs before toggling, so an offline tap only shows a toast
                    // and leaves the state unchanged.
                    toggleCollect(currentMovie);
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
                break;

            // 播放按钮
            case R.id.movie_play:
                playMovie();
                break;
            // 详情按钮
            case R.id.movie_detail:
                // 影片
                BlurBehind.getInstance().execute(this, new RecommendBlurCompleteListener(this));
                // Set before finish so onDestroy skips RE14; the blur completes through
                // RecommendBlurCompleteListener, which holds this activity.
                playedFromRecommend = true;
                // Logs movieDetail's id, not currentMovie's.
                VCLogGlobal.getInstance().setActionLog("RE5", movieDetail.movie_id + "");
                finish();
                break;

            case R.id.recommend_bg_play:
                playMovie();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkYoungModelWatchTime();
    }

    /**
     * 切换收藏状态
     *
     * @param movie
     */
    private void toggleCollect(MovieDetailEntity movie) {
        // A null movie shows the wrong-data toast and changes nothing.
        if (movie == null) {
            ToastUtil.showToast(R.string.text_wrong_data, 2000);
            return;
        }
        // The global isClickCollect flag is set before any change and stays set even if a later
        // step throws.
        PumpkinGlobal.getInstance().isClickCollect = true;
        try {
            // 未收藏
            if (0 == movie.collect_status) {
                // 收藏
                collectIcon.setImageResource(R.mipmap.icon_video_detail_collect_success);
                // 收藏成功
                ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_tip), 2000);
                // 修改收藏状态
                movie.collect_status = 1;
                // Status 0 becomes 1 and is saved; any other value, not only 1, takes the else
                // branch and becomes 0. In both branches the icon and toast change first, then the
                // entity and the local favourite store.
                Favorite favorite = DataUtils.getFavorite(movie);
                // 保存本地
                PumpkinGlobal.getInstance().mFavoriteMovieOperator.saveOrUpdateFavoriteInfo(favorite);

                VCLogGlobal.getInstance().setActionLog("RE10", movie.movie_id + "");
            } else {
                // 取消收藏
                collectIcon.setImageResource(R.mipmap.icon_video_detail_collect);
                // 取消收藏成功
                ToastUtil.showToast(getResources().getString(R.string.video_detail_collect_delete_tip), 2000);
                // 修改收藏状态
                movie.collect_status = 0;
                // 删除本地
                PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteFavoriteInfoByTag(movie.movie_id);

                VCLogGlobal.getInstance().setActionLog("RE11", movie.movie_id + "");
            }

            // 发送相应MQTT数据
            String collectMessage = MqttMessageFormat.collectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()), SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"),
                    UserInfoGlobal.getInstance().getmDeviceId(), movie.movie_id + "", movie.collect_status + "", cn.belrafen.vclog.utils.AppUtil.getVersion(this));
            // The message carries the new status, so a movie going from 0 to 1 sends "1", with
            // mqttListener as the callback. Any exception here or above is printed and swallowed,
            // and the steps already done stay applied.
            PumpkinGlobal.mMQTT.sendMqttMessage(collectMessage, MQTT.message_type.OPERATE, mqttListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // RE14 is logged only when the page closes without the teleplay player path or the detail
        // button having set playedFromRecommend.
        if(!playedFromRecommend){
            VCLogGlobal.getInstance().setActionLog("RE14");
        }
        super.onDestroy();
    }
}
