/*
 * Shows a horizontally paged strip of trailer items and plays the chosen trailer in a VideoView
 * that lives inside the current row of the list. The presenter's category result fills both the
 * RecyclerView and the ViewPager and moves them to the movie named in the intent. When no play URL
 * is held yet, onResume asks the presenter for the current item's trailer URLs;
 * getTraillerPlayUrlSuccess picks one and passes it to DecodePlayUrlUtil together with the stored
 * timestamp and request time. startPreviewAt then plays playUrl in a row, and ProgressHandler
 * polls the position once a second into fields that the resume and logging code read.
 */
package com.belrafen.cinema.pad.activity.splendidpreview;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;
import cn.belrafen.vclog.logCollect.PlayerActionLogCollect;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.splendidpreview.adapter.SplendidPreviewAdapter;
import com.belrafen.cinema.pad.activity.splendidpreview.adapter.SplendidPreviewViewPagerAdapter;
import com.belrafen.cinema.pad.activity.splendidpreview.presenter.ISplendidPreviewPresenter;
import com.belrafen.cinema.pad.activity.splendidpreview.presenter.SplendidPreviewPresenterImpl;
import com.belrafen.cinema.pad.activity.splendidpreview.view.ISplendidPreviewView;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemEntity;
import com.belrafen.cinema.pad.entity.newhome.PreviewPlayListItemResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlInfo;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResultNew;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.cinema.pad.utils.NetworkConnectChangedReceiver;
import com.belrafen.cinema.pad.utils.ScalePageTransFormer;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.ViewPagerLayoutManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.view.customdialog.SplendidPreviewMobileNetDialog;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 精彩预告 播放页面
 */
public class SplendidPreviewActivity extends PumpkinBaseActivity implements View.OnClickListener, ISplendidPreviewView
{
    /**
     * VideoView of the row last started by startPreviewAt; it stays null until then, and onResume,
     * onStop and the refresh button act only on this one view.
     */
    VideoView videoView;
    /**
     * Hidden when playback starts or resumes, and shown again in onResume while the floating
     * player service is running.
     */
    ImageView coverView;//播放按钮图标
    ImageView closeButton;
    SplendidPreviewAdapter recyclerAdapter;
    /**
     * Created in initData only when a connection exists at startup, otherwise lazily by the
     * refresh button on cellular, so it can stay null.
     */
    SplendidPreviewMobileNetDialog mobileNetDialog;


    /**
     * Rebuilt from playList on every category result, replacing the previous adapter.
     */
    private SplendidPreviewViewPagerAdapter viewPagerAdapter;

    private ViewPagerLayoutManager layoutManager;

    private static final String TAG = "SplendidPreviewActivity";
    /**
     * An empty value makes onResume request trailer URLs instead of resuming; startPreviewAt
     * parses it, so it must be set before that call.
     */
    String playUrl;

    /**
     * Movie id from the intent, compared against each list item's movie id to choose the starting
     * position.
     */
    private String movieId;
    /**
     * Reported as the view source in the movie player log.
     */
    String categoryId;
    private boolean isHorizontal;//判断接口返回竖屏还是横屏
    /**
     * Kept after each URL result; savePlayerActionLog only reports success while it is non-null.
     */
    private List<TraillerPlayUrlInfo> trailerUrlList;//预告片播放地址列表

    // 当前播放的位置索引
    int currentIndex;
    /**
     * Last polled position in milliseconds; the refresh button treats 0 as nothing played yet and
     * reloads the list, and any other value is where resume seeks to.
     */
    int playPosition;//缓存上次播放位置
    /**
     * Passed through unchanged as the second argument of every getCategoryValueById request.
     */
    String tempIndex;
    boolean isReady;

    ISplendidPreviewPresenter presenter;
    ViewPager viewPager;
    /**
     * After a non-empty result this is the same list instance as movieList, so the placeholder
     * items appended to it also end up in movieList.
     */
    private List<PreviewPlayListItemEntity> playList;
    /**
     * Read from the lowercase "category_id" extra, a different key from the one that fills
     * categoryId.
     */
    String categoryKey;
    private Button refreshButton;
    RecyclerView previewRecycler;
    /**
     * 恢复播放时是否需要记录播放日志
     */
    boolean pendingResumeLog;
    ProgressBar progressBar;
    /**
     * Paired with timestamp below and handed to DecodePlayUrlUtil when a play URL is decoded.
     */
    private long requestTime;// 列表数据返回时的开机时长
    private long timestamp;// 上级接口（getCategoryValueById）的时间戳
    private NetworkConnectChangedReceiver networkReceiver;
    private int pendingState;
    /**
     * Message code for the once-a-second progress poll run by ProgressHandler.
     */
    static final int PROGRESS_MESSAGE_WHAT = 100001;// 更新进度条的标记
    ProgressHandler progressHandler = new ProgressHandler(this);
    private int defaultDelay = 100;
    /**
     * 播放数据日志记录
     */
    long bufferStartTime = 0;
    /**
     * Both buffer times go into the action log only for operate type "5"; every other type logs
     * "0".
     */
    long bufferEndTime = 0;

    // 播放的开始和结束时间
    long startTime;
    /**
     * Mirrors playPosition on every poll; savePlayerActionLog subtracts startTime from it to get
     * the play time.
     */
    private long playedPosition;
    /**
     * Refreshed from the VideoView each time savePlayerActionLog runs, so it holds the position
     * from the most recent log call.
     */
    private long endPosition = 0;

    /**
     * onActivityResult ignores any returned result whose movie id differs from this value.
     */
    int selectedMovieId;
    private final String defaultTag = "-25";

    /**
     * Request code that onActivityResult checks together with RESULT_OK.
     */
    int requestCode = 1;

    /**
     * Layer shown instead of the pager, list and close button when there is no network.
     */
    View emptyView = null;

    // 电影列表数据
    List<PreviewPlayListItemEntity> movieList = new ArrayList<>();

    private HomeWatcherReceiver homeWatcher = null;

    /**
     * Listener object bound to this activity.
     */
    MQTTClient.MQTTReceiveListener mqttReceiveListener = new PreviewMqttListener(this);

    /**
     * Order matters: views must exist before initData toggles their visibility, and
     * registerListeners needs the layout manager, adapters and pager built by initViews.
     * readIntentExtras may call finish(), but finish() only schedules the close, so the remaining
     * setup still runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splendid_preview);
        //设置屏幕常亮 不允许锁屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created before the intent is read so later steps can call it.
        presenter = new SplendidPreviewPresenterImpl(this);
        readIntentExtras();
        initViews();

        initData();
        registerListeners();
    }

    /**
     * The ViewPagerLayoutManager is horizontal so the list pages sideways like the ViewPager above
     * it.
     */
    private void initViews() {
        // recycler
        previewRecycler = (RecyclerView) findViewById(R.id.recycler_splendid_preview);
        layoutManager = new ViewPagerLayoutManager(this, LinearLayoutManager.HORIZONTAL);
        previewRecycler.setLayoutManager(layoutManager);
        recyclerAdapter = new SplendidPreviewAdapter(this);
        previewRecycler.setAdapter(recyclerAdapter);

        // close
        closeButton = (ImageView) findViewById(R.id.image_close_splendid_preview);
        closeButton.setOnClickListener(this);

        // viewpager
        viewPager = (ViewPager) findViewById(R.id.splendid_viewpager);
        // Scales pages as they are swiped; false keeps the normal drawing order.
        viewPager.setPageTransformer(false, new ScalePageTransFormer());

        // 无网络的空图层
        emptyView = findViewById(R.id.empty_view);
        // 刷新
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        // Made visible explicitly because the empty layer relies on it to retry loading.
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Only connectivity is checked here; no data is requested in this method.
        if (!NetworkUtil.isConnectNetwork(this)) {
            // 显示empty图层，其他图层隐藏
            emptyView.setVisibility(View.VISIBLE);//无网络图层
            viewPager.setVisibility(View.GONE);//电影图层
            previewRecycler.setVisibility(View.GONE);//图片图层
            closeButton.setVisibility(View.GONE);//关闭，返回详情页
        } else {// 初始化数据
            // The mobile network dialog is built here when a connection exists at startup.
            mobileNetDialog = new SplendidPreviewMobileNetDialog(SplendidPreviewActivity.this, R.string.dialog_moblie_play_tip,
                    R.string.renew_continue_play,
                    R.string.renew_pause_play);
            // The dialog's button callbacks are routed back to this activity.
            mobileNetDialog.setClicklistener(new MobileNetDialogListener(this));
        }
    }

    /**
     * A null result is treated as a failed request and closes the page. Otherwise the layers are
     * shown, the list is stored, the recycler gets the movies, every movie is marked item_type 1,
     * and when there are at least two movies four item_type 0 placeholders are appended. Example:
     * 3 movies give 7 items, the last 4 placeholders; a single movie gets none. Finally the item
     * whose id equals movieId becomes current; if several match the last one wins, and if none
     * matches currentIndex keeps its old value.
     */
    @Override
    public void getCategoryValueByIdSuccess(PreviewPlayListItemResult previewPlayListItemResult) {
        if (previewPlayListItemResult == null) {// 后台请求失败后 finish 掉当前页面
            ToastUtil.showToast(R.string.text_no_data, 2000);
            dismissProgressDialog();
            finish();
            return;
        }
        // 设置图层
        emptyView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        previewRecycler.setVisibility(View.VISIBLE);
        closeButton.setVisibility(View.VISIBLE);

        // Stored for DecodePlayUrlUtil; elapsedRealtime is time since boot, so it keeps advancing
        // during deep sleep and ignores wall-clock changes.
        timestamp = previewPlayListItemResult.timestamp;
        requestTime = SystemClock.elapsedRealtime();
        movieList = previewPlayListItemResult.content;
        if (movieList != null) {
            recyclerAdapter.setDatas(movieList);
        }
        // 多于一条数据时,在末尾追加四条占位数据
        if (movieList != null && movieList.size() > 0) {
            playList = movieList;
            for (int i = 0; i < playList.size(); i++) {
                // 先全部赋值为电影
                playList.get(i).item_type = 1;
            }
            // The size check runs before any padding, so it counts real movies only.
            if (playList.size() > 1) {
                PreviewPlayListItemEntity item0 = new PreviewPlayListItemEntity();
                item0.item_type = 0;
                playList.add(item0);
                PreviewPlayListItemEntity item1 = new PreviewPlayListItemEntity();
                item1.item_type = 0;
                playList.add(item1);
                PreviewPlayListItemEntity item2 = new PreviewPlayListItemEntity();
                item2.item_type = 0;
                playList.add(item2);
                PreviewPlayListItemEntity item3 = new PreviewPlayListItemEntity();
                item3.item_type = 0;
                playList.add(item3);
            }
        }
        // When the result has no movies, playList is not reassigned and the adapter receives
        // whatever it held before, which is null on the first load.
        viewPagerAdapter = new SplendidPreviewViewPagerAdapter(this, playList);
        viewPager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.setOnSplendidViewPagerItemClickListener(new ViewPagerItemClickListener(this));
        // 滚动到相应的video
        for (int i = 0; movieList != null && i < movieList.size(); i++) {
            // Because of the padding this loop also visits placeholder items; a match moves the
            // list and the pager together so both show the same position.
            if (movieId.equals(movieList.get(i).getMovie_id())) {
                previewRecycler.scrollToPosition(i);
                viewPager.setCurrentItem(i, true);
                currentIndex = i;
            }
        }
    }

    /**
     * Picks the first URL whose resolution is "TRAILER-HD", otherwise falls back to the first
     * entry, and sets isHorizontal from that entry: only the player_type "vertical" gives false.
     * Example: [SD vertical, HD horizontal] gives the HD URL with isHorizontal true; [SD vertical]
     * alone gives the SD URL with isHorizontal false. An empty list or empty URL shows a toast and
     * stops before decoding.
     */
    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResultNew traillerPlayUrlResult) {
        if (traillerPlayUrlResult == null || traillerPlayUrlResult.content == null ||
                traillerPlayUrlResult.content.trailer_play_url == null) {
            dismissProgressDialog();
            ToastUtil.showToast(R.string.text_no_data, 2000);
            return;
        }
        trailerUrlList = traillerPlayUrlResult.content.trailer_play_url;
        String url = "";
        for (int i = 0; i < trailerUrlList.size(); i++) {
            if ("TRAILER-HD".equals(trailerUrlList.get(i).media_resolution)) {
                url = trailerUrlList.get(i).media_url;
                if ("vertical".equals(trailerUrlList.get(i).player_type)) {
                    isHorizontal = false;
                } else {
                    isHorizontal = true;
                }
                break;
            }
        }
        // The fallback also runs when an HD entry exists but its media_url is empty.
        if (TextUtils.isEmpty(url) && !trailerUrlList.isEmpty()) {
            url = trailerUrlList.get(0).media_url;
            //判断是不是横屏
            if ("vertical".equals(trailerUrlList.get(0).player_type)) {
                isHorizontal = false;
            } else {
                isHorizontal = true;
            }
        }
        if (TextUtils.isEmpty(url)) {
            // 没有播放地址时提示
            ToastUtil.showToast(R.string.pla_video_url_isnull,2000);
            return;
        }
        // Decoding finishes in a callback, so playUrl is not set when this method returns.
        DecodePlayUrlUtil.getDecodePlayUrl(url, timestamp, requestTime, new PlayUrlDecodeListener(this));
    }


    /**
     * The extras carry the movie id and its collect status as ints. A result for a movie other
     * than selectedMovieId is dropped; otherwise every row whose string id matches gets the new
     * state, so duplicate rows are all updated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // 电影 id
            int movieId = data.getExtras().getInt("MOVIE_ID");
            int savedCollectStatus = data.getExtras().getInt("SPLENDID_PREIVEW_COLLECT_STATUS");
            // The int from the extras is compared here, while the loop below compares its String
            // form with each row's id.
            if (selectedMovieId != movieId) {
                return;
            }
            if (movieList != null && movieList.size() > 0) {
                for (int i = 0; i < movieList.size(); i++) {
                    if (String.valueOf(movieId).equals(movieList.get(i).getMovie_id())) {
                        recyclerAdapter.updateCollectState(i, savedCollectStatus);
                    }
                }
            }

        }
    }

    /**
     * Refresh only acts when the network is available. Off cellular it either reloads the list
     * (playPosition 0) or resumes the current video at playPosition. On cellular it shows a toast
     * and restores the layers, then either shows the confirmation dialog or, once mobile playback
     * is allowed, reloads an empty list or resumes.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // 刷新的话需要重新请求数据 重新 初始化界面
                if (NetworkUtil.isNetworkAvailable(this)) {// 网络可用
                    if (!NetworkUtil.isMobileConnected(this)) {// 非蜂窝网的情况下
                        if (playPosition == 0) {
                            showProgressDialog(this);
                            presenter.getCategoryValueById(categoryKey, tempIndex, "app://host.example/source/preview");
                            if (TextUtils.isEmpty(movieId)) {// 没有传movie id则结束页面
                                ToastUtil.showToast(R.string.movie_id_no_data, 2000);
                                finish();
                            }
                            emptyView.setVisibility(View.GONE);
                            viewPager.setVisibility(View.VISIBLE);
                            previewRecycler.setVisibility(View.VISIBLE);
                            closeButton.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            if (videoView != null) {
                                // resume() comes first because onStop called stopPlayback();
                                // seekTo then restores the last polled position.
                                videoView.resume();
                                videoView.start();
                                videoView.seekTo(playPosition);
                                if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
                                    coverView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {//蜂窝网
                        ToastUtil.showToast(R.string.moblie_play_tip, 2000);
                        emptyView.setVisibility(View.GONE);
                        viewPager.setVisibility(View.VISIBLE);
                        previewRecycler.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        // The dialog is shown only while ExoPlayerControl.isShowMobileTip is
                        // false. mobileNetDialog is created here if initData did not create it.
                        if (!ExoPlayerControl.isShowMobileTip) {//显示提示框
                            if (mobileNetDialog == null) {
                                mobileNetDialog = new SplendidPreviewMobileNetDialog(SplendidPreviewActivity.this, R.string.dialog_moblie_play_tip,
                                        R.string.renew_continue_play,
                                        R.string.renew_pause_play);
                                mobileNetDialog.setClicklistener(new MobileNetDialogListener(this));
                            }
                            mobileNetDialog.show();
                        } else {// 已允许移动网络播放
                            // 没有列表数据时重新请求
                            if (movieList == null || movieList.size() == 0) {
                                showProgressDialog(this);
                                presenter.getCategoryValueById(categoryKey, tempIndex, "app://host.example/source/preview");
                            } else {
                                if (videoView != null) {
                                    videoView.resume();
                                    videoView.start();
                                    videoView.seekTo(playPosition);
                                    if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
                                        coverView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // The close button only finishes the page; no result is set here.
            case R.id.image_close_splendid_preview:
                // 关闭页面
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
        }
        // The bounds check keeps currentIndex inside the list before its movie id goes into the
        // "JC4" action log.
        if(movieList != null && movieList.size() > 0 && movieList.size() > currentIndex) {
            VCLogGlobal.getInstance().setActionLog("JC4", movieList.get(currentIndex).getMovie_id());
        }
        // Operate type "4" is logged on every destroy, even when nothing was played.
        savePlayerActionLog("4",0);
        // networkReceiver is unregistered unconditionally because registerListeners always
        // registers it during onCreate.
        unregisterReceiver(networkReceiver);
    }


    /**
     * Used for presenter errors; it also closes the progress dialog that the requests opened.
     */
    @Override
    public void onFailed(String message) {
        dismissProgressDialog();
        ToastUtil.showToast(message, 2000);
    }

    /**
     * With no play URL yet, it requests trailer URLs for the current movie with "VERTICAL";
     * otherwise it reopens the current VideoView, seeks to playPosition, hides the cover, writes a
     * type "3" action log only if pendingResumeLog is set, and clears that flag. While the
     * floating player service runs, the video is paused again with the cover shown, so the two
     * players do not play at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkYoungModelWatchTime();
        if (TextUtils.isEmpty(playUrl)) {
            if ((presenter != null) && (movieList != null && movieList.size() > 0) && (movieList.get(currentIndex) != null)) {
                presenter.getTraillerPlayUrl("app://host.example/source/preview",
                        movieList.get(currentIndex).getMovie_id(),
                        "VERTICAL");
            }
        } else {
            if (videoView != null) {
                videoView.resume();
                videoView.start();
                videoView.seekTo(playPosition);
                if (coverView != null && coverView.getVisibility() == View.VISIBLE) {
                    coverView.setVisibility(View.GONE);
                }
                if (pendingResumeLog) {
                    savePlayerActionLog("3",0);
                }
                // Cleared after every resume, so at most one resume log is written per pending
                // request.
                pendingResumeLog = false;
                // 悬浮窗播放服务运行时,恢复后保持暂停
                if (FloatPlayerService.serviceStatus) {
                    coverView.setVisibility(View.VISIBLE);
                    coverView.animate().alpha(1f).start();
                    videoView.pause();
                }
            }
        }
    }

    /**
     * Removing all handler messages stops the one-second poll; pause() then stopPlayback()
     * releases the video, which is why onResume calls resume() before start().
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
    }

    /**
     * Holds the activity through a WeakReference and does nothing once the activity is gone or
     * finishing.
     */
    class ProgressHandler extends Handler {
        private WeakReference<SplendidPreviewActivity> activityRef;

        public ProgressHandler(SplendidPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SplendidPreviewActivity activity = this.activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    case PROGRESS_MESSAGE_WHAT:
                        // Clears any queued duplicate so only one poll is pending at a time.
                        activity.progressHandler.removeMessages(PROGRESS_MESSAGE_WHAT);
                        // The poll stops for good if either view is null, since nothing
                        // reschedules it.
                        if (activity.videoView != null && activity.progressBar != null) {
                            int position = activity.videoView.getCurrentPosition();
                            activity.playPosition = position;
                            activity.playedPosition = position;
                            activity.progressBar.setProgress(position);
                            // Rescheduling needs API 17 for isDestroyed(); on older versions the
                            // poll runs only once per message sent.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                if (!activity.isDestroyed()) {
                                    activity.progressHandler.sendEmptyMessageDelayed(PROGRESS_MESSAGE_WHAT, 1000);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 保存播放行为日志
     */
    public void savePlayerActionLog(String operateType, int errorCode) {
        // 播放时长,小于0时按0处理
        long playTime = playedPosition - startTime;
        // Play time is playedPosition minus startTime, clamped at 0; for example 15000 - 3000
        // gives 12000 ms.
        if (playTime < 0) {
            playTime = 0;
        }
        PlayerActionLogCollect playerActionLogCollect = new PlayerActionLogCollect();
        //解码方式
        playerActionLogCollect.decodeType_p_1 = "0";
        playerActionLogCollect.operateType_p_2 = operateType;
        // Status is "1" only when the type is not "6" and both the URL list and a non-empty
        // playUrl exist.
        if (!operateType.equals(String.valueOf(6)) && trailerUrlList != null && playUrl != null && !"".equals(playUrl)) {
            //播放成功
            playerActionLogCollect.isPlayStatus_p_3 = "1";
        } else {
            //播放失败
            playerActionLogCollect.isPlayStatus_p_3 = "0";
        }
        // Types seen in this class are "0" when playback starts, "3" on resume and "4" on destroy.
        if (operateType.equals(String.valueOf(5))) {
            playerActionLogCollect.bufferStartTime_p_4 = bufferStartTime + "";
            playerActionLogCollect.bufferEndTime_p_5 = bufferEndTime + "";
        } else {
            playerActionLogCollect.bufferStartTime_p_4 = "0";
            playerActionLogCollect.bufferEndTime_p_5 = "0";
        }
        if (videoView != null) {
            endPosition = videoView.getCurrentPosition();
        }
        // For type "8" the full duration replaces the current position.
        if (operateType.equals(String.valueOf(8))) {
            if (videoView != null) {
                endPosition = videoView.getDuration();
            }
        }
        playerActionLogCollect.startPosition_p_6 = endPosition + "";
        playerActionLogCollect.endPosition_p_7 = endPosition + "";
        playerActionLogCollect.playTotalTime_p_8 = playTime > 0 ? playTime + "" : "0";
        playerActionLogCollect.errorCode_p_9 = errorCode + "";
        playerActionLogCollect.save();

    }

    /**
     * Network type is 1 when the network is valid and mobile-only, 0 when valid otherwise, and 2
     * when not valid.
     */
    public void setMoviePlayerLog(String media_url, String movie_id, int cdn_type) {
        MoviePlayerLogCollect moviePlayerLogCollect = new MoviePlayerLogCollect("5");
        moviePlayerLogCollect.ispName_a_2 = DeviceUtils.getOperatorName(this);
        moviePlayerLogCollect.ip_a_3 = NetworkUtil.getLocalIPV4Address();
        moviePlayerLogCollect.networkType_a_4 = "" + (NetworkUtil.isNetworkValidate(this) ? (NetworkUtil.isOnlyMobileType(this) ? 1 : 0) : 2);
        moviePlayerLogCollect.viewMode_a_5 = "0";
        moviePlayerLogCollect.viewSource_a_6 = "" + (categoryId);
        moviePlayerLogCollect.movieId_a_7 = movie_id;
        moviePlayerLogCollect.movieUrl_a_8 = media_url;
        // cdn_type 0 logs the global P2P flag; any other value logs "0".
        if (cdn_type == 0) {
            moviePlayerLogCollect.aliPcdn_a_9 = "" + PumpkinAppGlobal.P2P_ENABLED;
        } else {
            moviePlayerLogCollect.aliPcdn_a_9 = "0";
        }
        // CdnIpSaveTask runs on a new thread with the filled record, so this method returns before
        // that task has run.
        Thread cdnNameThreat = new Thread(new CdnIpSaveTask(this, media_url, moviePlayerLogCollect, cdn_type));
        cdnNameThreat.start();
    }


    /**
     * Registers a receiver for connectivity, Wi-Fi state and network state changes, then wires
     * pager, list and network callbacks to this activity. onDestroy unregisters both receivers.
     */
    private void registerListeners() {
        //注册网络更新的receiver
        networkReceiver = new NetworkConnectChangedReceiver();
        IntentFilter intentFilterNet = new IntentFilter();
        intentFilterNet.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilterNet.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilterNet.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        this.registerReceiver(networkReceiver, intentFilterNet);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        // 滚动监听,判断哪个item滚动到了中间
        layoutManager.setOnViewPagerListener(new PreviewViewPagerListener(this));
        recyclerAdapter.setOnSplendidPreviewClickListener(new PreviewClickListener(this));
        networkReceiver.setNetworkNotifyListener(new NetworkNotifyListener(this));

        // 监听home
        homeWatcher = new HomeWatcherReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is the broadcast the home watcher listens to.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, homeFilter);
        homeWatcher.setOnHomeKeyListener(new HomeKeyListener(this));
    }

    //读取intent中的信息
    private void readIntentExtras() {
        // 传递过来的movie id
        movieId = getIntent().getStringExtra("MOVIE_ID");
        // "CATEGORY_ID" fills categoryId, used for logging, which is separate from the lowercase
        // key read below.
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        categoryKey = getIntent().getStringExtra("category_id");
        tempIndex = getIntent().getStringExtra("tem_index");
        // An empty movie id finishes the page; onCreate still runs the rest of its setup.
        if (TextUtils.isEmpty(movieId)) {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            finish();
        }
    }

    /**
     * 停止指定位置的播放器,显示封面图
     *
     * @param index 列表中的位置
     */
    void stopPreviewAt(int index) {
        // getChildAt counts only the rows currently attached to the RecyclerView, so an index
        // without a laid-out row returns silently.
        if (previewRecycler == null) {
            return;
        }
        View view = previewRecycler.getChildAt(index);
        if (view == null) {
            return;
        }
        VideoView videoView = view.findViewById(R.id.videoview_splendid_preview);
        ImageView image = view.findViewById(R.id.image_splendid_video_poster);
        ImageView play = view.findViewById(R.id.image_splendid_preview_play);

        // 停止
        videoView.stopPlayback();
        // The poster fades in and the play icon fades out so the stopped row shows its cover.
        image.animate().alpha(1f).start();
        play.animate().alpha(0f).start();
        if (progressBar != null) {
            // The bar is set from the position read after playback was stopped.
            progressBar.setProgress(videoView.getCurrentPosition());
        }
    }


    /**
     * 使用playUrl在指定位置播放预告片
     *
     * @param index 列表中的位置
     */
    void startPreviewAt(int index) {
        // getChildAt is the attached-row index, not the adapter position. The row's VideoView and
        // cover icon become the activity-wide videoView and coverView that onResume and onStop
        // later use.
        dismissProgressDialog();
        View childAt = previewRecycler.getChildAt(index);
        videoView = childAt.findViewById(R.id.videoview_splendid_preview);
        videoView.setVideoURI(Uri.parse(playUrl));
        coverView = childAt.findViewById(R.id.icon_splendid_video_play);
        coverView.setVisibility(View.GONE);

        final ImageView imageBackground = childAt.findViewById(R.id.image_splendid_video_poster);
        // One-element array passed empty to the prepared listener together with the poster view.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];
        // Playback starts before the listeners below are attached; the type "0" log and the buffer
        // start time are recorded right after.
        videoView.start();
        savePlayerActionLog("0",0);
        bufferStartTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // VideoView.setOnInfoListener 自 API 17 起可用
            videoView.setOnInfoListener(new PlayerInfoListener(this));
        }
        // Completion and error callbacks are routed to listeners bound to this activity.
        videoView.setOnPreparedListener(new PlayerPreparedListener(this, mediaPlayer, imageBackground));

        // 播放完成监听
        videoView.setOnCompletionListener(new PlayerCompletionListener(this));

        /**
         * 播放错误回调
         */
        videoView.setOnErrorListener(new PlayerErrorListener(this));

        // 图层的点击或者触屏事件
        coverView.setOnClickListener(new PlayPauseClickListener(this));
        // Taps on the cover icon and touches on the video surface both go to listeners bound to
        // this activity.
        videoView.setOnTouchListener(new PlayPauseTouchListener(this));
    }
}
