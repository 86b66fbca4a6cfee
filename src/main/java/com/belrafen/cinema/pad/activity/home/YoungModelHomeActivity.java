/*
 * Drives the teen-mode home screen: a pull-to-refresh list of category columns below a header that
 * shows one daily recommendation and a horizontal strip of trailers. Requests hand their results
 * to callback classes built with this activity, and message codes posted to YoungModelHandler
 * apply the shared lists (homeEntities, historyList, favoriteList, dailyAndPrevueList) to the
 * column adapter and the header on the main looper. History and favorite columns are extra entries
 * with category ids "-14" and "-15", placed at the front of the column list. onResume enforces the
 * daily teen-mode watch limit and refetches play records. pushLogData turns the visible rows into
 * an action log that is sent only when it changes, and a second back press within two seconds ends
 * the process.
 */
package com.belrafen.cinema.pad.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.AppUtil;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.common.view.library.precyclerview.LRecyclerView;
import com.common.view.library.precyclerview.LRecyclerViewAdapter;
import com.common.view.library.precyclerview.WrapContentLinearLayoutManager;
import com.common.view.library.precyclerview.util.RecyclerViewStateUtils;
import com.common.view.library.precyclerview.view.LoadingFooter;
import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.classify.MovieClassifyActivity;
import com.belrafen.cinema.pad.activity.home.adapter.HomeDailyRecommendAdapter;
import com.belrafen.cinema.pad.activity.home.adapter.HomeProductsRecyclerAdapter;
import com.belrafen.cinema.pad.activity.home.adapter.WheelPagerAdapter;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.prevuedetail.PrevueDetailActivity;
import com.belrafen.cinema.pad.activity.videoplay.PlayActivityNewPlayer;
import com.belrafen.cinema.pad.activity.youngmodel.NoOpenYoungModelActivity;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.entity.HomeIndexLogEntity;
import com.belrafen.cinema.pad.entity.favorite.Favorite;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.home.HomeDailyAndPrevueEntity;
import com.belrafen.cinema.pad.entity.home.HomeDailyRecommendEntity;
import com.belrafen.cinema.pad.entity.home.HomeEntity;
import com.belrafen.cinema.pad.entity.home.HomeResult;
import com.belrafen.cinema.pad.listener.OnCinemavideoListener;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.PrevueObservable;
import com.belrafen.cinema.pad.utils.ResumeCheckUtil;
import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.CheckEquipmentsDialog;
import com.belrafen.cinema.pad.view.customdialog.SupportYoungModelTipDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.base.ListBaseAdapter;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.TimeUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

/**
 * Implements Observer to hear trailer reservation changes from PrevueObservable,
 * View.OnClickListener for the header and title buttons, and OnCinemavideoListener so each
 * column's HomeProductsRecyclerAdapter can route item taps back here; every navigation callback
 * first asks ResumeCheckUtil.checkTag with the "YoungModelHome" tag and does nothing when it
 * returns true.
 */
public class YoungModelHomeActivity extends PumpkinNoSwipBaseActivity implements Observer,View.OnClickListener,OnCinemavideoListener {
    private static final String TAG = YoungModelHomeActivity.class.getName();
    /**
     * Placeholder handed to recyclerView.setEmptyView only when loadCachedHome finds no cached
     * home result; the refresh button hides it before requesting the first page again.
     */
    private View emptyView = null;

    /**
     * Header inflated from the daily-recommendation layout and added to wrapperAdapter as a header
     * view, so it scrolls together with the columns; the poster, name, detail, play, collect and
     * trailer views below are all looked up inside it.
     */
    private View head = null;
    private LayoutInflater inflater = null;
    LRecyclerView recyclerView = null;

    private YoungModelColumnAdapter columnAdapter = null;
    /**
     * Created during field initialisation, so it is bound to the looper of the thread that builds
     * the activity, the main thread; network results that change the list are applied through its
     * message codes so adapter and view updates happen there.
     */
    YoungModelHandler handler = new YoungModelHandler(this);

    /**
     * Wraps columnAdapter so the header can be carried; list notifications go through this
     * wrapper, and data positions are translated with getAdapterPosition(false, position) before
     * notifyItemChanged is called.
     */
    LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * Page size for the home, per-column movie, favorite and history requests, and the base of the
     * item count given to the end-of-list footer: pageIndex 2 gives (2 + 1) * 20 = 60.
     */
    private static final int PAGE_SIZE = 20;
    private static final int MAX_CACHE_SIZE = 100;
    /**
     * 观看记录请求条数
     */
    private static final int RECORD_PAGE_SIZE = 50;
    /**
     * Codes switched on in YoungModelHandler.handleMessage; they and the codes declared further
     * down must stay distinct, because most cases begin by removing every pending message with
     * their own code.
     */
    static final int MSG_LOAD_HOME_DATA = 1000;
    static final int MSG_LOAD_MORE_DATA = 1001;
    static final int MSG_FOOTER_RESET = 1002;
    static final int MSG_REFRESH_FAILED = 1003;
    static final int MSG_LOAD_END = 1004;
    /**
     * Static flag shared by all instances; while it is true loadCachedHome returns at once, so
     * neither cached columns nor the empty view are shown.
     */
    public static boolean isDeviceLimit;
    /**
     * Page requested by requestHome; the refresh button and onResume set it back to 0,
     * MSG_REFRESH_FAILED falls back to the cache only when it is 0, and MSG_LOAD_END uses it to
     * size the footer.
     */
    int pageIndex = 0;
    //2秒内再次按返回键才退出
    private boolean exitPressedOnce = false;
    /**
     * Latest columns to show. MSG_LOAD_HOME_DATA prepends the history and favorite columns to this
     * list itself before handing it to the adapter, and MSG_PREVUE_UPDATE walks it by index to
     * find trailer columns.
     */
    List<HomeEntity> homeEntities = new ArrayList<>();
    /**
     * Static running total of columns added through appendHomeEntities; MSG_LOAD_HOME_DATA and a
     * refreshing MSG_LOAD_MORE_DATA reset it to 0 before adding.
     */
    static int loadedCount;

    /**
     * Recent play records; when non-empty, MSG_HISTORY_CHANGED and MSG_LOAD_HOME_DATA attach this
     * same list to the column whose category_id is "-14", and when empty MSG_HISTORY_CHANGED
     * removes that column.
     */
    List<History> historyList = new ArrayList<>();
    /**
     * Plays the same role as historyList for the favorite column with category_id "-15", applied
     * by MSG_FAVORITE_CHANGED and MSG_LOAD_HOME_DATA.
     */
    private List<Favorite> favoriteList = new ArrayList<>();

    /**
     * MSG_PREVUE_UPDATE is posted by update(), and MSG_EXIT_TIMEOUT is posted with a 2000 ms delay
     * by onBackPressed; both sit outside the 1000 range but must still not collide with the other
     * codes.
     */
    static final int MSG_SHOW_DAILY_AND_PREVUE = 1005;
    static final int MSG_HISTORY_CHANGED = 1006;
    private static final int MSG_FAVORITE_CHANGED = 1007;
    private static final int MSG_ITEM_CHANGED = 1008;
    private static final int MSG_PREVUE_UPDATE = 10010;
    private static final int MSG_EXIT_TIMEOUT = 10011;
    //播放记录的刷新间隔(毫秒)
    private static final int PLAY_RECORD_REFRESH_INTERVAL = 600000;
    //获取每日推荐跟预告片信息
    List<HomeDailyAndPrevueEntity> dailyAndPrevueList = new ArrayList<>();
    //每日推荐头布局
    private RelativeLayout posterLayout;
    private ImageView posterImage;
    private ImageView movieNameImage;
    private TextView movieNameText;
    private TextView detailText;
    private TextView watchingFocusText;
    private LinearLayout playLayout;
    private LinearLayout collectLayout;
    private ImageView collectImage;
    private TextView collectText;
    private RecyclerView previewRecyclerView;
    private TextView previewTitleText;
    private LinearLayout watchingFocusLayout;
    private ImageView watchingFocusImage;
    //青少年模式首页分类id
    private final String categoryId = "-24";
    /**
     * First trailer index that pushLogData logs; its loop runs from here up to
     * previewRecyclerView.getChildCount(), reading prevueList at each index.
     */
    int previewStartIndex = 0;
    int maxRetry = 3;
    private final int timerIntervalMs = 5 * 1000;
    /**
     * One HomeIndexLogEntity per column row, kept in the same order as the adapter's list;
     * pushLogData reads getStart and getEnd of a row as the range of item positions to log, and an
     * empty list makes it skip logging entirely.
     */
    List<HomeIndexLogEntity> logEntities = new ArrayList<>();
    WrapContentLinearLayoutManager layoutManager;
    /**
     * Reused by every pushLogData call that passes its guard; the length is reset to 0 first, so
     * entries never carry over between pushes.
     */
    StringBuilder logBuilder = new StringBuilder();
    private WheelPagerAdapter wheelAdapter;
    private HomeDailyAndPrevueEntity dailyEntity;
    private HomeDailyRecommendEntity dailyRecommend;
    /**
     * Last reservation change delivered by update() and read by MSG_PREVUE_UPDATE; each
     * notification overwrites it, so messages still queued all apply the newest change.
     */
    private PrevueObservable.PrevueMessageInfo prevueMessageInfo;
    private List<HomeDailyRecommendEntity> recommendList;
    List<HomeDailyRecommendEntity> prevueList;
    HomeDailyAndPrevueEntity prevueEntity;
    RelativeLayout titleLayout;
    float titleHeight;
    private Button refreshButton;
    //每日推荐的收藏状态，0未收藏，1已收藏
    private int collectState;
    /**
     * Pixel size of the poster, filled in initViews and substituted for the <width> and <height>
     * placeholders in the poster URL.
     */
    private int posterWidth;
    private int posterHeight;
    /**
     * When true, MSG_LOAD_MORE_DATA clears the columns before appending and MSG_REFRESH_FAILED
     * clears them and may load the cache; each handler case that sees it set resets it, so one
     * pull affects one load.
     */
    boolean refreshing = false;
    /**
     * Set by the refresh button and checked there, so repeated taps send no second request; while
     * it is set, MSG_LOAD_HOME_DATA replaces the adapter data with setDataList instead of
     * appending, then clears it and starts the pull indicator.
     */
    private boolean refreshRequested = false;
    boolean isLoadingMore = false;
    boolean isLoadEnd = false;

    private LinearLayout exitYoungModelBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        // Paired with deleteObserver in onDestroy; without that removal the PrevueObservable
        // singleton would keep notifying, and holding on to, a destroyed activity.
        PrevueObservable.getInstance().addObserver(this);
        // Must exist before initViews runs, because initViews registers HomeJumpListener on this
        // dialog at its end.
        checkEquipmentsDialog = new CheckEquipmentsDialog(YoungModelHomeActivity.this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrevueObservable.getInstance().deleteObserver(this);
        //退出APP时间
        long lastPauseTime = System.currentTimeMillis();
        // Stored under EXIT_APP_TIME each time the activity is destroyed, not only when the user
        // exits through the back button.
        SPUtils.getInstance().saveLong("EXIT_APP_TIME", lastPauseTime);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkYoungModelWatchTime();
        // The format string receives teen_mode_limit_time for both of its arguments; a new
        // SupportYoungModelTipDialog is built on every resume, so its text follows the current
        // limit.
        String js = getResources().getString(R.string.support_young_model_time, PumpkinAppGlobal.teen_mode_limit_time + "", PumpkinAppGlobal.teen_mode_limit_time + "");
        supportTipDialog = new SupportYoungModelTipDialog(this, js);
        long YOUNG_MODEL_PLAY_Exit_TIME = SPUtils.getInstance().getLong("YOUNG_MODEL_PLAY_Exit_TIME");
        // Daily reset: when the stored YOUNG_MODEL_PLAY_Exit_TIME falls on another day than the
        // server-verified current time, YOUNG_MODEL_PLAY_TIME is zeroed, so the limit counts per
        // day rather than in total.
        if (!TimeUtil.isSameDayOfMillis(DateTools.getServerVerifyTimeMillis(), YOUNG_MODEL_PLAY_Exit_TIME)){
            SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_TIME",0);
        }
        youngModelPlayTime = SPUtils.getInstance().getLong("YOUNG_MODEL_PLAY_TIME");
        // The stored play time is compared with the limit multiplied by 60; with a limit of 40 the
        // dialog appears once the stored value reaches 2400, and it is not shown a second time
        // while already visible.
        if (youngModelPlayTime >= PumpkinAppGlobal.teen_mode_limit_time * 60) {
            if (!supportTipDialog.isShowing()) {
                supportTipDialog.show();
            }
        }
        // Play records are refetched only with a network, and then only after returning from the
        // player (isEnterPlay) or when at least 600000 ms have passed since the last fetch.
        // lastPlayRequestTime starts at 0, so the first resume always qualifies; a last fetch at
        // 1000000 and a resume at 1500000 give 500000, below the interval, so nothing is requested
        // unless isEnterPlay is set. pageIndex is also reset here, which affects later home
        // requests.
        if (NetworkUtil.isNetworkAvailable(this)) {
            currentTime = System.currentTimeMillis();
            if (PumpkinGlobal.getInstance().isEnterPlay || (currentTime - lastPlayRequestTime) >= PLAY_RECORD_REFRESH_INTERVAL) {
                //播放器页面返回来刷新列表
                PumpkinGlobal.getInstance().isEnterPlay = false;
                //更新播放记录
                pageIndex = 0;
                requestPlayRecord();
                lastPlayRequestTime = currentTime;
            }
        }

        // Starts a 5000 ms timer through TimerUtil with a new HomeTimerCallback on every resume.
        TimerUtil.timer(5 * 1000, new HomeTimerCallback(this));
    }
    /**
     * 更新UI
     * */
    @Override
    public void update(Observable o, Object arg) {
        // Runs on whichever thread notifies the observable; the payload is stored and
        // MSG_PREVUE_UPDATE is posted so column data is edited on the handler's looper. A null
        // observable is ignored, and arg must be a PrevueMessageInfo or the cast throws
        // ClassCastException.
        if (o != null) {
            prevueMessageInfo = (PrevueObservable.PrevueMessageInfo) arg;
            handler.sendEmptyMessage(MSG_PREVUE_UPDATE);
        }
    }

    /**
     * 初始化刷新下拉刷新样式，以及空视图和错误视图
     */
    private void initViews() {
        recyclerView = findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        titleLayout = (RelativeLayout) findViewById(R.id.layout_home_title);
        titleHeight = getResources().getDimension(R.dimen.base_dimen_88);

        exitYoungModelBtn = (LinearLayout) findViewById(R.id.ll_home_exit_young_model);
        // The exit button is always visible in this mode; its tap is handled in onClick.
        exitYoungModelBtn.setOnClickListener(this);
        exitYoungModelBtn.setVisibility(View.VISIBLE);
        inflater = LayoutInflater.from(this);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        // Inflated with a null parent, so it is not attached here; it joins the list only through
        // wrapperAdapter.addHeaderView further down.
        head = inflater.inflate(R.layout.layout_home_daily_recommend, null);
        posterLayout = (RelativeLayout) head.findViewById(R.id.rl_daily_poster);
        posterLayout.setOnClickListener(this);
        posterImage = (ImageView) head.findViewById(R.id.image_daily_poster);
        movieNameImage = (ImageView) head.findViewById(R.id.image_daily_movie_name);
        movieNameText = (TextView) head.findViewById(R.id.text_daily_movie_name);
        detailText = (TextView) head.findViewById(R.id.text_daily_movie_detail);
        watchingFocusLayout = (LinearLayout) head.findViewById(R.id.ll_watching_focus);
        watchingFocusImage = (ImageView) head.findViewById(R.id.image_watching_focus);
        watchingFocusText = (TextView) head.findViewById(R.id.text_watching_focus);
        playLayout = (LinearLayout) head.findViewById(R.id.layout_daily_play);
        playLayout.setOnClickListener(this);
        collectLayout = (LinearLayout) head.findViewById(R.id.layout_daily_collect);
        collectLayout.setOnClickListener(this);
        collectImage = (ImageView) head.findViewById(R.id.image_daily_collect);
        collectText = (TextView) head.findViewById(R.id.text_daily_collect);
        previewTitleText = (TextView) head.findViewById(R.id.text_home_preview_title);
        previewRecyclerView = (RecyclerView) head.findViewById(R.id.recycler_home_preview);
        // The trailer strip scrolls horizontally, and HomeScrollListener receives this same
        // manager.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        previewRecyclerView.setLayoutManager(linearLayoutManager);
        previewRecyclerView.addOnScrollListener(new HomeScrollListener(this,linearLayoutManager));

        // The column adapter is wrapped so the header can sit above the columns; the wrapper, not
        // columnAdapter, is what the list uses and what refreshAdapter notifies.
        columnAdapter = new YoungModelColumnAdapter(this);
        wrapperAdapter = new LRecyclerViewAdapter(columnAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        layoutManager = new WrapContentLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //每日推荐布局，全屏显示，所以宽度为屏幕宽。
        posterWidth = ScreenUtils.getScreenWidth(this);
        // The poster spans the longer screen side, so a 1200 x 1920 screen gives posterWidth 1920
        // whichever side the width query returns.
        if (ScreenUtils.getScreenWidth(this)<ScreenUtils.getScreenHeight(this)){
            posterWidth = ScreenUtils.getScreenHeight(this);
        }

        //高度按比例缩放，比例为490/944.
        posterHeight = posterWidth * 490/944;
        //设置布局高度
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(posterWidth,posterHeight);
        // posterHeight is posterWidth * 490 / 944 in integer math with the multiplication first:
        // 1920 * 490 = 940800, divided by 944 gives 996 after truncation. These params replace
        // whatever the layout file set for the poster.
        posterLayout.setLayoutParams(layoutParams);

        recyclerView.setRefreshProgressStyle(0);//设置下拉刷新样式
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);//设置下拉刷新箭头
        wrapperAdapter.addHeaderView(head);

        // Pull-to-refresh and load-more are delegated to listener classes built with this
        // activity; setRefreshing(true) is called only after both are attached.
        recyclerView.setOnRefreshListener(new HomeRefreshListener(this));
        recyclerView.setOnLoadMoreListener(new HomeLoadMoreListener(this)
        );
        recyclerView.setRefreshing(true);
        recyclerView.setLScrollListener(new HomeRecyclerScrollListener(this));
        // Safe to reach here only because onCreate created checkEquipmentsDialog before calling
        // initViews.
        checkEquipmentsDialog.setOnJumpHomePageListener(new HomeJumpListener(this));
    }

    /**
     * 从网络请求青少年模式首页数据
     */
    final void requestHome() {
        // Requests one page of the teen-mode home using the current pageIndex and PAGE_SIZE;
        // HomeDataCallback receives the outcome.
        RequestManager.get_teenager_home("app://vod.example/epg/home/index", pageIndex, PAGE_SIZE, "TEENAGER_PAGE", new HomeDataCallback(this));
    }
    private long lastPlayRequestTime = 0;
    private long currentTime = 0;
    /**
     * 从网络请求用户最近的观看记录前 RECORD_PAGE_SIZE 条数据
     */
    final void requestPlayRecord() {
        // Always asks for the first page with RECORD_PAGE_SIZE (50) records, independent of
        // pageIndex, unlike requestHistoryList, which pages one history column with PAGE_SIZE.
        RequestManager.user_movie_play_record("app://vod.example/epg/home/index", 1, RECORD_PAGE_SIZE, new HomeHistoryCallback(this));
    }

    /**
     * 请求每日推荐跟预告片
     */
    final void requestDailyAndPrevue() {
        RequestManager.get_daily_and_prevue("app://vod.example/epg/home/index", new HomeDailyPrevueCallback(this));
    }

    /**
     * Fills the header from the daily and trailer payload. A null or empty list changes nothing,
     * so the header keeps what an earlier bind put there. Entries with category_type 6 provide the
     * recommendation and entries with 7 the trailers; when several share a type, the last one
     * wins.
     */
    private void  bindDailyAndPrevue(List<HomeDailyAndPrevueEntity> dailyAndPrevueList) {
        if (dailyAndPrevueList != null && dailyAndPrevueList.size() != 0) {
            for (int i = 0; i < dailyAndPrevueList.size(); i++) {
                int category_type = dailyAndPrevueList.get(i).category_type;
                if (category_type == 6) {
                    dailyEntity = dailyAndPrevueList.get(i);
                    recommendList = dailyEntity.contents;
                }
                if (category_type == 7) {
                    prevueEntity = dailyAndPrevueList.get(i);
                    if (prevueEntity != null){
                        previewTitleText.setText(prevueEntity.category_name);
                    }
                    prevueList = prevueEntity.contents;
                }
            }
            //每日推荐数据具体赋值
            if (recommendList!=null&& recommendList.size()>0){
                dailyRecommend = recommendList.get(0);
                String posterUrl = dailyRecommend.movie_image_url;
                if (!TextUtils.isEmpty(posterUrl)){
                    // The placeholders become the poster's pixel size, so with the sizes traced in
                    // initViews a URL containing <width> and <height> receives 1920 and 996.
                    posterUrl = posterUrl.replace("<width>", String.valueOf(posterWidth)).replace("<height>", String.valueOf(posterHeight));
                    RequestOptions options = new RequestOptions();
                    // The same default drawable serves as placeholder and as error image, and an
                    // empty URL sets it directly.
                    options.placeholder(R.drawable.home_daily_recommend_defult);
                    options.error(R.drawable.home_daily_recommend_defult);
                    Glide.with(this).load(posterUrl).apply(options).into(posterImage);
                }else {
                    posterImage.setImageResource(R.drawable.home_daily_recommend_defult);
                }
                // The name artwork URL gets the pixel sizes of base_dimen_800 and base_dimen_130;
                // with no artwork string, movieNameImage keeps whatever it showed before.
                if (!TextUtils.isEmpty(dailyRecommend.movie_name_pic_str)){
                    int nameWidth = (int)(PumpkinGlobal.getInstance().mContext.getResources().getDimensionPixelOffset(R.dimen.base_dimen_800));
                    int nameHeight = (int)(PumpkinGlobal.getInstance().mContext.getResources().getDimensionPixelOffset(R.dimen.base_dimen_130));
                    String nameUrl = dailyRecommend.movie_name_pic_str.replace("<width>", String.valueOf(nameWidth)).replace("<height>", String.valueOf(nameHeight));
                    Glide.with(this).load(nameUrl).transition(new DrawableTransitionOptions().crossFade()).into(movieNameImage);
                }
                movieNameText.setText(dailyRecommend.movie_name);

                // The watching-focus row is hidden on every bind in this mode.
                watchingFocusLayout.setVisibility(View.GONE);

                // The detail text becomes visible only when a description exists; an empty one
                // leaves its visibility and text as they were.
                if (!TextUtils.isEmpty(dailyRecommend.movie_desc)){
                    detailText.setVisibility(View.VISIBLE);
                    detailText.setText(dailyRecommend.movie_desc);
                }
                // is_user_favorite of 1 shows the filled icon and any other value the outline;
                // collectState mirrors the icon so the collect click knows which way to toggle.
                int isFavorite = dailyRecommend.is_user_favorite;
                if (isFavorite == 1){
                    collectImage.setImageResource(R.drawable.icon_home_daily_collect_success);
                    collectState = 1;
                }else {
                    collectImage.setImageResource(R.drawable.icon_home_daily_collect);
                    collectState = 0;
                }
            }


            // The trailer title and strip are shown only when prevueList has items.
            if (prevueList ==null||prevueList.size() ==0){
                previewTitleText.setVisibility(View.GONE);
                previewRecyclerView.setVisibility(View.GONE);
            }else {
                previewTitleText.setVisibility(View.VISIBLE);
                previewRecyclerView.setVisibility(View.VISIBLE);
            }
            // A new adapter and click listener are created on every bind, even when prevueList is
            // null.
            final HomeDailyRecommendAdapter previewAdapter = new HomeDailyRecommendAdapter(this,prevueList);
            previewRecyclerView.setAdapter(previewAdapter);
            previewAdapter.setOnHomePreviewItemClick(new HomePreviewClickListener(this));
        }
    }

    /**
     * 加载缓存的首页数据，没有缓存时显示空视图
     */
    private void loadCachedHome() {
        // Returns before touching the cache, the columns or the empty view.
        if (isDeviceLimit) {
            return;
        }
        // The cached HomeResult is stored under HOME_LISTVIEW_DATE; when present, its content is
        // filtered by DataUtils.onlyShowMovieAndSerialAndSpecial into homeEntities.
        HomeResult homeResult = (HomeResult) SPUtils.getInstance().readObject("HOME_LISTVIEW_DATE");
        if (homeResult != null && !homeResult.equals("")) {
            homeEntities = DataUtils.onlyShowMovieAndSerialAndSpecial(homeResult.content);
            // The column load is posted before the header bind; MSG_SHOW_DAILY_AND_PREVUE binds
            // whatever dailyAndPrevueList already holds, which this method does not change.
            handler.sendEmptyMessage(MSG_LOAD_HOME_DATA);
            handler.sendEmptyMessage(MSG_SHOW_DAILY_AND_PREVUE);
        } else {
            // Without a cache the list falls back to emptyView.
            recyclerView.setEmptyView(emptyView);
        }
    }

    final void refreshAdapter() {
        // Notifies the wrapper so header and columns rebind together; single-row updates use
        // notifyItemChanged in the handler instead.
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * 统计首页可见的影片并上报日志，内容与上次相同时不再上报
     */
    final void pushLogData() {
        // Any exception during collection, for instance an index outside prevueList or a null
        // header entity, is caught and only logged, so a failed push never reaches the scroll
        // listener that triggers it.
        try {
            // Adapter positions are shifted down by two for the first row and by one for the last,
            // then clamped at 0. Example: first visible 0 and last visible 3 give firstRow 0 and
            // lastRow 2; the header branch logs the recommendation (2 < 3) and the trailers, and
            // the row loop covers rows 0 and 1, since lastRow is exclusive.
            int firstRow = layoutManager.findFirstVisibleItemPosition() - 2;
            int lastRow = layoutManager.findLastVisibleItemPosition() - 1;
            BelrafenLogUtil.e("home_log_tag", "start------" + firstRow + "---end---" + lastRow);
            // Logging waits until at least one log entry and one home column exist.
            if (logEntities.size() != 0 && homeEntities != null && homeEntities.size() != 0) {
                BelrafenLogUtil.d("home_log_tag", " pushLogData continue");
                logBuilder.setLength(0);
                if (firstRow < 0) {
                    firstRow = 0;
                }
                if (lastRow < 0) {
                    lastRow = 0;
                }
                //头布局(每日推荐与预告片)可见
                if (lastRow < 4) {
                    if (lastRow < 3) {
                        // Each entry has the form id##index##type followed by a comma; the comma
                        // after the last entry is stripped before sending.
                        logBuilder.append(dailyRecommend.movie_id + "##" + dailyRecommend.movie_index + "##" + dailyEntity.category_type + ",");
                    }
                    // Trailer entries are taken from prevueList indexes previewStartIndex up to
                    // the strip's count of attached child views.
                    int childCount = previewRecyclerView.getChildCount();
                    for (int index = previewStartIndex; index < childCount; index++) {
                        logBuilder.append(prevueList.get(index).trailler_movieId + "##" + prevueList.get(index).movie_index + "##"
                                + prevueEntity.category_type + ",");
                    }
                }
                // Rows index both dataList and logEntities, so the two lists must stay in the same
                // order for entries to match their columns.
                List<HomeEntity> dataList = columnAdapter.getDataList();
                BelrafenLogUtil.d("home_log_tag", "allList.size()---" + dataList.size());
                for (int row = firstRow; row < lastRow; row++) {
                    if (row < logEntities.size()) {
                        // The column loop below treats lineEnd as exclusive, so a row with start 0
                        // and end 4 logs items 0 to 3.
                        int lineStart = logEntities.get(row).getStart();
                        int lineEnd = logEntities.get(row).getEnd();
                        HomeEntity rowEntity = dataList.get(row);
                        BelrafenLogUtil.d("home_log_tag", "---系列名字--->" + rowEntity.category_name
                                + "\n---type--->" + rowEntity.category_type);
                        // Row 0 is treated as the history row and every other row as a content
                        // row.
                        if (row != 0) {
                            BelrafenLogUtil.d("home_log_tag", "defalut");
                            BelrafenLogUtil.d("home_log_tag", "lineStart---" + lineStart + "----lineEnd----" + lineEnd);
                            for (int column = lineStart; column < lineEnd; column++) {
                                if (rowEntity.contents != null && rowEntity.contents.size() > 0) {
                                    HomeEntity.HomeDetailEntity detail = rowEntity.contents.get(column);
                                    // An item is identified by its movie_id when non-zero,
                                    // otherwise by a non-empty category_id, otherwise by a
                                    // non-empty prevue_id; items with none of these add nothing.
                                    if (detail.movie_id != 0) {
                                        if (rowEntity.category_type == 11) {
                                            logBuilder.append(detail.movie_id + "##" + detail.movie_index + "##11,");
                                            BelrafenLogUtil.d("home_log_tag", rowEntity.category_name + detail.movie_id
                                                    + "##" + detail.movie_index + "##11,");
                                        } else {
                                            logBuilder.append(detail.movie_id + "##" + detail.movie_index + "##"
                                                    + rowEntity.category_type + ",");
                                            BelrafenLogUtil.d("home_log_tag", rowEntity.category_name + detail.movie_id
                                                    + "##" + detail.movie_index + "##" + rowEntity.category_type + ",");
                                        }
                                    } else if (detail.category_id != null && !detail.category_id.equals("")) {
                                        logBuilder.append(detail.category_id + "##" + detail.category_index + "##"
                                                + rowEntity.category_type + ",");
                                        BelrafenLogUtil.d("home_log_tag", rowEntity.category_name + detail.category_id
                                                + "##" + detail.category_index + "##" + rowEntity.category_type + ",");
                                    } else if (detail.prevue_id != null && !detail.prevue_id.equals("")) {
                                        logBuilder.append(detail.prevue_id + "##" + detail.movie_index + "##"
                                                + rowEntity.category_type + ",");
                                        BelrafenLogUtil.d("home_log_tag", rowEntity.category_name + detail.prevue_id
                                                + "##" + detail.movie_index + "##" + rowEntity.category_type + ",");
                                    }
                                }
                            }
                        } else {
                            //第一行为观看记录
                            for (int column = lineStart; column < lineEnd; column++) {
                                if (rowEntity.historyList != null && rowEntity.historyList.size() > 0) {
                                    History history = rowEntity.historyList.get(column);
                                    logBuilder.append(history.movie_id + "##" + history.movie_index + "##1,");
                                }
                            }
                        }
                    }
                }
                if (logBuilder.length() > 0) {
                    // deleteCharAt trims the builder itself, so the debug line below prints the
                    // same trimmed text that is compared and sent.
                    String logContent = logBuilder.deleteCharAt(logBuilder.length() - 1).toString();
                    BelrafenLogUtil.d("home_log_tag", "ready to push log content:" + logBuilder);
                    // An unchanged view, such as scrolling within the same rows, sends nothing;
                    // new content is sent as action H71 and remembered in lastLogContent, which
                    // starts empty, so the first non-empty content is always sent.
                    if (logContent.equals(lastLogContent)) {
                        BelrafenLogUtil.d("home_log_tag", "log is same,return");
                    } else {
                        VCLogGlobal.getInstance().setActionLog("H71", logContent);
                        BelrafenLogUtil.d("home_log_tag", "log push success");
                        lastLogContent = logContent;
                    }
                }
            } else {
                BelrafenLogUtil.d("home_log_tag", " pushLogData return");
            }
        } catch (Exception e) {
            BelrafenLogUtil.d("home_log_tag", "---push log exception--->" + e.toString());
        }
    }


    /**
     * Adds a page of columns through ListBaseAdapter.addAll and raises loadedCount by its size:
     * after a reset, a page of 20 columns gives 20.
     */
    private void appendHomeEntities(final List<HomeEntity> homeEntities) {
        columnAdapter.addAll(homeEntities);
        loadedCount += homeEntities.size();
    }


    /**
     * Pages items inside one column: categoryId here is that column's id and shadows the "-24"
     * field, entityIndex and title are passed through to the request, and HomeListCallback
     * receives the column's adapter. When PumpkinAppGlobal.RED_SEARCH is set, "white_list_type" is
     * sent as an extra argument, otherwise an empty string.
     */
    final void requestHomeMovieList(final String categoryId,
                                    final int pageIndex,
                                    final int entityIndex,
                                    final String title,
                                    final HomeProductsRecyclerAdapter adapter) {
        RequestManager.get_home_movie_list("app://vod.example/epg/home/index", categoryId, pageIndex, PAGE_SIZE,
                entityIndex, title, PumpkinAppGlobal.RED_SEARCH ? "white_list_type" : "", new HomeListCallback(this,  adapter));
    }

    /**
     * Favorite and history columns page with PAGE_SIZE through callbacks that receive the adapter
     * of the column being scrolled.
     */
    final void requestFavoriteList(final int pageIndex, final HomeProductsRecyclerAdapter adapter) {
        RequestManager.user_movie_favorite("app://vod.example/epg/home/index", pageIndex, PAGE_SIZE, new HomeFavoriteCallback(this, adapter));
    }

    final void requestHistoryList(int pageIndex, final HomeProductsRecyclerAdapter adapter) {
        RequestManager.user_movie_play_record("app://vod.example/epg/home/index", pageIndex, PAGE_SIZE, new HomeHistoryAdapterCallback(this, adapter));
    }

    /**
     * Adapter for the vertical list of columns; each row binds one HomeEntity into a title bar and
     * a horizontal item list. activity refers to the enclosing instance.
     */
    class YoungModelColumnAdapter extends ListBaseAdapter<HomeEntity> {
        final YoungModelHomeActivity activity = YoungModelHomeActivity.this;
        private LayoutInflater inflater;
        private Context mContext;

        public YoungModelColumnAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            mContext = context;
        }

        /**
         * 清空数据
         */
        public void cleanData() {
            // Empties the backing list without any notification; MSG_LOAD_HOME_DATA calls
            // refreshAdapter later in the same case.
            mDataList.clear();
        }
        @Override
        public int getItemViewType(int position) {
            // Only delegates, so all rows share one view type and one holder class.
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            YoungModelColumnViewHolder itemHolder = (YoungModelColumnViewHolder) holder;
            // Positions beyond the data list, and null entries, leave the holder as it was.
            if (position < mDataList.size()) {
                HomeEntity dataBean = mDataList.get(position);
                if (mDataList.size() > 0 && dataBean != null) {
                    // Each bind creates a new horizontal layout manager and a new
                    // HomeProductsRecyclerAdapter for the row, so a recycled holder never keeps
                    // the items of the row it showed before.
                    final WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    itemHolder.recyclerView.setLayoutManager(manager);
                    itemHolder.recyclerView.setHasFixedSize(true);
                    String itemCategoryId = dataBean.category_id;
                    if (itemCategoryId == "-14") {
                        itemHolder.titleText.setText(PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.movie_history));
                    } else {
                        itemHolder.titleText.setText(dataBean.category_name);
                    }
                    if (mDataList != null && position >= 0 && position < mDataList.size() && mDataList.size() > 0) {
                        final HomeProductsRecyclerAdapter productsRecyclerAdapter = new HomeProductsRecyclerAdapter(mContext, dataBean);
                        // Taps on items inside the row come back to this activity through
                        // OnCinemavideoListener.
                        productsRecyclerAdapter.setGoToVideoPlayerListener(YoungModelHomeActivity.this);
                        itemHolder.recyclerView.setAdapter(productsRecyclerAdapter);
                        productsRecyclerAdapter.notifyDataSetChanged();
                        // Listeners from the row this holder showed before are removed first;
                        // otherwise a recycled holder would page both its old and its new column
                        // when scrolled. ColumnScrollListener gets the position, entity, adapter
                        // and holder of the current row.
                        itemHolder.recyclerView.clearOnScrollListeners();
                        itemHolder.recyclerView.addOnScrollListener(new ColumnScrollListener(this,manager,position,dataBean,productsRecyclerAdapter,itemHolder));
                    }
                    // The "more" entry is hidden for every type. Types 2 and 3 hide the title bar
                    // when the name is null or empty; type 10 still sets the all_tip text and an
                    // ActionLogClickListener on the hidden entry; any other type shows the title
                    // bar with the more text.
                    switch (dataBean.category_type) {
                        case 2:
                        case 3:
                            itemHolder.moreLayout.setVisibility(View.GONE);
                            String categoryName = dataBean.category_name;
                            if (categoryName == null || "".equals(categoryName)) {
                                itemHolder.topLayout.setVisibility(View.GONE);
                            } else {
                                itemHolder.topLayout.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 10:
                            itemHolder.moreLayout.setVisibility(View.GONE);
                            itemHolder.moreText.setText(getResources().getString(R.string.all_tip));
                            itemHolder.moreLayout.setOnClickListener(new ActionLogClickListener(this));
                            break;
                        default:
                            itemHolder.moreLayout.setVisibility(View.GONE);
                            itemHolder.topLayout.setVisibility(View.VISIBLE);
                            itemHolder.moreText.setText(getResources().getString(R.string.more));
                            break;
                    }
                   // The divider is hidden on every row.
                   itemHolder.lineView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent without attaching, so the parent's layout params apply and
            // the RecyclerView attaches the view itself.
            View view = inflater.inflate(R.layout.item_home, parent, false);
            return new YoungModelColumnViewHolder(view);
        }

        /**
         * Holds the views of item_home, looked up once per holder so binds do not search the view
         * tree again.
         */
        class YoungModelColumnViewHolder extends RecyclerView.ViewHolder {

            FrameLayout topLayout;
            TextView titleText;
            LinearLayout moreLayout;
            TextView moreText;
            RecyclerView recyclerView;
            View lineView;
            public YoungModelColumnViewHolder(View itemView) {
                super(itemView);
                topLayout = itemView.findViewById(R.id.top_rl);
                titleText = itemView.findViewById(R.id.title);
                moreLayout = itemView.findViewById(R.id.more);
                moreText = itemView.findViewById(R.id.txt_more);
                recyclerView = itemView.findViewById(R.id.viewpager);
                lineView =  itemView.findViewById(R.id.lineView);
            }
        }
    }

    /**
     * 首页消息处理，持有Activity的弱引用
     */
    class YoungModelHandler extends Handler {
        private WeakReference<YoungModelHomeActivity> activityRef;

        YoungModelHandler(YoungModelHomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final YoungModelHomeActivity activity = activityRef.get();
            switch (msg.what) {
                // Each case begins by removing queued messages of its own code, so a burst of
                // identical posts is handled once. arg1 carries the data position, which is
                // translated to a wrapper position before the row is rebound.
                case MSG_ITEM_CHANGED:
                    handler.removeMessages(MSG_ITEM_CHANGED);
                    final int pos = msg.arg1;
                    wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, pos));
                    break;
                case MSG_FOOTER_RESET:
                    handler.removeMessages(MSG_FOOTER_RESET);
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    refreshAdapter();
                    break;
                case MSG_HISTORY_CHANGED:
                    handler.removeMessages(MSG_HISTORY_CHANGED);
                    // The history column is merged only when the adapter already has columns;
                    // before the first load, MSG_LOAD_HOME_DATA adds it instead.
                    if (homeEntities == null || homeEntities.size() < 0 || columnAdapter == null || columnAdapter.getDataList() == null || columnAdapter.getDataList().size() <= 0) {
                        return;
                    }
                    if (historyList != null && historyList.size() > 0) {
                        boolean isHaveHistoryList = false;
                        for (HomeEntity homeEntity : columnAdapter.getDataList()) {
                            // equals is called on category_id, so every column must carry a
                            // non-null id. The matching column gets the new list and pageNum 0,
                            // and the row at data position 0 is rebound, since every history
                            // column is inserted at position 0.
                            if (homeEntity.category_id.equals("-14")) {
                                homeEntity.pageNum = 0;
                                homeEntity.historyList = historyList;
                                wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, 0));
                                isHaveHistoryList = true;
                            }
                        }
                        // With no history column yet, a new one with category_type 10 and page
                        // code X16 is inserted at the front.
                        if (!isHaveHistoryList) {
                            HomeEntity homeEntity = new HomeEntity();
                            homeEntity.category_id = "-14";
                            homeEntity.category_type = 10;
                            homeEntity.category_name = PumpkinGlobal.getInstance().mContext.getString(R.string.movie_history);
                            homeEntity.category_page_code = "X16";
                            homeEntity.historyList = historyList;
                            homeEntity.pageNum = 0;
                            columnAdapter.getDataList().add(0, homeEntity);
                            refreshAdapter();
                        }
                    } else {
                        // A null or empty history list clears the list of the "-14" column and
                        // removes that column.
                        HomeEntity clearEntity = null;
                        if (columnAdapter.getDataList() != null) {
                            for (HomeEntity homeEntity : columnAdapter.getDataList()) {
                                if (homeEntity.category_id.equals("-14")) {
                                    if (homeEntity.historyList != null) {
                                        homeEntity.historyList.clear();
                                        homeEntity.historyList = null;
                                    }
                                    clearEntity = homeEntity;
                                }
                            }
                            if (clearEntity != null) {
                                columnAdapter.getDataList().remove(clearEntity);
                            }
                        }
                        refreshAdapter();
                    }
                    break;
                case MSG_FAVORITE_CHANGED:
                    handler.removeMessages(MSG_FAVORITE_CHANGED);
                    if (homeEntities == null || homeEntities.size() < 0 || columnAdapter == null || columnAdapter.getDataList() == null || columnAdapter.getDataList().size() <= 0) {
                        return;
                    }
                    // The favorite column goes right after the history column: [history, A, B]
                    // becomes [history, favorite, A, B], and without history [A, B] becomes
                    // [favorite, A, B]. An existing favorite column gets the new list and the row
                    // at position 0 or 1 is rebound to match.
                    if (favoriteList != null && favoriteList.size() > 0) {
                        boolean isFavoriteList = false;
                        boolean isHistoryList = false;
                        for (HomeEntity homeEntity : columnAdapter.getDataList()) {
                            if (homeEntity.category_id.equals("-15")) {
                                homeEntity.favoriteList = favoriteList;
                                homeEntity.pageNum = 0;
                                isFavoriteList = true;
                            }
                            if (homeEntity.category_id.equals("-14")) {
                                isHistoryList = true;
                            }
                        }
                        if (!isFavoriteList) {
                            HomeEntity homeEntity = new HomeEntity();
                            homeEntity.category_id = "-15";
                            homeEntity.category_type = 20;
                            homeEntity.category_name = PumpkinGlobal.getInstance().mContext.getString(R.string.movie_collect);
                            homeEntity.category_page_code = "X17";
                            homeEntity.favoriteList = favoriteList;
                            homeEntity.pageNum = 0;
                            if (!isHistoryList) {
                                columnAdapter.getDataList().add(0, homeEntity);
                            } else {
                                columnAdapter.getDataList().add(1, homeEntity);
                            }
                            refreshAdapter();
                        } else {
                            if (!isHistoryList) {
                                wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, 0));
                            } else {
                                wrapperAdapter.notifyItemChanged(wrapperAdapter.getAdapterPosition(false, 1));
                            }
                        }
                    } else {
                        // A null or empty favorite list clears the list of the "-15" column and
                        // removes that column.
                        HomeEntity clearEntity = null;
                        if (columnAdapter.getDataList() != null) {
                            for (HomeEntity homeEntity : columnAdapter.getDataList()) {
                                if (homeEntity.category_id.equals("-15")) {
                                    if (homeEntity.favoriteList != null) {
                                        homeEntity.favoriteList.clear();
                                        homeEntity.favoriteList = null;
                                    }
                                    clearEntity = homeEntity;
                                }
                            }
                            if (clearEntity != null) {
                                columnAdapter.getDataList().remove(clearEntity);
                            }
                        }
                        refreshAdapter();
                    }
                    break;
                // Appends the page held in homeEntities; a pull-to-refresh in progress clears the
                // columns and loadedCount first so the page replaces them, and the footer returns
                // to its normal state afterwards.
                case MSG_LOAD_MORE_DATA:
                    handler.removeMessages(MSG_LOAD_MORE_DATA);
                    //列表刷新时加载更多数据，先清空父Adapter
                    if (refreshing) {
                        columnAdapter.clear();
                        loadedCount = 0;
                    }
                    if (homeEntities != null && homeEntities.size() > 0) {
                        appendHomeEntities(homeEntities);
                    }
                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                    }
                    for (int i = 0; i < homeEntities.size(); i++) {
                        // Each appended column gets a log entry at the end of logEntities, matching
                        // where the column is appended in the adapter.
                        logEntities.add(new HomeIndexLogEntity());
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    break;
                // A failed pull-to-refresh empties the columns and, on the first page, shows the
                // cache or the empty view; any other failure falls back only when no columns
                // exist, keeping columns already shown.
                case MSG_REFRESH_FAILED:
                    handler.removeMessages(MSG_REFRESH_FAILED);
                    recyclerView.refreshComplete();
                    if (refreshing) {
                        refreshing = false;
                        columnAdapter.clear();
                        if (pageIndex == 0) {
                            loadCachedHome();
                        }
                    } else {
                        if (columnAdapter.getDataList() == null || columnAdapter.getDataList().size() <= 0) {
                            if (pageIndex == 0) {
                                loadCachedHome();
                            }
                            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                        }
                    }
                    refreshAdapter();
                    break;
                // First-page load. Favorite is inserted at 0 and then history at 0, so the order
                // becomes [history, favorite, home columns]; three home columns with both lists
                // present give five rows. The extra columns are added only when homeEntities has
                // items.
                case MSG_LOAD_HOME_DATA:
                    handler.removeMessages(MSG_LOAD_HOME_DATA);
                    columnAdapter.cleanData();
                    loadedCount = 0;
                    if (homeEntities != null && homeEntities.size() > 0) {
                        if (favoriteList != null && favoriteList.size() > 0) {
                            HomeEntity favoriteEntity = new HomeEntity();
                            favoriteEntity.category_id = "-15";
                            favoriteEntity.category_type = 20;
                            favoriteEntity.category_name = PumpkinGlobal.getInstance().mContext.getResources().getString(R.string.movie_collect);
                            favoriteEntity.category_page_code = "X17";
                            favoriteEntity.favoriteList = favoriteList;
                            homeEntities.add(0, favoriteEntity);
                        }
                        if (historyList != null && historyList.size() > 0) {
                            HomeEntity historyEntity = new HomeEntity();
                            historyEntity.category_id = "-14";
                            historyEntity.category_type = 10;
                            historyEntity.category_name = PumpkinGlobal.getInstance().mContext.getString(R.string.movie_history);
                            historyEntity.category_page_code = "X16";
                            historyEntity.historyList = historyList;
                            homeEntities.add(0, historyEntity);
                        }
                        if (homeEntities != null) {
                            if (refreshRequested) {
                                columnAdapter.clear();
                                columnAdapter.setDataList(homeEntities);
                            } else {
                                appendHomeEntities(homeEntities);
                            }
                        }
                    }
                    // Log entries are inserted at the front, one per entry of homeEntities, the
                    // added history and favorite columns included.
                    for (int i = 0; i < homeEntities.size(); i++) {
                        logEntities.add(i, new HomeIndexLogEntity());
                    }
                    if (refreshing) {
                        refreshing = false;
                        recyclerView.refreshComplete();
                    }
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                    refreshAdapter();
                    // After a button-triggered refresh the flag is cleared and the pull indicator
                    // is started on the list.
                    if (refreshRequested) {
                        refreshRequested = false;
                        recyclerView.setRefreshing(true);
                    }
                    break;
                case MSG_SHOW_DAILY_AND_PREVUE:
                    // Binds the header from dailyAndPrevueList on the handler's looper.
                    handler.removeMessages(MSG_SHOW_DAILY_AND_PREVUE);
                    bindDailyAndPrevue(dailyAndPrevueList);
                    break;
                // End of data: when no refresh is in progress the footer switches to TheEnd, given
                // (pageIndex + 1) * PAGE_SIZE as the item count, for instance 20 on page 0.
                case MSG_LOAD_END:
                    handler.removeMessages(MSG_LOAD_END);
                    if (activity == null) {
                        return;
                    }
                    recyclerView.refreshComplete();
                    if (refreshing) {
                        refreshing = false;
                        refreshAdapter();
                    } else {
                        refreshAdapter();
                        RecyclerViewStateUtils.setFooterViewState(YoungModelHomeActivity.this, recyclerView, (pageIndex + 1) * PAGE_SIZE, LoadingFooter.State.TheEnd, null);
                    }
                    break;
                case MSG_PREVUE_UPDATE:
                    // Walks columns of category_type 5 and matches each item's prevue_id, which
                    // must be non-null, against the notified movie id; status 0 marks the item
                    // reserved and 666 cancelled, other statuses change nothing but still rebind.
                    // The row is rebound with the payload "update" at index i of homeEntities, and
                    // an empty movie id is ignored.
                    for (int i = 0; i < homeEntities.size(); i++) {
                        HomeEntity homeEntity = homeEntities.get(i);
                        if (homeEntity.category_type == 5) {
                            List<HomeEntity.HomeDetailEntity> contentsEntities = homeEntity.contents;
                            for (int j= 0;j<contentsEntities.size();j++){
                                if (prevueMessageInfo != null && !prevueMessageInfo.getMovieID().equals("")) {
                                    if (contentsEntities.get(j).prevue_id.equals(prevueMessageInfo.getMovieID())) {
                                        if (prevueMessageInfo.getStatus() == 0) {
                                            contentsEntities.get(j).movie_reservation_status = 1;//已预约
                                        } else if (prevueMessageInfo.getStatus() == 666) {
                                            contentsEntities.get(j).movie_reservation_status = 0;//取消预约
                                        }
                                        columnAdapter.notifyItemChanged(i, "update");
                                    }
                                }
                            }
                        }
                    }
                    break;
                case MSG_EXIT_TIMEOUT:
                    // Arrives 2000 ms after the first back press; clearing the flag means the next
                    // press shows the hint again instead of exiting.
                    handler.removeMessages(MSG_EXIT_TIMEOUT);
                    exitPressedOnce = false;

                    break;
            }
        }
    }
    /**
     * Created in onCreate; initViews attaches HomeJumpListener to it.
     */
    CheckEquipmentsDialog checkEquipmentsDialog;

    /**
     * Rebuilt on each onResume with the current limit text.
     */
    private SupportYoungModelTipDialog supportTipDialog;//支持青少年模式弹窗

    /**
     * Read from YOUNG_MODEL_PLAY_TIME on each resume, after the daily reset.
     */
    private long youngModelPlayTime;
    /**
     * 上次上报的首页日志内容
     */
    private String lastLogContent = "";

    /**
     * 青少年模式下首页轮播图点击事件
     */
    @Override
    public void bannerOnClickListener(String categoryName,String movieId, int specialType, String index) {
        // Returns without navigating or logging when ResumeCheckUtil.checkTag reports true for
        // "YoungModelHome"; the same gate guards every click handler in this activity.
        if (ResumeCheckUtil.checkTag("YoungModelHome")){
            return;
        }
        // Types below 3 open the detail screen, which needs movieId as a decimal integer, since
        // Integer.valueOf throws NumberFormatException otherwise; types 3 and 4 treat movieId as a
        // category id for the classify screen. Any other type navigates nowhere, yet H17 is still
        // logged.
        if (specialType < 3) {//跳转影片详情
            Intent intent = new Intent(this, NewMovieDetailActivity.class);
            intent.putExtra("MOVIE_ID", Integer.valueOf(movieId));
            intent.putExtra("MOVIE_TYPE", specialType);
            intent.putExtra("CATEGORY_ID", "-16");
            intent.putExtra("MOVIE_POSITION", index);//点击位置
            intent.putExtra("FROM_PAGE_CODE","X3");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else if ((specialType == 3 || specialType == 4)) {  //跳转列表
            Intent intent = new Intent(this, MovieClassifyActivity.class);
            intent.putExtra("CATEGORY_ID", movieId);
            intent.putExtra("CATEGORY_NAME", categoryName);
            intent.putExtra("CATEGORY_OUTSIDE_ID", "-16");
            intent.putExtra("FROM_PAGE_CODE","X3");
            intent.putExtra("TO_PAGE_CODE","X5");
            startActivity(intent);
        }
        VCLogGlobal.getInstance().setActionLog("H17",""+movieId,index);
    }

    /**
     * 青少年模式下点击内容跳转影片详情
     * @see OnCinemavideoListener
     */
    @Override
    public void gotoCinemaVideoListener(String categoryId, int movieId, int movieType, String index) {
        // Opens the detail screen with the caller's category id and position; unlike the banner
        // click, nothing is logged here.
        if (ResumeCheckUtil.checkTag("YoungModelHome")){
            return;
        }
        Intent intent = new Intent(this, NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("MOVIE_POSITION", index);//点击位置
        intent.putExtra("FROM_PAGE_CODE","X3");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * 进入到预告片详情页面
     * @see OnCinemavideoListener
     */
    @Override
    public void gotoPrevueDetailListener(String prevue_id, String categoryId,String index) {
        if (ResumeCheckUtil.checkTag("YoungModelHome")){
            return;
        }
        // H48 is logged with the trailer id and position before the trailer screen is started.
        VCLogGlobal.getInstance().setActionLog("H48",prevue_id,index);
        //进入预告片详情页面
        Intent intent = new Intent(this, PrevueDetailActivity.class);
        intent.putExtra("MOVIE_ID", prevue_id);
        intent.putExtra("CATEGORY_ID", categoryId);
        startActivity(intent);
    }

    /**
     * 点击播放记录跟收藏记录跳转影片详情并统计
     * @see OnCinemavideoListener
     */
    @Override
    public void historyAndCollectToCinemaListener(String categoryId, int movieId, int movieType, String index) {
        if (ResumeCheckUtil.checkTag("YoungModelHome")){
            return;
        }
        Intent intent = new Intent(this, NewMovieDetailActivity.class);
        intent.putExtra("MOVIE_ID", movieId);
        intent.putExtra("MOVIE_TYPE", movieType);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("MOVIE_POSITION", index);
        intent.putExtra("FROM_PAGE_CODE","X3");
        //设置Activity的启动模式
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);

        // Only history clicks ("-14") log H8; favorite clicks ("-15") and other categories log
        // nothing. categoryId must be non-null, since equals is called on it.
        if (!categoryId.equals("-15")) {
            if (categoryId.equals("-14")) {
                VCLogGlobal.getInstance().setActionLog("H8",""+movieId,index);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first press shows the exit hint for 2000 ms and arms MSG_EXIT_TIMEOUT; a second
        // press before that message runs takes the exit branch.
        if (!exitPressedOnce) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            exitPressedOnce = true;
            handler.sendEmptyMessageDelayed(MSG_EXIT_TIMEOUT, 2000);
        } else {
            // Exit sequence: release the log module, finish through super, cancel a running
            // download, stop all activities, release UMShareAPI, call
            // DataUtils.getEndDownloadLogData, stop PCDN when enabled, call
            // MobclickAgent.onKillProcess, reapply mIsAutoLighting through setAutoLighting, wait
            // briefly for the executor pool, then kill the process.
            VCLogGlobal.getInstance().release(this);
            super.onBackPressed();
            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }
            exitPressedOnce = false;
            ToastUtil.cancelToast();
            //退出
            BaseApplication.StopAllActivity();
            UMShareAPI.get(YoungModelHomeActivity.this).release();
            //APP退出时需统计播放结束日志
            DataUtils.getEndDownloadLogData(null, "");
            MQTTClient mMQTT = null;
            if (PumpkinGlobal.getInstance() != null) {
                mMQTT = PumpkinGlobal.getInstance().mMQTT;
            }
            // Only InterruptedException is caught; it comes from awaitTermination, which blocks
            // this thread for at most 300 ms.
            try {
                //第三方PCDN停止
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    // PCDN is stopped and then exited, only when P2P_ENABLED equals 1.
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }
                MobclickAgent.onKillProcess(YoungModelHomeActivity.this);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                //关闭线程池,等待创建的线程结束,最多等待0.3秒
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Kills this process, so nothing after this line runs.
            Process.killProcess(Process.myPid());//手动杀死了APP
        }
    }

    @Override
    public void onClick(View view) {
        if (ResumeCheckUtil.checkTag("YoungModelHome")){
            return;
        }
        switch (view.getId()) {
            // Logs QCN18 and opens NoOpenYoungModelActivity with IS_OPEN_YOUNG_MODEL set to true.
            case R.id.ll_home_exit_young_model:
                VCLogGlobal.getInstance().setActionLog("QCN18");
                Intent intent = new Intent(this, NoOpenYoungModelActivity.class);
                intent.putExtra("IS_OPEN_YOUNG_MODEL",true);
                startActivity(intent);
                break;
            case R.id.btn_refresh:
                // Ignored while a button refresh is pending; otherwise, with a valid network,
                // hides the empty view and requests page 0, and the flag stays set until
                // MSG_LOAD_HOME_DATA clears it.
                if (!refreshRequested) {
                if (NetworkUtil.isNetworkValidate(this)) {
                    emptyView.setVisibility(View.GONE);
                    refreshRequested = true;
                    pageIndex = 0;
                    requestHome();
                } else {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                }
            }
                break;
            // H37 is logged even when offline, and the detail screen receives movie_index as its
            // CATEGORY_ID.
            case R.id.rl_daily_poster:
                if (dailyRecommend != null) {
                    VCLogGlobal.getInstance().setActionLog("H37",dailyRecommend.movie_id+"");
                    if (NetworkUtil.isConnectNetwork(this)) {
                        Intent intentD = new Intent(this, NewMovieDetailActivity.class);
                        intentD.putExtra("MOVIE_ID", dailyRecommend.movie_id);
                        intentD.putExtra("MOVIE_TYPE", dailyRecommend.movie_type);
                        intentD.putExtra("CATEGORY_ID", dailyRecommend.movie_index);
                        intentD.putExtra("FROM_PAGE_CODE", "X3");
                        intentD.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intentD);
                    } else {
                        ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    }
                }
                break;
            case R.id.layout_daily_play:
                // H35 is logged before the null check, so it is sent even when no recommendation
                // is loaded; any floating player is stopped before the full player starts.
                VCLogGlobal.getInstance().setActionLog("H35");
                if (dailyRecommend != null){
                    FloatPlayerService.stopPlayService(this);
                    Bundle bundle = new Bundle();
                    // For a series (movie_type 2), seasonId comes from local history; 0 means none
                    // is stored, and then the first listed season is used.
                    if (dailyRecommend.movie_type == 2) {//剧集
                        int seasonId = PumpkinGlobal.getInstance().mHistoryMovieOperator.getSeasonId(dailyRecommend.movie_id);
                        int playNum;
                        int episodeId = 0;
                        List<HomeDailyRecommendEntity.MovieSeasonListEntity> seasonList = dailyRecommend.movie_season_list;
                        if (seasonId == 0) {//本地观看记录为空，默认取第一季
                            if (seasonList != null && seasonList.size() > 0 && seasonList.get(0) != null) {
                                seasonId = seasonList.get(0).movie_id;
                                // getTeleplayIndex becomes a zero-based playNum, so an index of 3
                                // gives playNum 2, the third episode. episodeId is found only when
                                // the list has that many episodes, and it serves only the cache
                                // check.
                                playNum = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(seasonId) - 1;
                                List<HomeDailyRecommendEntity.MovieSeriesListEntity> series = seasonList.get(0).movie_series_list;
                                if (series != null && series.size() > playNum && series.get(playNum) != null) {
                                    episodeId = series.get(playNum).movie_id;
                                }
                            } else {
                                // Without a season list, playNum is 0 and seasonId stays 0.
                                playNum = 0;
                            }
                        } else {//本地有观看记录
                            playNum = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayIndex(seasonId) - 1;
                            if (seasonList != null && seasonList.size() > 0) {
                                // Searches for the season with the stored id; the last match wins,
                                // and seasonPos stays 0 when none matches, so the first season's
                                // episodes are used.
                                int seasonPos = 0;
                                for (int k = 0; k < seasonList.size(); k++) {
                                    if (seasonId == seasonList.get(k).movie_id) {
                                        seasonPos = k;
                                    }
                                }
                                List<HomeDailyRecommendEntity.MovieSeriesListEntity> series = seasonList.get(seasonPos).movie_series_list;
                                if (series != null && series.size() > playNum && series.get(playNum) != null) {
                                    episodeId = series.get(playNum).movie_id;
                                }
                            }
                        }
                        // When the episode, or the film in the branch below, is cached,
                        // VIDEO_PLAY_MOVIE_IS_CACHE is set to 1; otherwise the key is left out of
                        // the bundle.
                        if (DataUtils.isCacheTelePlay(seasonId, episodeId) != null) {
                            bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
                        }
                        bundle.putInt("VIDEO_PLAY_SEASON_ID", seasonId);
                        bundle.putInt("VIDEO_PLAY_PLAY_NUM", playNum);
                        bundle.putInt("VIDEO_PLAY_MOVIE_ID", dailyRecommend.movie_id);
                    } else {
                        if (DataUtils.isCacheMovie(dailyRecommend.movie_id) != null) {
                            bundle.putInt("VIDEO_PLAY_MOVIE_IS_CACHE", 1);
                        }
                        bundle.putInt("VIDEO_PLAY_MOVIE_ID", dailyRecommend.movie_id);
                    }
                    // categoryId here is the field "-24", the teen home category id.
                    bundle.putString("CATEGORY_ID", categoryId);
                    bundle.putString("FROM_PAGE_CODE", "X3");
                    bundle.putInt("MOVIE_TYPE", dailyRecommend.movie_type);
                    Intent playIntent = new Intent(this, PlayActivityNewPlayer.class);
                    playIntent.putExtras(bundle);
                    startActivity(playIntent);
                }else {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                }
                break;
            case R.id.layout_daily_collect://每日推荐收藏
                VCLogGlobal.getInstance().setActionLog("H36");
                // Network, dailyEntity and dailyRecommend are checked in turn; each failing check
                // shows a toast and ends the click before anything changes.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                if (dailyEntity == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                if (dailyRecommend == null) {
                    ToastUtil.showToast(R.string.text_wrong_data, 2000);
                    return;
                }
                PumpkinGlobal.getInstance().isClickCollect = true;
                try {
                    // collectState decides the direction: 0 saves the recommendation locally as a
                    // favorite and shows the filled icon, 1 deletes it by movie id and shows the
                    // outline. Icon and state change before the MQTT message is sent, and an
                    // exception while saving or sending is only printed, leaving the new state in
                    // place.
                    if (collectState == 0) {
                        collectImage.setImageResource(R.drawable.icon_home_daily_collect_success);
                        collectState = 1;
                        //收藏并保存到本地
                        Favorite favorite = DataUtils.getHomeDailyRecommendFavorite(dailyRecommend);
                        PumpkinGlobal.getInstance().mFavoriteMovieOperator.saveOrUpdateFavoriteInfo(favorite);
                    } else {//取消收藏
                        collectImage.setImageResource(R.drawable.icon_home_daily_collect);
                        collectState = 0;
                        PumpkinGlobal.getInstance().mFavoriteMovieOperator.deleteFavoriteInfoByTag(dailyRecommend.movie_id);
                    }
                    // The MQTT payload carries the user id, the IS_YOUNG_MODEL setting, the device
                    // id, the movie id, the new collectState as "0" or "1" and the app version;
                    // HomeMqttListener receives the outcome.
                    String message = MqttMessageFormat.collectionMovie(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                            SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"), UserInfoGlobal.getInstance().getmDeviceId(),
                            String.valueOf(dailyRecommend.movie_id), String.valueOf(collectState), AppUtil.getVersion(this));
                    //通过mqtt同步收藏状态
                    PumpkinGlobal.mMQTT.sendMqttMessage(message, MQTT.message_type.OPERATE, new HomeMqttListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

}
