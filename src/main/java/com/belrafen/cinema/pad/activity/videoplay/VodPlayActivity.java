/*
 * Plays a short video or trailer full screen and offers a way to pay for the full title while it
 * plays. onCreate binds the views, reads the intent extras and builds the player and its logger.
 * For a trailer it then asks the presenter for the play URL and the payment offer. The URL is
 * decoded and passed to the player, and the offer fills the seed and money price fields. Those
 * fields choose the tip text and which pay dialog opens. When playback completes, the same state
 * is bundled and forwarded to the completion page, and this activity finishes.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.tortetec.exoplayer.entity.VideoInfo;
import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;
import cn.tortetec.exoplayer.listener.ExoPlayerListener;
import cn.tortetec.exoplayer.manager.ExoPlayerManager;
import cn.tortetec.exoplayer.manager.ExoPlayerScreenOrientation;
import cn.tortetec.exoplayer.utils.AppUtil;
import cn.tortetec.exoplayer.utils.ToastUtils;
import cn.vbyte.p2p.VodController;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.library.cid.CidManagerFactory;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.videoplay.presenter.VideoPlayPresenter;
import com.belrafen.cinema.pad.activity.videoplay.presenter.VideoPlayPresenterImpl;
import com.belrafen.cinema.pad.activity.videoplay.view.VideoPlayView;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlInfo;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.view.customdialog.ShortVodPayDialog;
import com.belrafen.cinema.pad.view.customdialog.ShortVodScanPayDialog;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 点播短片播放页面
 */
public class VodPlayActivity extends PumpkinNoSwipBaseActivity implements VideoPlayView, View.OnClickListener, ExoPlayerListener.PlayMonitorListener {

    private static final String TAG = "VodPlayActivity";
    /**
     * Visibility applied to the DLNA icon, the next-episode button and the rate and episode
     * selectors, none of which this page uses.
     */
    private static final int hiddenVisibility = View.GONE;

    int movieId;
    int seasonId;
    int playNum;
    int isCache;
    MovieDetailEntity movieDetail;
    VideoPlayPresenter presenter;
    String movieName;

    /**
     * 是否短片
     */
    private boolean isVodVideo;
    /**
     * 超清还是高清
     */
    private TextView rateText;

    /**
     * 选集
     */
    private TextView episodeText;

    /**
     * 下一集
     */
    private ImageButton nextButton;

    ExoPlayerView exoPlayerView;
    ExoPlayerManager exoPlayerManager;
    ExoPlayLogger playLogger;
    private ImageView dlnaImage;
    /**
     * Taken from the first trailer entry in getTraillerPlayUrlSuccess, but not read anywhere in
     * this class.
     */
    private int movieDuration; // 电影时长
    /**
     * Starts empty rather than null, so a seed-pay dialog opened before a matching "S" entry
     * arrives gets an empty product code.
     */
    private String productCode = ""; // 种子支付产品编号
    String goodsKey; // 产品密钥
    private String endDate; // 截止时间
    private String productMoneyCode;
    String categoryOutsideId;
    int playState;
    private String categoryId = "";
    String trailerId;
    /**
     * Stays null until getExchangeMsgSuccess runs, and showPayDialog does nothing while it or its
     * content is null.
     */
    private ExchangeMsgResult exchangeMsgResult; // 兑换信息流数据
    int seedNum; // 总共有多少种子
    int seedPrice; // 种子支付多少种子
    boolean seedPay; // 是否种子支付
    boolean rPay; // 是否r付费
    private int rPayPrice;

    /**
     * Server timestamp from the trailer URL result, passed on to DecodePlayUrlUtil with
     * trailerRequestTime.
     */
    private long timestamp = 0;// 时间戳
    private long startTime3 = 0L;
    /**
     * SystemClock.elapsedRealtime() counts milliseconds since boot, including sleep, so it keeps
     * advancing even when the wall clock is changed.
     */
    private long trailerRequestTime = 0;// 获取到播放地址时的开机时长

    private String playUrl;// 短片url
    boolean isBuy;
    private String buttonText;
    private String tipText;
    TextView vodTipText;
    TextView playTipButton;

    /** 提示已显示的秒数，到 8 秒时滑出 */
    int pendingCount;
    /** 控制栏正在显示 */
    boolean pendingFlag;
    /**
     * Posted on activityHandler one second after the tips are shown; a posted Runnable runs
     * directly and does not go through handleMessage.
     */
    Runnable hideTipRunnable = new SlideOutTask(this);
    ActivityHandler activityHandler = new ActivityHandler(this);
    private HomeWatcherReceiver homeWatcher = null;
    /**
     * Set when a pay dialog opens, so onResume keeps the player paused and stopped instead of
     * resuming it behind the dialog.
     */
    boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: bindViews must run before readIntentExtras, because showPlayTips
        // writes to vodTipText and playTipButton. The player and logger are built after it, so any
        // URL result that reaches injectPlayerData must arrive once onCreate has returned.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        AppUtil.hideActionBarAndBottomUiMenu(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        presenter = new VideoPlayPresenterImpl(this);
        bindViews();
        readIntentExtras();

        // 隐藏SystemUI
        AppUtil.hideBottomUiMenu((ViewGroup)exoPlayerView.getParent());
        // The parent view group is handed to the player view as its container, the same group
        // whose system bars were just hidden.
        exoPlayerView.setExoPlayerViewContainer((ViewGroup)exoPlayerView.getParent());

        // 初始化播放器
        exoPlayerManager = new ExoPlayerManager(this, exoPlayerView);
        // 初始化播放日志
        playLogger = new ExoPlayLogger(exoPlayerView);
        // finish() inside readIntentExtras only returns from that method, so this still runs; the
        // manager, logger and receiver therefore exist when onDestroy runs even on the early-exit
        // paths.
        setupListeners();


    }

    @Override
    protected void onDestroy() {
        // Each step below is guarded separately, so the receiver and the player are released in
        // every case. The action log is written only when the logger reports that the movie
        // started.
        super.onDestroy();

        if(homeWatcher != null) {
            unregisterReceiver(homeWatcher);
        }

        if(playLogger.mMovieStarted) {
            // The current player position is sent twice, together with the accumulated play length
            // from the logger.
            DataUtils.savePlayerActionLog(
                    "4",
                    0,
                    0,
                    0,
                    exoPlayerView.getPlayer().getCurrentPosition(),
                    exoPlayerView.getPlayer().getCurrentPosition(),
                    playLogger.playLength);
        }

        // The P2P controller is unloaded only when both the global feature flag equals 1 and the
        // global start flag is set.
        if(PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1 && PumpkinAppGlobal.isTencentStart) {
            VodController.getInstance().unload();
        }

        // 释放播放器
        ExoPlayerScreenOrientation.mIsScreenLock = false;
        if(exoPlayerManager != null) {
            exoPlayerManager.destroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The manager is not null-checked here or in onResume, onStart and onStop, which relies on
        // onCreate always creating it.
        exoPlayerManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a pay dialog paused playback, returning to the activity pauses and stops the player
        // again rather than resuming it.
        if(paused) {
            exoPlayerManager.onPause();
            exoPlayerManager.onStop();
        } else {
            exoPlayerManager.onResume();
        }

        // 隐藏SystemUI
        AppUtil.hideBottomUiMenu((ViewGroup)exoPlayerView.getParent());
    }

    @Override
    public void onFailed(String failedMessage) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        exoPlayerManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        exoPlayerManager.onStop();
    }

    private void bindViews() {
        exoPlayerView = (ExoPlayerView) findViewById(R.id.exoplayerview);
        //dlna
        dlnaImage = (ImageView) findViewById(R.id.image_dlna);
        // The DLNA icon may be absent from the layout, so it is null-checked. The tip views and
        // the controller buttons are assumed to exist.
        if (dlnaImage != null) {
            dlnaImage.setVisibility(hiddenVisibility);
        }
        // 提示
        vodTipText = (TextView) findViewById(R.id.txt_vod_tip);
        vodTipText.setVisibility(View.VISIBLE);
        vodTipText.setOnClickListener(this);
        playTipButton = (TextView) findViewById(R.id.btn_vod_play_tip);
        playTipButton.setOnClickListener(this);

        // 下一集
        nextButton = (ImageButton) exoPlayerView.findViewById(R.id.exo_controll_next);
        nextButton.setVisibility(hiddenVisibility);
        // 超清
        rateText = (TextView) exoPlayerView.findViewById(R.id.txt_choice_rate);
        rateText.setVisibility(hiddenVisibility);
        // 选集
        episodeText = (TextView) exoPlayerView.findViewById(R.id.txt_choice_episode);
        episodeText.setVisibility(hiddenVisibility);

    }

    private void setupListeners() {

        // 监听Home键
        homeWatcher = new HomeWatcherReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the Home key is pressed, which is how the
        // receiver detects it; it is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, filter);
        // 注册监听事件
        homeWatcher.setOnHomeKeyListener(new HomeKeyListener(this));

        //controller控制监听
        exoPlayerView.setControllerVisibilityListener(new ControlVisibilityListener(this));
        // The activity is its own play monitor, so notifyProgress, notifyOnComplete and
        // notifyPlayError are called on it by the player view.
        exoPlayerView.addPlayMonitorListener(this);


    }

    @Override
    public void notifyProgress(long playPosition, long duration) {
    }

    @Override
    public void notifyOnComplete() {
        // Forwards the payment and identity state to VodShortPlayCompleteActivity, then finishes
        // so the back stack does not return to a finished video.
        Bundle bundle = new Bundle();
        bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieId);
        bundle.putInt("VIDEO_PLAY_SEASON_ID", seasonId);
        bundle.putInt("VIDEO_PLAY_PLAY_NUM", playNum);
        bundle.putSerializable("VIDEO_PLAY_MOVIE_DETAIL", movieDetail);
        bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", isCache);
        bundle.putString("CATEGORY_ID", "-13"); // 类型
        bundle.putString("CATEGORY_OUTSIDE_ID", categoryOutsideId);// 外部类型
        bundle.putString("FROM_PAGE_CODE", "X25");
        bundle.putString("GOODS_KEY", movieDetail == null ? "" : movieDetail.goods_key);
        bundle.putBoolean("IS_SEED_PAY", seedPay);
        bundle.putBoolean("IS_R_PAY", rPay);
        bundle.putString("MOVIE_NAME", movieName);
        bundle.putString("DETAIL_TRAILLER_ID", trailerId);
        // A Bundle keeps one value per key, so this second GOODS_KEY replaces the movie-detail
        // value put above, and the completion page receives the intent's goodsKey.
        bundle.putString("GOODS_KEY", goodsKey);
        bundle.putString("PRODUCT_CODE", productCode);
        bundle.putString("PRODUCT_MONEY_CODE", productMoneyCode);
        bundle.putInt("PRODUCT_PRICE", seedPrice);
        bundle.putInt("TOTAL_SEED_NUM", seedNum);
        bundle.putInt("VOD_MONEY_PAY", rPayPrice);
        bundle.putString("VOD_END_DATE", endDate);
        Intent intent = new Intent(this, VodShortPlayCompleteActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void notifyPlayError() {

    }

    @Override
    public void onClick(View v) {
        // Both the tip text and the tip button open the same pay dialog, logging a different
        // action code with trailerId.
        switch (v.getId()){
            case R.id.txt_vod_tip:
                VCLogGlobal.getInstance().setActionLog("B35", trailerId);
                showPayDialog();
                break;
            case R.id.btn_vod_play_tip:
                VCLogGlobal.getInstance().setActionLog("B36", trailerId);
                showPayDialog();
                break;
            default:
                break;
        }
    }

    private void showPayDialog() {
        // Returns before pausing anything when the payment offer has not arrived, so a tap made
        // too early leaves playback running.
        if (exchangeMsgResult == null || exchangeMsgResult.content == null) {
            return;
        }
        if (exoPlayerManager != null) {
            // Sets paused before stopping so onResume, which runs after the dialog, does not
            // restart the player.
            paused = true;
            exoPlayerManager.onPause();
            exoPlayerManager.onStop();
        }
        ShortVodPayDialog shortVodPayDialog;
        ShortVodScanPayDialog shortVodScanPayDialog;
        // The branches test seedPay and rPay from the intent. Both true, or seed only, open
        // ShortVodPayDialog with the flag set to false or true. Money only opens the scan-pay
        // dialog. Neither shows a toast.
        if (seedPay && rPay) { // 种子和金额都能支付
            shortVodPayDialog = new ShortVodPayDialog(
                    this,
                    exchangeMsgResult.content.end_date,
                    String.valueOf(seedNum),
                    movieName,
                    String.valueOf(seedPrice),
                    productCode,
                    goodsKey,
                    rPayPrice,
                    productMoneyCode,
                    movieId,
                    false,
                    trailerId);
            shortVodPayDialog.show();
            // The dialog is shown before its listeners are attached; for this branch, pay success
            // goes to VodPayResultListener and dismissal to VodPayDismissListener.
            shortVodPayDialog.setOnSeedPaySuccessedListener(new VodPayResultListener(this));
            shortVodPayDialog.setOnDismissListener(new VodPayDismissListener(this));
        } else if (seedPay && !rPay) {  // 种子能支付金额不能支付
            shortVodPayDialog = new ShortVodPayDialog(
                    this,
                    exchangeMsgResult.content.end_date,
                    String.valueOf(seedNum),
                    movieName,
                    String.valueOf(seedPrice),
                    productCode,
                    goodsKey,
                    rPayPrice,
                    productMoneyCode,
                    movieId,
                    true,
                    trailerId);
            shortVodPayDialog.show();
            // This branch attaches a different success listener, which is given the dialog itself,
            // and a different dismiss listener than the branch above.
            shortVodPayDialog.setOnSeedPaySuccessedListener(new VodPayDialogListener(this, shortVodPayDialog));
            shortVodPayDialog.setOnDismissListener(new VodDismissLogListener(this));
        } else if (!seedPay && rPay) { // 金额能支付，种子不能支付
            shortVodScanPayDialog = new ShortVodScanPayDialog(this, movieName, exchangeMsgResult.content.end_date, rPayPrice, goodsKey, productMoneyCode, movieId);
            // Unlike the seed branches, the scan-pay listener is attached before show() and the
            // dismiss listener after it.
            shortVodScanPayDialog.setOnVodScanPayListener(new VodScanPayListener(this));
            shortVodScanPayDialog.show();
            shortVodScanPayDialog.setOnDismissListener(new VodDismissListener(this));
        } else { // 都不能支付
            ToastUtil.showToast(R.string.other_vod_play_btn, 2000);
        }
    }

    final void showPlayTips() {
        // Text choice: money only uses the R strings, seed pay with or without money uses the S
        // strings, and neither uses the fallback strings. So seedPay=true and rPay=true gives the
        // S text.
        if (!seedPay && rPay) {
            tipText = getResources().getString(R.string.r_vod_play_tip_content);
            buttonText = getResources().getString(R.string.r_vod_play_btn);
        } else if (seedPay) {
            tipText = getResources().getString(R.string.s_vod_play_tip_content);
            buttonText = getResources().getString(R.string.s_vod_play_btn);
        } else {
            tipText = getResources().getString(R.string.other_vod_play_tip_content);
            buttonText = getResources().getString(R.string.other_vod_play_btn);
        }

        if (!TextUtils.isEmpty(tipText)) {

            //定义前景色
            ColorStateList fgColorListYellow = ColorStateList.valueOf(0xFFDBB272);
            // The yellow span runs from a fixed offset to the end of the tip. The offset is 21 for
            // seed pay and 20 otherwise, so the tip string must be at least that long or setSpan
            // throws.
            SpannableString spannableString = new SpannableString(tipText);

            if (seedPay) {
                TextAppearanceSpan richTextAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, fgColorListYellow, null);
                spannableString.setSpan(richTextAppearanceSpan,
                        21,
                        tipText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                TextAppearanceSpan richTextAppearanceSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, fgColorListYellow, null);
                spannableString.setSpan(richTextAppearanceSpan,
                        20,
                        tipText.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            vodTipText.setText(spannableString);
        }
        // Set even when the tip is empty, so the button always shows the text chosen for the
        // current pay mode.
        playTipButton.setText(buttonText);
        // Starts the tip's countdown one second after it is shown.
        activityHandler.postDelayed(hideTipRunnable, 1000);
    }

    private void readIntentExtras() {
        movieName = getIntent().getStringExtra("MOVIE_NAME");
        goodsKey = getIntent().getStringExtra("GOODS_KEY");
        seedPay = getIntent().getBooleanExtra("IS_SEED_PAY", false);
        rPay = getIntent().getBooleanExtra("IS_R_PAY", false);
        categoryOutsideId = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        trailerId = getIntent().getStringExtra("DETAIL_TRAILLER_ID");
        movieId = getIntent().getIntExtra("VIDEO_PLAY_MOVIE_ID", 0);
        // A missing movie id (default 0) closes the page with a no-result toast before any other
        // extra is read.
        if (movieId == 0) {
            ToastUtils.showToast(this, R.string.video_detail_search_no_result);
            finish();
            return;
        }
        seasonId = getIntent().getIntExtra("VIDEO_PLAY_SEASON_ID", 0); // seasonId
        playNum = getIntent().getIntExtra("VIDEO_PLAY_PLAY_NUM", 0); // num
        isCache = getIntent().getIntExtra("VIDEO_PLAY_MOVIE_IS_CACHE", 0);
        movieDetail = (MovieDetailEntity) getIntent().getSerializableExtra("VIDEO_PLAY_MOVIE_DETAIL");
        isVodVideo = getIntent().getBooleanExtra("IS_VOD_VIDEO", false);
        // With IS_VOD_VIDEO set, only the movie detail is requested. Otherwise a trailer id is
        // required, and the tips, trailer URL and payment offer are requested in that order.
        if (isVodVideo) {
            getMovieDetail(movieId, seasonId);
        } else {
            if (TextUtils.isEmpty(trailerId)) {
                ToastUtils.showToast(this, R.string.video_detail_search_no_result);
                finish();
                return;
            }
            showPlayTips();
            // Both requests pass the same source URI; the exchange message also sends the movie id
            // as a string and the goods key.
            presenter.getTraillerPlayUrl(
                    "app://player.example/source/vodpreview", trailerId);
            presenter.getExchangeMsg("app://player.example/source/vodpreview", "" + movieId, goodsKey);
        }

    }


    @Override
    public void getMovieDetailSuccess(MovieDetailResult movieDetailResult) {

    }

    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResult traillerPlayUrlResult) {
        // Stores the server timestamp and the current boot-elapsed time so the URL decode step can
        // use both.
        timestamp = traillerPlayUrlResult.timestamp;
        trailerRequestTime = SystemClock.elapsedRealtime();
        // Any missing layer (result, content list, empty list or null first entry) ends with a
        // no-data toast and no playback.
        if (traillerPlayUrlResult == null || traillerPlayUrlResult.content == null || traillerPlayUrlResult.content.size() == 0 || traillerPlayUrlResult.content.get(0) == null) {
            dismissProgressDialog();
            ToastUtil.showToast(R.string.text_no_data, 2000);
            return;
        }

        List<TraillerPlayUrlInfo> resultList = traillerPlayUrlResult.content.get(0).trailler_play_url;
        movieDuration = traillerPlayUrlResult.content.get(0).movie_duration;
        String highPlayUrl = "";
        // Only the first content entry is used. It takes the first URL marked TRAILER-HD, and
        // otherwise the first URL in the list. For example, with resolutions [SD, TRAILER-HD] it
        // plays the second, and with [SD, LD] the first.
        for (int i = 0; i < resultList.size(); i++) {
            if ("TRAILER-HD".equals(resultList.get(i).media_resolution)) { // 优先取TRAILER-HD清晰度的url
                highPlayUrl = resultList.get(i).media_url;
                break;
            }
        }

        if (TextUtils.isEmpty(highPlayUrl) && resultList.size() > 0) {
            highPlayUrl = resultList.get(0).media_url;
        }
        // An empty result, including an empty trailer list, shows a toast and returns without
        // starting the player.
        if (TextUtils.isEmpty(highPlayUrl)) {
            ToastUtil.showToast(R.string.pla_video_url_isnull, 2000);
            return;
        }
        playVideo(highPlayUrl);


    }


    @Override
    public void getMovieSeasonSuccess(MovieSeasonResult movieSeasonResult) {

    }

    @Override
    public void getExchangeMsgSuccess(ExchangeMsgResult exchangeMsgResult) {
        // The result is stored even when it is null, so a null here makes later taps on the tip do
        // nothing.
        this.exchangeMsgResult = exchangeMsgResult;
        if (exchangeMsgResult != null && exchangeMsgResult.content != null) {
            endDate = exchangeMsgResult.content.end_date;
            // Prices are pulled only for the pay types the intent enabled. With both enabled, the
            // loop does not stop early, so a later "S" or "R" entry overwrites an earlier one.
            // With [S seed_price 30, R product_price 600], seedPrice becomes 30 and rPayPrice 600,
            // each with its own product code.
            if (seedPay && rPay) { // 种子能支付金额也能支付
                if (exchangeMsgResult.content.goods_paid_list != null && exchangeMsgResult.content.goods_paid_list.size() > 0) {
                    for (int i = 0; i < exchangeMsgResult.content.goods_paid_list.size(); i++) {
                        // goods_paid_type is compared by calling equals on it, so every list entry
                        // must carry a non-null type.
                        if (exchangeMsgResult.content.goods_paid_list.get(i).goods_paid_type.equals("S")) { // 种子
                            seedPrice = exchangeMsgResult.content.goods_paid_list.get(i).seed_price;
                            productCode = exchangeMsgResult.content.goods_paid_list.get(i).product_code;
                        } else if (exchangeMsgResult.content.goods_paid_list.get(i).goods_paid_type.equals("R")) { // R付费
                            rPayPrice = exchangeMsgResult.content.goods_paid_list.get(i).product_price;
                            productMoneyCode = exchangeMsgResult.content.goods_paid_list.get(i).product_code;
                        }
                    }
                    // The user's seed balance is read only when the list is non-empty; otherwise
                    // seedNum keeps its previous value, which starts at 0.
                    seedNum = exchangeMsgResult.content.user_seed_number;
                }
            } else if (seedPay && !rPay) { // 种子能支付金额不能支付
                if (exchangeMsgResult.content.goods_paid_list != null && exchangeMsgResult.content.goods_paid_list.size() > 0) {
                    for (int i = 0; i < exchangeMsgResult.content.goods_paid_list.size(); i++) {
                        if (exchangeMsgResult.content.goods_paid_list.get(i).goods_paid_type.equals("S")) { // 种子
                            seedPrice = exchangeMsgResult.content.goods_paid_list.get(i).seed_price;
                            productCode = exchangeMsgResult.content.goods_paid_list.get(i).product_code;
                        }
                    }
                    seedNum = exchangeMsgResult.content.user_seed_number;
                }
            } else if (!seedPay && rPay) { // R能支付种子不能支付
                if (exchangeMsgResult.content.goods_paid_list != null && exchangeMsgResult.content.goods_paid_list.size() > 0) {
                    for (int i = 0; i < exchangeMsgResult.content.goods_paid_list.size(); i++) {
                        // For money-only pay, only the first "R" entry counts; break stops the
                        // search there.
                        if (exchangeMsgResult.content.goods_paid_list.get(i).goods_paid_type.equals("R")) { // R付费
                            rPayPrice = exchangeMsgResult.content.goods_paid_list.get(i).product_price;
                            productMoneyCode = exchangeMsgResult.content.goods_paid_list.get(i).product_code;
                            break;
                        }
                    }
                }
            } else { // 都不能支付
                // When neither pay type is enabled, the offer is stored but no prices are read,
                // and a toast reports that paying is unavailable.
                ToastUtil.showToast(R.string.other_vod_play_btn, 2000);
            }
        }
    }

    @Override
    public void getRecommendMovieSuccess(RecommendMovieList recommendMovieList) {

    }

    @Override
    public void getMovieUrlSuccess(MovieUrlResult movieUrlResult) {

    }


    class ActivityHandler extends Handler {
        /**
         * Holds the activity weakly so queued messages and runnables do not keep a destroyed
         * activity in memory.
         */
        private WeakReference<VodPlayActivity> activityRef;

        public ActivityHandler(VodPlayActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VodPlayActivity activity = activityRef.get();
            // Messages that arrive after the activity is collected or finishing are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
            }

        }
    }

    /**
     * 根据movie id 获取详情
     */
    public void getMovieDetail(int movieid, int serasonId) {
        // Requests the detail with the same source URI used for trailers; the result goes to a
        // VodMovieDetailCallback holding this activity, not to getMovieDetailSuccess.
        RequestManager.get_movie("app://player.example/source/vodpreview", movieid, serasonId, new VodMovieDetailCallback(this));
    }

    /*
    下面是处理播放地址的逻辑
     */
    private void playVideo(final String trailerUrl) {
        // The raw, undecoded URL is kept because injectPlayerData passes it to the play logger,
        // while the player gets the decoded one.
        playUrl = trailerUrl;
        BelrafenLogUtil.i(TAG, "playUrl:" + playUrl);
        // Decoding uses the timestamp and boot time saved when the URL arrived; its result goes to
        // a PlayUrlCallback holding this activity.
        DecodePlayUrlUtil.getDecodePlayUrl(trailerUrl, timestamp, trailerRequestTime, new PlayUrlCallback(this));
    }

    /**
     * 向播放器注入数据开始播放
     *
     * @param finalUrl  解码后的播放地址
     * @param pImageUrl 预览图地址
     * @param isCache   是否缓存
     */
    final void injectPlayerData(final String finalUrl, String pImageUrl, boolean isCache) {
        String  categoryLog ;
        // Builds the category used for logging as "outside|id" when an outside id exists. For
        // example, "7" and "3" give "7|3". It stores the result back into categoryId.
        if (!TextUtils.isEmpty(categoryOutsideId)) {
            categoryLog = categoryOutsideId + "|" + categoryId;
        } else {
            categoryLog = categoryId;
        }
        categoryId = categoryLog;
        BelrafenLogUtil.e(TAG, "向播放器注入数据开始播放--mPlayUrl----" + finalUrl);
        // The user id is turned into a string by concatenating it with an empty string, and the
        // client id comes from the shared CID manager.
        String userId = "" + UserInfoGlobal.getInstance().getUserId();
        String cid = CidManagerFactory.INSTANCE.getCid();
        // The logger must be configured before the video is added, since the manager receives this
        // logger with the video data.
        playLogger.setVariable(trailerId, playUrl, "-42", false, "5");//设置播放日志全局变量
        VideoInfo mVideoInfo  = new VideoInfo(trailerId, pImageUrl, finalUrl, isCache);
        // Playback is handed to the manager with the logger, the client id and the user id; the 0
        // is passed through as given.
        exoPlayerManager.addVideoDataAndPreviewImage(mVideoInfo, playLogger, 0, cid, userId);
    }

}
