/*
 * Shows trailer items in a horizontally paged `RecyclerView` and plays the chosen one in that
 * item's `VideoView`, logging playback actions along the way. The presenter reports through
 * `getPrevueDetailSuccess`, which fills the adapter and scrolls to the item matching the passed
 * movie id, and `getPrevuePlayUrlSuccess`, which picks a URL and sends it to `DecodePlayUrlUtil`.
 * `PlayUrlCallback` then stores `playUrl` and calls `playVideoAt`. `onResume` requests the play
 * URL while `playUrl` is empty and resumes the video once it is set. Small listener classes in the
 * same package (dialog, touch, page, network, home key, player) read and change the
 * package-private fields directly. `progressHandler` updates `playPosition` and `endTime` once per
 * second.
 */
package com.belrafen.cinema.pad.activity.prevuedetail;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;
import cn.belrafen.vclog.logCollect.PlayerActionLogCollect;

import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.prevuedetail.adapter.PrevueDetailAdapter;
import com.belrafen.cinema.pad.activity.prevuedetail.presenter.IPrevueDetailPresenter;
import com.belrafen.cinema.pad.activity.prevuedetail.presenter.PrevueDetailPresenter;
import com.belrafen.cinema.pad.activity.prevuedetail.view.IPrevueDetailView;
import com.belrafen.cinema.pad.base.PumpkinBaseActivity;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailEntity;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevueDetailResult;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevuePlayUrlInfo;
import com.belrafen.cinema.pad.entity.prevuedetail.PrevuePlayUrlResult;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.cinema.pad.utils.NetworkConnectChangedReceiver;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.ViewPagerLayoutManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.view.customdialog.SplendidPreviewMobileNetDialog;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 花絮详情页面
 */
public class PrevueDetailActivity extends PumpkinBaseActivity implements View.OnClickListener , IPrevueDetailView {

    private static final String TAG = "PrevueDetailActivity";

    /**
     * Message code for `progressHandler`; each handled message posts the next one a second later.
     */
    static final int PROGRESS_MESSAGE = 100001;

    // 上一页面传过来的电影的ID
    private String movieId;
    /**
     * Passed to the movie log as `viewSource_a_6`; if the intent has no `CATEGORY_ID` extra,
     * `categoryId + ""` records the text "null".
     */
    private String categoryId;
    // 花絮详情列表
    private RecyclerView recyclerView;
    // 花絮详情适配器
    private PrevueDetailAdapter adapter;
    // 关闭按钮
    private ImageView closeImage;

    private NetworkConnectChangedReceiver networkReceiver;
    private ViewPagerLayoutManager layoutManager;

    //空页面再次刷新
    private Button refreshButton;

    /**
     * Shown when there is no network; the refresh button and the dialog's confirm hide it again.
     */
    View emptyView;

    /**
     * Built in `initData` only when the network is up, so after an offline start it stays null
     * until `onClick` creates it.
     */
    SplendidPreviewMobileNetDialog mobileNetDialog;

    /**
     * Stays null until the detail result arrives; null or empty sends the refresh and confirm
     * paths to request the list rather than resume.
     */
    List<PrevueDetailEntity> entities;

    // 标识是否已经加载过电影
    boolean hasLoadedPrevue;

    /**
     * Keeps its default of 0 if no entry's `prevue_id` matches `movieId`.
     */
    int currentIndex;//当前播放的位置,用于播放新的视频,每次用这个下标进行查找VideoView

    // 点击播放的按钮
    ImageView playIcon;

    // 播放器进度条
    ProgressBar progressBar;
    // 当前电影的播放地址
    private List<PrevuePlayUrlInfo> playUrls;
    // 横屏标志位
    private boolean isHorizontalPlayer;

    // 计算播放的时间
    int playPosition;
    /**
     * Created first in `onCreate`, before any view or receiver that can call into it.
     */
    IPrevueDetailPresenter presenter;
    //进入页面请求的时间
    private long mTimestamp;
    /**
     * Captured together with `mTimestamp` when the detail list arrives; both are passed to the URL
     * decoder as a pair.
     */
    private long elapsedRealtime;

    /**
     * Set by the progress handler to the current playback position in milliseconds, not a clock
     * time.
     */
    private long endTime;
    /**
     * Subtracted from `endTime` in `savePlayerActionLog`; a negative difference is reported as 0.
     */
    long startTime;
    /**
     * Reported only for status "5"; every other status logs "0" for both.
     */
    long bufferStartTime = 0, bufferEndTime = 0;
    /**
     * Kept between calls, so when `videoView` is null the previous position is logged again.
     */
    private long videoPosition = 0;

    // 视频播放器
    VideoView videoView;
    // 获取当前播放的地址
    String playUrl;

    private HomeWatcherReceiver mHomeKeyReceiver = null;
    /**
     * `onResume` writes a status "3" log only while this is true, and resets it to false each time
     * a video resumes.
     */
    boolean shouldLogResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prevue_detail);

        presenter = new PrevueDetailPresenter(this);
        movieId = getIntent().getStringExtra("MOVIE_ID");
        categoryId = getIntent().getStringExtra("CATEGORY_ID");

        // `initViews` must run first, because `initData` uses `emptyView` and `registerReceivers`
        // uses `layoutManager`.
        initViews();
        initData();
        registerReceivers();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_prevue_detail);
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PrevueDetailAdapter(this);
        recyclerView.setAdapter(adapter);

        closeImage = (ImageView) findViewById(R.id.image_close_prevue_detail);
        closeImage.setOnClickListener(this);

        emptyView = findViewById(R.id.empty_view);

        refreshButton = (Button) findViewById(R.id.btn_refresh);
        // Forced visible so the empty view always offers a retry.
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
    }

    private void initData() {

        // Offline, no dialog is built; a later refresh click creates it on demand.
        if (!NetworkUtil.isConnectNetwork(this)) {
            emptyView.setVisibility(View.VISIBLE);
        }else{
            mobileNetDialog = new SplendidPreviewMobileNetDialog(this, R.string.dialog_moblie_play_tip, R.string.renew_continue_play
                    , R.string.renew_pause_play);
            mobileNetDialog.setClicklistener(new MobileTipDialogListener(this));
        }
    }

    /**
     * 获取花絮详情列表成功
     *
     * @param prevueDetailResult
     */
    @Override
    public void getPrevueDetailSuccess(PrevueDetailResult prevueDetailResult) {
        // No items means nothing to show, so the page closes after the toast.
        if (prevueDetailResult == null || prevueDetailResult.content == null || prevueDetailResult.content.size() == 0) {
            ToastUtil.showToast(R.string.text_no_data, 2000);
            finish();
            return;
        }
        // The server timestamp and the local elapsed time are taken at the same moment so the
        // decoder receives a matching pair.
        mTimestamp=prevueDetailResult.timestamp;
        elapsedRealtime=SystemClock.elapsedRealtime();
        entities = prevueDetailResult.content;
        adapter.setDatas(entities);

        // 找到当前播放的位置
        for (int i = 0; i < entities.size(); i++) {
            if (movieId.equals(entities.get(i).prevue_id)) {
                currentIndex = i;
                recyclerView.scrollToPosition(currentIndex);
            }
        }
    }

    /**
     * 获取花絮的播放地址成功
     *
     * @param prevuePlayUrlResult
     */
    @Override
    public void getPrevuePlayUrlSuccess(PrevuePlayUrlResult prevuePlayUrlResult) {
        // Any missing level (result, content, first entry, its URL list) ends the request with the
        // progress dialog dismissed and no playback.
        if(prevuePlayUrlResult==null || prevuePlayUrlResult.content==null ||
                prevuePlayUrlResult.content.size()==0 || prevuePlayUrlResult.content.get(0)==null ||
                prevuePlayUrlResult.content.get(0).prevue_play_url==null ||
                prevuePlayUrlResult.content.get(0).prevue_play_url.size()==0){
            dismissProgressDialog();
            ToastUtil.showToast(R.string.text_no_data,2000);
            return;
        }
        playUrls = prevuePlayUrlResult.content.get(0).prevue_play_url;
        String url="";
        // 找到HD的地址
        for (int i = 0; i < playUrls.size(); i++) {
            if ("TRAILER-HD".equals(playUrls.get(i).media_resolution)) {
                url = playUrls.get(i).media_url;
                //表示当前是竖屏视频
                if ("vertical".equals(playUrls.get(i).player_type)){
                    isHorizontalPlayer=false;
                }else{
                    isHorizontalPlayer = true;
                }
                break;
            }
        }

        // Without an HD entry, the first entry is used. For example, [SD, HD] plays HD, while [SD]
        // alone plays SD.
        if (TextUtils.isEmpty(url)) {
            url = playUrls.get(0).media_url;
            if ("vertical".equals(playUrls.get(0).player_type)){
                isHorizontalPlayer=false;
            }else{
                isHorizontalPlayer = true;
            }
        }

        // Even the fallback can be empty; then only a toast is shown and `playUrl` stays empty, so
        // the next `onResume` requests it again.
        if (TextUtils.isEmpty(url)){
            ToastUtil.showToast(R.string.pla_video_url_isnull, 2000);
            return;
        }

        final String playUrl = url;
        //获取解密后的播放地址

        DecodePlayUrlUtil.getDecodePlayUrl(playUrl , mTimestamp ,elapsedRealtime, new PlayUrlCallback(this));
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.showToast(message, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close_prevue_detail:
                finish();
                break;
            case R.id.btn_refresh:
                // Without a network the click does nothing and the empty view stays visible.
                if(NetworkUtil.isNetworkAvailable(this)){
                    if (NetworkUtil.isMobileConnected(this)) {
                        ToastUtil.showToast(R.string.moblie_play_tip, 2000);
                        emptyView.setVisibility(View.GONE);

                        // Until the user has accepted mobile playback once, each refresh on mobile
                        // shows the dialog, and its confirm button does the load or resume.
                        if (!ExoPlayerControl.isShowMobileTip){
                            if (mobileNetDialog == null) {
                                mobileNetDialog = new SplendidPreviewMobileNetDialog(this, R.string.dialog_moblie_play_tip, R.string.renew_continue_play
                                        , R.string.renew_pause_play);
                                mobileNetDialog.setClicklistener(new MobileTipDialogListener(this));
                            }
                            mobileNetDialog.show();
                        }else if(entities == null || entities.size() == 0){
                            showProgressDialog(this);
                            presenter.getPrevueMovieDetail("app://media.example/source/trailer");
                        }else{
                            if (videoView != null) {
                                videoView.resume();
                                videoView.start();
                                videoView.seekTo(playPosition);
                                if (playIcon != null && playIcon.getVisibility() == View.VISIBLE){
                                    playIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                    }else{
                        // A `playPosition` of 0 means the progress handler never recorded
                        // playback, so the list is reloaded instead of resuming.
                        if (playPosition == 0){
                            showProgressDialog(this);
                            presenter.getPrevueMovieDetail("app://media.example/source/trailer");
                            emptyView.setVisibility(View.GONE);
                        }else{
                            emptyView.setVisibility(View.GONE);
                            if (videoView != null) {
                                videoView.resume();
                                videoView.start();
                                videoView.seekTo(playPosition);
                                if (playIcon != null && playIcon.getVisibility() == View.VISIBLE){
                                    playIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHomeKeyReceiver != null) {
            unregisterReceiver(mHomeKeyReceiver);
        }
        // The size check keeps `currentIndex` within `entities` before the current `prevue_id` is
        // logged.
        if (entities != null && entities.size() > 0 && entities.size() > currentIndex) {
            VCLogGlobal.getInstance().setActionLog("RD1", entities.get(currentIndex).prevue_id);
        }
        // Logged after `super.onDestroy()`, while `videoView` may still give a position.
        savePlayerActionLog("4", 0);
        // Unregistered unconditionally, since `registerReceivers` always creates and registers it
        // in `onCreate`.
        unregisterReceiver(networkReceiver);
    }

    /**
     * Builds one player action log for the given status code. Play state, buffer times and
     * position depend on the status, and the duration comes from `endTime - startTime`.
     */
    public void savePlayerActionLog(String status, int errCode) {
        long totalTime = endTime - startTime;
        if (totalTime < 0) {
            totalTime = 0;
        }
        PlayerActionLogCollect mPlayerLog = new PlayerActionLogCollect();
        mPlayerLog.decodeType_p_1="0";
        mPlayerLog.operateType_p_2=status;

        // Status "6", or having no URL list or decoded URL, marks the log as not playing ("0");
        // otherwise "1".
        if (status.equals(String.valueOf(6)) || playUrls == null || playUrl == null || "".equals(playUrl)) {
            mPlayerLog.isPlayStatus_p_3="0";
        } else {
            mPlayerLog.isPlayStatus_p_3="1";
        }

        if (status.equals(String.valueOf(5))) {
            mPlayerLog.bufferStartTime_p_4=bufferStartTime+"";
            mPlayerLog.bufferEndTime_p_5=bufferEndTime+"";
        } else {
            mPlayerLog.bufferStartTime_p_4="0";
            mPlayerLog.bufferEndTime_p_5="0";
        }
        // The position is read at the moment of logging, so `startPosition_p_6` and
        // `endPosition_p_7` below always hold the same value.
        if (videoView != null) {
            videoPosition = videoView.getCurrentPosition();
        }
        // Status "8" logs the full duration instead. For example, a 90000 ms clip logs "90000" for
        // both positions.
        if (status.equals(String.valueOf(8))) {
            if (videoView != null) {
                videoPosition = videoView.getDuration();
            }
        }
        mPlayerLog.startPosition_p_6=videoPosition+"";
        mPlayerLog.endPosition_p_7=videoPosition+"";

        // For example, `endTime` 12000 and `startTime` 2000 log "10000"; if `startTime` is larger,
        // "0" is logged.
        mPlayerLog.playTotalTime_p_8=(totalTime > 0 ? totalTime + "" : "0");
        mPlayerLog.errorCode_p_9=(errCode+"");
        mPlayerLog.save();
    }

    // 影片开始播放记录日志
    public void setMoviePlayerLog(String url, String movieId, int errorCode) {
        // Builds the movie play log on the UI thread and then hands it to `MoviePlayerLogRunnable`
        // for the address lookup and save.
        MoviePlayerLogCollect mMovieLog=new MoviePlayerLogCollect("5");
        //运营商ID
        mMovieLog.ispName_a_2=(DeviceUtils.getOperatorName(this));
        //客户端用户设备IP
        mMovieLog.ip_a_3=(NetworkUtil.getLocalIPV4Address());
        //网络环境
        mMovieLog.networkType_a_4=(""+(NetworkUtil.isNetworkValidate(this)?(NetworkUtil.isOnlyMobileType(this)?1:0):2));

        mMovieLog.viewMode_a_5=("0");
        mMovieLog.viewSource_a_6=(categoryId+"");

        //影片ID
        mMovieLog.movieId_a_7=(movieId);
        //视频地址
        mMovieLog.movieUrl_a_8=(url);

        //是否通过p2p模式观看影片
        if (errorCode == 0) {
            // The P2P flag is recorded only for a playback without error; any error code logs "0".
            mMovieLog.aliPcdn_a_9=(PumpkinAppGlobal.P2P_ENABLED + "");
        } else {
            mMovieLog.aliPcdn_a_9=("0");
        }

        // A new thread, because the runnable may resolve the host name, which blocks.
        new Thread(new MoviePlayerLogRunnable(this, url, mMovieLog, errorCode)).start();
    }

    private void registerReceivers() {
        networkReceiver = new NetworkConnectChangedReceiver();
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        netFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, netFilter);
        // Page changes are reported to `PrevuePageListener`, which holds this activity and works
        // with its fields.
        layoutManager.setOnViewPagerListener(new PrevuePageListener(this));

        mHomeKeyReceiver = new HomeWatcherReceiver();
        // The system sends `ACTION_CLOSE_SYSTEM_DIALOGS` when, for example, the home key is
        // pressed; `PrevueHomeKeyListener` reacts to it.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        registerReceiver(mHomeKeyReceiver, homeFilter);
        mHomeKeyReceiver.setOnHomeKeyListener(new PrevueHomeKeyListener(this));

        // The listener is attached after registering, so the first broadcasts can arrive before it
        // is set.
        networkReceiver.setNetworkNotifyListener(new PrevueNetworkListener(this));

    }

    /**
     * 根据位置停止视频
     *
     * @param position
     */
    final void stopItemVideo(int position) {
        //停止视频播放
        if (recyclerView != null) {
            // `position` indexes the attached child views, not the adapter; if that child is not
            // attached, nothing is stopped.
            View itemView = recyclerView.getChildAt(position);
            if (itemView != null) {
                final VideoView videoViewTmp = itemView.findViewById(R.id.videoview_prevue_detail);
                final ImageView posterImage = itemView.findViewById(R.id.image_prevue_detail_poster);
                final ImageView playPauseImageView = itemView.findViewById(R.id.icon_prevue_video_play);
                //停止视频播放
                videoViewTmp.stopPlayback();
                //停止播放时显示海报
                posterImage.animate().alpha(1.0f).start();
                //停止播放时隐藏播放按钮
                playPauseImageView.animate().alpha(0.0f).start();

                // `progressBar` is the bar of the item most recently started by `playVideoAt`,
                // which may not be the item being stopped.
                if (progressBar != null) {
                    progressBar.setProgress(videoViewTmp.getCurrentPosition());
                }

            }
        }
    }

    /**
     * 根据位置自动播放视频
     *
     * @param position
     */
    final void playVideoAt(final int position) {
        // Closes the progress dialog opened for the detail request. The child at `position` must
        // be attached, or `itemView` is null here.
        dismissProgressDialog();
        //根据索引获取itemview
        View itemView = recyclerView.getChildAt(position);
        //获取视频播放对象
        videoView = itemView.findViewById(R.id.videoview_prevue_detail);
        // 设置播放的地址
        videoView.setVideoURI(Uri.parse(playUrl));
        //播放暂停按钮（点击视频播放|暂停）
        playIcon = itemView.findViewById(R.id.icon_prevue_video_play);
        // Hidden because playback starts right away; the touch and play listeners show it again on
        // pause.
        playIcon.setVisibility(View.GONE);

        //播放进度条
        progressBar = itemView.findViewById(R.id.prevue_detail_progressbar);
        //背景海报
        final ImageView previewImage = itemView.findViewById(R.id.image_prevue_detail_poster);

        // One-element holder passed to `PreparedListener`, so that listener can keep the player it
        // is given.
        final MediaPlayer[] mediaPlayer = new MediaPlayer[1];

        // 开始播放视频
        videoView.start();
        // The start log ("0") is written right after `start()`, before preparation finishes.
        savePlayerActionLog("0", 0);
        // 记录开始缓冲的时间
        bufferStartTime = System.currentTimeMillis();

        // `setOnInfoListener` exists only from API 17 on, so on older devices no render-start
        // callback is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            videoView.setOnInfoListener(new RenderStartListener(this));
        }

        videoView.setOnPreparedListener(new PreparedListener(this, mediaPlayer, previewImage));

        videoView.setOnCompletionListener(new CompletionListener(this));

        videoView.setOnErrorListener(new ErrorListener(this));

        playIcon.setOnClickListener(new PlayPauseClickListener(this));

        //点击视频播放,暂停
        videoView.setOnTouchListener(new PrevueDetailTouchListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        checkYoungModelWatchTime();
        // With no decoded URL yet, the play URL for the entry at `currentIndex` is requested, but
        // only once the detail list has loaded.
        if (TextUtils.isEmpty(playUrl)) {
            if (presenter != null) {
                if (entities != null && entities.size() > 0) {
                    if (entities.get(currentIndex) != null) {
                        presenter.getPrevuePlayUrl("app://media.example/source/trailer", entities.get(currentIndex).prevue_id);
                    }
                }
            }
        }else{
            if (videoView != null) {
                videoView.resume();
                videoView.start();
                videoView.seekTo(playPosition);
                if (playIcon != null && playIcon.getVisibility() == View.VISIBLE){
                    playIcon.setVisibility(View.GONE);
                }
                if (shouldLogResume) {
                    savePlayerActionLog("3", 0);
                }
                shouldLogResume = false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears pending progress ticks so the handler stops rescheduling itself while the
        // activity is stopped.
        progressHandler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
    }

    // 每隔一秒钟更新一次播放进度
    PrevueDetailHandler progressHandler = new PrevueDetailHandler(this);


    /**
     * Updates playback progress once per tick. Each `PROGRESS_MESSAGE` stores the current position
     * in both `playPosition` and `endTime`, sets the progress bar, and schedules the next tick a
     * second later. Ticks stop once `videoView` or `progressBar` is null, the activity is
     * destroyed, or the API level is below 17.
     */
    class PrevueDetailHandler extends Handler {

        private WeakReference<PrevueDetailActivity> activityRef;

        public PrevueDetailHandler(PrevueDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PrevueDetailActivity activity = activityRef.get();
            // Messages that arrive after the activity was collected or started finishing are
            // dropped.
            if(activity == null || activity.isFinishing() ){
                //Activity已经回收，无需再处理UI了
                return ;
            }
            if (msg.what == PROGRESS_MESSAGE) { // 每隔1秒钟更新一次
                // Removing queued copies first keeps a single tick chain even if the message was
                // also posted elsewhere.
                progressHandler.removeMessages(PROGRESS_MESSAGE);
                if (videoView != null && progressBar != null) {
                    int progress = videoView.getCurrentPosition();
                    // For example, a position of 15300 ms becomes the resume point for `seekTo`
                    // and the `endTime` used in log durations.
                    playPosition = progress;
                    endTime = progress;
                    progressBar.setProgress(progress);
                    if (android.os.Build.VERSION.SDK_INT >= 17 && !isDestroyed()) {
                        progressHandler.sendEmptyMessageDelayed(PROGRESS_MESSAGE, 1000);
                    }
                }
            }
        }
    }
}
