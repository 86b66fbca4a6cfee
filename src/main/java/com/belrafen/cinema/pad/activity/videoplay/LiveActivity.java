/*
 * Runs a live-channel playback screen. onCreate builds the views, reads the channel id from the
 * intent, attaches the chat and product fragments, then asks the presenter for the online channel
 * list. A channel is either the one passed in or the list's default. isTopActivity binds the
 * presenter and both fragments to that channel and requests its play URL. handlePlayUrl resolves
 * the URL through the Play SDK into an Ali PCDN, Tencent P2P or direct address and hands it to the
 * ExoPlayer manager. A main-thread handler carries MQTT bullet batches, a delayed play URL and a
 * self-repeating play-record report whose watch time leaves out paused spans tracked by the
 * lifecycle callbacks.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.tortetec.exoplayer.entity.VideoInfo;
import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;
import cn.tortetec.exoplayer.listener.ExoPlayerListener;
import cn.tortetec.exoplayer.manager.ExoPlayerManager;
import cn.tortetec.exoplayer.manager.ExoPlayerScreenOrientation;
import cn.vbyte.p2p.VodController;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.cache.Play;
import cn.belrafen.terminal.cache.PlayType;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.common.view.library.croping.UtilMethod;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.edge.pcdn.PcdnManager;
import com.library.upnpdlna.entity.ClingDeviceList;
import com.library.upnpdlna.service.manager.ClingManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.chat.LiveChatFragment;
import com.belrafen.cinema.pad.activity.product.LiveProductFragment;
import com.belrafen.cinema.pad.activity.videoplay.presenter.ILiveView;
import com.belrafen.cinema.pad.activity.videoplay.presenter.LivePresenter;
import com.belrafen.cinema.pad.activity.videoplay.presenter.LivePresenterImpl;
import com.belrafen.cinema.pad.activity.videoplay.view.LiveBottomControlLinearLayout;
import com.belrafen.cinema.pad.activity.videoplay.view.LiveTopControlRelativeLayout;
import com.belrafen.cinema.pad.activity.videoplay.view.PumpkinLiveViewBottomLayout;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.entity.GiftNumBean;
import com.belrafen.cinema.pad.entity.LiveFocusChangeBean;
import com.belrafen.cinema.pad.entity.PopularNumBean;
import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.entity.history.UserHistoryEntity;
import com.belrafen.cinema.pad.entity.live.BulletWarningBean;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.entity.live.RecommendBulletResult;
import com.belrafen.cinema.pad.entity.product.MovieProductResult;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.NetworkReqCallback;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.cinema.pad.utils.SoftKeyBoardListener;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.bulletlayout.BaseBulletScreenAdapter;
import com.belrafen.cinema.pad.view.bulletlayout.BulletScreenLayout;
import com.belrafen.cinema.pad.view.customdialog.LiveChannelDialog;
import com.belrafen.cinema.pad.view.customdialog.SendBulletMessageDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.entity.AudienceNumBean;
import com.belrafen.vcinemalibrary.entity.BaseMqttMsgBean;
import com.belrafen.vcinemalibrary.entity.BulletDetail;
import com.belrafen.vcinemalibrary.entity.EmojiResultBean;
import com.belrafen.vcinemalibrary.entity.RestartUrl;
import com.belrafen.vcinemalibrary.entity.UserWarnInfo;
import com.belrafen.vcinemalibrary.entity.WelcomeResultBean;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the presenter's view, the player monitor, the channel-picker callback, the bullet send
 * callback and the channel-paging load-more listener. Every one of these paths reads or changes
 * the shared channelId and player state kept in these fields.
 */
public class LiveActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener,
        ExoPlayerListener.PlayMonitorListener,
        ILiveView,
        OnChannelSelectedListener,
        SendBulletMessageDialog.OnSendButtonClickListener,
        OnLoadMoreListener {

    /**
     * Message code for a play URL carried as a String in msg.obj. The handler sets aliP2P to 1 and
     * starts the player with it. It is package-private so classes beside this one can post it.
     */
    static final int MSG_TENCENT_PLAY_URL = 90001;
    private static final String TAG = LiveActivity.class.getName();

    /**
     * Message code for the periodic play report. Each time it is handled it re-posts itself after
     * mMQTTSendTime and then reports. Once startPlayerWithUrl posts it, it keeps repeating until
     * onDestroy clears the handler.
     */
    private static final int MSG_PLAY_RECORD = 90011;
    /**
     * Message code whose obj is a List of BulletMessage. receiverBulletMessage posts it so that
     * pushed bullets touch views only on the handler's thread.
     */
    private static final int MSG_BULLET_MESSAGE = 91001;
    /**
     * 视频容器
     */
    ExoPlayerView playerView;
    /**
     * 播放日志
     */
    ExoPlayLogger playLogger;
    /**
     * 进度条显示
     */
    TextView progressText;

    /**
     * Stays null unless something outside the shown code assigns it. Its null state decides
     * whether loadChannelListSuccess treats a page as load-more data or as the first load.
     */
    LiveChannelDialog channelDialog;
    private ImageView fullScreenButton;
    /**
     * 导购fragment
     */
    private LiveProductFragment productFragment;
    /**
     * 聊天fragment
     */
    LiveChatFragment chatFragment;
    private FrameLayout productContainer;
    private FrameLayout chatLayout;
    private ImageView backImage;

    ImageView batteryImage;
    ImageView fullScreenBatteryImage;
    TextView batteryText;
    TextView fullScreenBatteryText;
    TextView titleText;
    TextView dateText;
    private TextView fullScreenDateText;
    private TextView channelNameText;
    private RelativeLayout topLayout;
    /**
     * A static field, so it is shared by every instance of this screen.
     * startDismissControlViewTimer cancels it and replaces it with a new Timer each time the
     * overlays are shown.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;

    /**
     * Delay in milliseconds between showing the control overlays and the scheduled task that runs
     * after them.
     */
    private final static int DISMISS_TIME = 8000;

    /**
     * Wall-clock start of watching the current channel. It is set in onCreate and again in
     * changedChannel, and it is the base of the watch time in reportPlayRecord.
     */
    private long playStartTime = 0;
    /**
     * Time of the last onPause. It stays 0 until the first pause, so the first onResume adds
     * nothing to pausedDuration.
     */
    private long pauseTime = 0;
    /**
     * Sum of paused spans, grown in onResume by now minus pauseTime and reset on channel change.
     * Example: pause at 60 000 ms and resume at 90 000 ms adds 30 000.
     */
    private long pausedDuration = 0;
    String movieId = "";
    String movieName = "";
    String channelId = "";
    private int playMovieId = 0;
    private int unusedCount = 0;
    private String categoryId = "";
    /**
     * Passed to the player manager as the start position. Nothing in this class changes it from 0.
     */
    long previewPosition = 0;
    int userId = 0;
    /**
     * Passed to Play.getPlayUrl. lastElapsedTime starts at 0, so the first handlePlayUrl adds the
     * whole elapsedRealtime since boot. Each later call adds only the gap since the previous call.
     */
    private long accumulatedPlayTime = 0;
    private long currentElapsedTime = 0;
    private long lastElapsedTime = 0;
    private long unusedStartTime = 0;
    private long unusedEndTime = 0;
    private long unusedTotalTime = 0;

    /**
     * Raw server URL before the SDK resolves it. It goes to the play logger, while movieUrl holds
     * the address actually played.
     */
    private String currentPlayUrl;

    /**
     * Whole seconds of the player position, updated by notifyProgress. It is sent with each bullet
     * as its time point.
     */
    private long playedSeconds;
    /**
     * 是否显示弹幕
     */
    boolean bulletEnabled = true;
    /**
     * 加载更多只能用于一个页面所以加载更多页数据获取需要统一;
     */
    int pageNumber = 1;

    /**
     * 记录总页数;
     */
    int totalPages = Integer.MAX_VALUE;
    boolean urlLoaded = false;
    private BaseBulletScreenAdapter<BulletDetail.BulletMessage> bulletAdapter;
    private HomeWatcherReceiver homeWatcher = null;
    BulletScreenLayout bulletLayout;

    /**
     * UI更新handler
     */
    LiveMessageHandler messageHandler = new LiveMessageHandler(this);
    private RelativeLayout playerParent;
    private RelativeLayout smallScreenLayout;
    private RelativeLayout fullScreenTopLayout;

    protected DismissControlViewTimerTask mDismissControlViewTimerTask;
    /**
     * 记录频道
     */
    ArrayList<ChannelOnlineListEntity.ContentBean> channelList = new ArrayList<>();
    /**
     * Runs on the Timer's own thread, so it only posts ControlViewDismissRunner to the UI thread.
     * The runner does the view work there.
     */
    public class DismissControlViewTimerTask extends TimerTask {
        final LiveActivity outer = LiveActivity.this;

        @Override
        public void run() {
            LiveActivity.this.runOnUiThread(new ControlViewDismissRunner(this));
        }
    }
    /**
     * 点击发送后输入框弹窗
     */
    SendBulletMessageDialog sendBulletDialog;
    /**
     * 控制层 屏幕显示;
     */
    private LiveBottomControlLinearLayout bottomControl;
    private LiveTopControlRelativeLayout topControl;
    /**
     * 底部底部按钮布局
     */
    PumpkinLiveViewBottomLayout bottomLayout;
    /**
     * 屏幕尺寸
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    /**
     * 当前页面
     */
    private LiveActivity currentActivity;
    /**
     * 当前清晰度code
     */
    private String sharpnessCode;
    /**
     * Last address handed to the player by startPlayerWithUrl. reportPlayRecord sends it as
     * movie_url.
     */
    private String movieUrl = "";


    /**
     * Read by the touch handling and by the bullet branch of the handler. setFullScreen is its
     * only writer.
     */
    private boolean isFullScreen = false;
    /**
     * 小屏幕时播放器的宽高，用于判断触摸区域
     */
    private int smallPlayerWidth = 0;
    /**
     * Set together with smallPlayerWidth only in the windowed branch of setFullScreen.
     * dispatchTouchEvent uses both as the player's hit box in that mode.
     */
    private int smallPlayerHeight = 0;
    /**
     * presenter 中控中心
     */
    private LivePresenter presenter;

    TextView errorText;
    /**
     * 播放器控制中心
     */
    private ExoPlayerManager playerManager;
    private TextView timeText;
    private TextView fullScreenTimeText;

    /**
     * Registered in initViews and unregistered in onDestroy under the same battery-view check, so
     * registration and removal stay paired.
     */
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * Sends a play_record over MQTT with the PLAY message type. It does nothing when there is no
     * player or the position is 0, so no record goes out before playback starts. Any exception is
     * swallowed, so a failed report cannot break onPause, changedChannel or the handler loop that
     * call it.
     */
    private void reportPlayRecord() {
        try {

            if (playerView == null || playerView.getPlayer() == null || playerView.getPlayer().getCurrentPosition() == 0) {
                return;
            }

            //当前进度
            long play_length = playerView.getPlayer().getCurrentPosition();
            //影片时长
            long movie_duration = playerView.getPlayer().getDuration();

            UserHistoryEntity userHistoryEntity = new UserHistoryEntity();

            UserHistory userHistory = new UserHistory();
            userHistory.movie_id = movieId;
            userHistory.user_id = userId;
            userHistory.movie_duration = movie_duration;
            userHistory.state = 1;
            userHistory.play_length = "" + play_length;
            userHistory.movie_url = movieUrl;
            userHistory.start_time = String.valueOf(System.currentTimeMillis());
            userHistoryEntity.content = userHistory;
            userHistoryEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            //电影播放msgType
            userHistoryEntity.msg_type = "play_record";

            /*
            //显示的值是直播观看时长
            //计算公式是：当前值（其实时间 - 进入直播间开始计时时间）- 暂停时长）
             */
            long playDt = System.currentTimeMillis() - playStartTime - pausedDuration;
            // Reported watch time is the smaller of wall-clock time minus pauses and the player
            // position. Example: playDt 95 000 ms with position 80 000 ms reports 80 000.
            long playSelectedTime = playDt < play_length ? playDt : play_length;
            // Integer division drops the remainder, so 80 999 ms is sent as "80".
            String playDtStr = String.valueOf(playSelectedTime / 1000);

            // The season and series fields are never set here, so they go out as whatever defaults
            // UserHistory holds, turned into strings.
            String liveHistoryMessage = MqttMessageFormat.playLiveBroadcastRecord(channelId,
                    String.valueOf(userHistory.user_id), String.valueOf(userHistoryEntity.device_id),
                    String.valueOf(userHistory.movie_id), String.valueOf(userHistory.movie_season_id),
                    String.valueOf(userHistory.movie_season_index), String.valueOf(userHistory.movie_season_series_id),
                    String.valueOf(userHistory.movie_season_series_index), String.valueOf(userHistory.movie_url),
                    String.valueOf(userHistory.start_time), String.valueOf(userHistory.play_length), playDtStr,
                    String.valueOf(userHistory.state), AppUtil.getVersion(this));

            BelrafenLogUtil.i(TAG, "liveHistoryMessage:" + liveHistoryMessage);

            PumpkinGlobal.mMQTT.sendMqttMessage(liveHistoryMessage, MQTT.message_type.PLAY, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks bullet text before it is sent. Empty text and text over 20 characters are rejected
     * with a toast, so 21 characters fail and 20 pass. The ZB5 action log is written even when the
     * text is rejected.
     */
    @Override
    public boolean verify(String content) {
        VCLogGlobal.getInstance().setActionLog("ZB5");
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.send_bullet_msg_content_empty, 2000);
            return false;
        } else if (content.length() > 20) {
            ToastUtil.showToast(R.string.send_bullet_msg_content_length_too_long, 2000);
            return false;
        }
        return true;
    }



    /**
     * Holds the activity weakly and drops every message once it is collected or finishing.
     * Exceptions in any case are caught, so one bad message does not stop later ones.
     */
    class LiveMessageHandler extends Handler {

        private WeakReference<LiveActivity> activityRef;

        public LiveMessageHandler(LiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            try {
                switch (msg.what) {

                    case MSG_BULLET_MESSAGE:
                        List<BulletDetail.BulletMessage> bulletMessages = (List<BulletDetail.BulletMessage>) msg.obj;
                        for (BulletDetail.BulletMessage message : bulletMessages) {
                            // Bullets go to the on-screen layer only in full screen with bullets
                            // enabled, matching bulletLayout being shown only then. Every message
                            // still reaches the chat fragment.
                            if (isFullScreen && activity.bulletEnabled) {
                                activity.bulletAdapter.addItem(message);
                            }
                            activity.chatFragment.msgArrived(message);
                        }
                        break;
                    case MSG_TENCENT_PLAY_URL:
                        // Clears any other queued copies of this message, so only the one being
                        // handled starts playback.
                        messageHandler.removeMessages(MSG_TENCENT_PLAY_URL);
                        PumpkinGlobal.getInstance().aliP2P = 1;
                        String playUrl = (String) msg.obj;

                        BelrafenLogUtil.i(getErrorCodeUrl(), "tencentPlayUrl : " + playUrl);
                        startPlayerWithUrl(playUrl, "", false);
                        break;
                    case MSG_PLAY_RECORD:
                        // Removing before re-posting collapses extra pending copies into one
                        // chain. Such copies appear when startPlayerWithUrl runs several times, so
                        // reports keep one interval apart.
                        messageHandler.removeMessages(MSG_PLAY_RECORD);
                        messageHandler.sendEmptyMessageDelayed(MSG_PLAY_RECORD, PumpkinAppGlobal.getInstance().mMQTTSendTime);
                        reportPlayRecord();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化聊天和导购界面
     */
    private void initFragments() {
        // Must run before any isTopActivity call, because that method uses both fragments. The
        // chat fragment gets this activity as its send listener, which is how onSendClicked is
        // reached.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        productFragment = new LiveProductFragment();
        productFragment.setOnLoadMoreListener(this);

        chatFragment = new LiveChatFragment();
        chatFragment.setOnInputTextSendListener(this);

        transaction.add(R.id.fl_product_container, productFragment);
        transaction.add(R.id.rl_chat_message, chatFragment);
        transaction.commit();
    }

    /**
     * Order matters here. initViews creates the player manager and views used later.
     * readIntentExtras supplies channelId for the list request. initFragments must finish before
     * loadChannelListSuccess or onResume call isTopActivity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        cn.tortetec.exoplayer.utils.AppUtil.hideActionBarAndBottomUiMenu(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenHeight = ScreenUtils.getScreenHeight(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        presenter = new LivePresenterImpl(this);
        // Starts the watch-time clock for the first channel; changedChannel restarts it.
        playStartTime = System.currentTimeMillis();
        currentActivity = this;

        PumpkinGlobal.getInstance().isEnterPlay = true;
        initViews(); //初始化 视图界面

        readIntentExtras();
        initFragments(); //使用fragment承载 聊天室&导购

        // The spinner is dismissed later by startPlayerWithUrl, dataEmpty, showPlayError or the
        // failure branches of loadChannelListSuccess.
        showProgressDialog(this); //加载动画
        presenter.loadOnlineChannelList(pageNumber, channelId);//获取频道

        //监听软键盘弹出事件
        SoftKeyBoardListener.setListener(this, new LiveKeyBoardListener(this));
    }
    /**
     * 初始化界面元素
     */
    private void initViews() {
        //播放器控件
        playerView = (ExoPlayerView) findViewById(R.id.exoplayerview);
        //播放器顶部按钮布局
        topControl = (LiveTopControlRelativeLayout) findViewById(R.id.layout_top);
        //播放器底部布局
        bottomControl = (LiveBottomControlLinearLayout) findViewById(R.id.layout_bottom);
        //底部按钮
        bottomLayout = (PumpkinLiveViewBottomLayout) findViewById(R.id.live_bottom_control_layout);
        //弹幕
        bulletLayout = (BulletScreenLayout) findViewById(R.id.act_live_bullet_screen_layout);
        //直播画面父布局
        playerParent = (RelativeLayout) findViewById(R.id.rl_exo_player_parent);
        //小屏幕下的按钮布局
        smallScreenLayout = (RelativeLayout) findViewById(R.id.rl_small_screen);
        //小屏幕顶部布局
        topLayout = (RelativeLayout) findViewById(R.id.rl_live_top);
        //全屏顶部布局
        fullScreenTopLayout = (RelativeLayout) findViewById(R.id.rl_live_top_full_screen);
        //聊天室消息
        chatLayout = (FrameLayout) findViewById(R.id.rl_chat_message);
        //预留缓冲进度条显示
        progressText = (TextView) findViewById(R.id.tv_live_progress);

        productContainer = (FrameLayout) findViewById(R.id.fl_product_container);
        //进度条刷新监听
        playerView.setProgressUpdateListener(new ProgressTextListener(this));
        // One dp in pixels, used by the bullet adapter for spacing.
        int space = UtilMethod.dp2px(this, 1);//计算弹幕空间大小
        bulletAdapter = new BulletScreenAdapter(this, space);
        bulletAdapter.setupBulletScreenLayout(bulletLayout);
        //错误显示view
        errorText = (TextView) findViewById(R.id.tv_live_error);
        //日期时间显示
        timeText = (TextView) findViewById(R.id.txt_date_live);
        //全屏时间显示
        fullScreenTimeText = (TextView) findViewById(R.id.txt_date_live_full_screen);
        // Fills the clock once at start; each finger-up in dispatchTouchEvent refreshes it
        // afterwards.
        updateTime();


        batteryText = (TextView) findViewById(R.id.txt_battery_live);
        titleText = (TextView) findViewById(R.id.title_live);
        channelNameText = (TextView) findViewById(R.id.tv_channel_name_live);

        backImage = (ImageView) findViewById(R.id.image_back_live);
        batteryImage = (ImageView) findViewById(R.id.image_battery_live);
        fullScreenBatteryImage = (ImageView) findViewById(R.id.image_battery_live_full_screen);
        fullScreenButton = (ImageView) findViewById(R.id.iv_full_screen);
        fullScreenBatteryText = (TextView) findViewById(R.id.txt_battery_live_full_screen);

        // The same condition guards unregisterReceiver in onDestroy, so the receiver is removed
        // only if it was added.
        if (batteryText != null || batteryImage != null) {
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }

        // Computes the windowed player size and smallPlayerWidth and smallPlayerHeight. The touch
        // hit-test relies on these before any full-screen toggle.
        setFullScreen(false);


        //设置监听
        backImage.setOnClickListener(this);
        playerView.setOnClickListener(this);
        errorText.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);


        //发射弹幕事件
        bottomLayout.setSendMessageListener(new LiveBottomLayoutListener(this));

        /**
         * 顶部 top control 消失
         */
        topControl.hide();
        // Overlays start hidden, so the first tap in dispatchTouchEvent shows them.
        bottomControl.hide();

        //是否直播的标志
        playerView.setLive(true);

        // Also registers this activity as the player monitor, which is where notifyProgress and
        // the other notify callbacks come from.
        registerHomeWatcher(); //注册系统事件

        //如果有虚拟按键的话就隐藏之
        cn.tortetec.exoplayer.utils.AppUtil.hideBottomUiMenu((ViewGroup) playerView.getParent());

        // The container is set before the manager is built from playerView, and the logger is
        // created from the same view.
        playerView.setExoPlayerViewContainer((ViewGroup) playerView.getParent());
        playerManager = new ExoPlayerManager(LiveActivity.this, playerView);
        //创建一个logger
        playLogger = new ExoPlayLogger(playerView);
        playerManager.setLive(true);

    }

    /**
     * 把频道信息更换为当前播放的频道信息
     *
     * @param channel
     */
    @Override
    public void changedChannel(ChannelOnlineListEntity.ContentBean channel) {
        /**
         * ***********切换频道执行****************
         */
        reportPlayRecord();

        // The record above is sent first because reportPlayRecord still reads the old channelId
        // and timers. Only after that does the watch time restart from zero for the new channel.
        playStartTime = System.currentTimeMillis();
        pausedDuration = 0;

        channelId = channel.getChannel_id();

        channelNameText.setText(channel.getChannel_name());

        VCLogGlobal.getInstance().setActionLog("ZB7",channelId);

        // Binds the presenter and fragments to the new id and requests its play URL.
        isTopActivity(channelId);



        // Updates and closes the picker only when one is open.
        if (channelDialog != null) {
            channelDialog.updateChannelId(channelId);
            channelDialog.dismiss();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Forwards the lifecycle step to the player manager, as onStop, onPause and onResume also
        // do.
        playerManager.onStart();
    }

    /**
     * 恢复播放
     */
    @Override
    protected void onResume() {
        // Adds the span since the last pause to pausedDuration, then reloads the channel. On the
        // first resume channelId already holds the intent value, so a channel passed in is fetched
        // here. An empty id makes isTopActivity return at once.
        super.onResume();
        BelrafenLogUtil.d("nihao", "----->onResume()");

        if(pauseTime != 0) {
            pausedDuration += System.currentTimeMillis() - pauseTime;
        }

        //重新加载当前频道
        isTopActivity(channelId);
        if (playerManager != null) {
            playerManager.onResume();

            //隐藏虚拟按键
            cn.tortetec.exoplayer.utils.AppUtil.hideBottomUiMenu((ViewGroup) playerView.getParent());
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        BelrafenLogUtil.d("nihao", "----->onStop()");
        playerManager.onStop();
    }

    /**
     * 暂停时记录暂停时间并上报播放记录
     */
    @Override
    protected void onPause() {
        // pauseTime is recorded before the report. The report therefore counts pauses only up to
        // the last resume.
        super.onPause();
        BelrafenLogUtil.d("nihao", "----->onPause()");
        playerManager.onPause();
        pauseTime = System.currentTimeMillis();
        reportPlayRecord();
    }


    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        // Releases observers and receivers. It unloads Tencent P2P only when that feature is on
        // and started, then destroys the player. Clearing the handler ends the play-record chain
        // and any delayed play task.
        super.onDestroy();
        BelrafenLogUtil.d("nihao", "----->onDestroy()");
        if (presenter != null) {
            presenter.unRegisterObserver();
        }
        //取消注册Home键事件;
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
        }
        if (batteryText != null || batteryImage != null) {
            unregisterReceiver(batteryReceiver);
        }

        VCLogGlobal.getInstance().setActionLog("V3");
        if (PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1 && PumpkinAppGlobal.isTencentStart) {

            VodController.getInstance().unload();
        }
        ExoPlayerScreenOrientation.mIsScreenLock = false;
        BelrafenLogUtil.i(TAG, "mExoPlayerView:" + playerView + ";mExoPlayerView.getPlayer():" + playerView.getPlayer());

        playerManager.destroy();
        messageHandler.removeCallbacksAndMessages(null);
        if (ClingManager.getInstance() != null
                && ClingManager.getInstance().getControlPoint() != null) {
            ClingManager.getInstance().destroy();
            ClingDeviceList.getInstance().destroy();
        }

        /**
         * 时间为毫秒的时间戳
         */
        SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_Exit_TIME", DateTools.getServerVerifyTimeMillis());

    }

    /**
     * 全屏时返回键退出全屏
     */
    @Override
    public void onBackPressed() {
        // In full screen the back key only leaves full screen; otherwise it closes the screen.
        if (isFullScreen) {
            setFullScreen(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Player errors reported through this callback cause no action here.
     */
    @Override
    public void notifyPlayError() {

    }

    /**
     * 手指抬起时切换控制层的显示与隐藏
     *
     * @param event 事件对象
     * @return boolean
     */

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only finger-up matters, and the event always continues to super, so child views still
        // receive it. In full screen, a tap with both overlays hidden shows them and starts the
        // timer. A tap between the bars hides them, e.g. with screenHeight 800, top 60 and bottom
        // 100, only 60 < y < 700 hides. In windowed mode only taps inside smallPlayerWidth ×
        // smallPlayerHeight count, and the hide band starts below topControl plus topLayout.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_UP:
                updateTime();
                if (isFullScreen) {

                    if (!(topControl.isShowing() || bottomControl.isShowing())) {
                        topControl.show();
                        bottomControl.show();
                        startDismissControlViewTimer();

                    } else {
                        if (event.getY() > topControl.getHeight() && event.getY() < (screenHeight - bottomControl.getHeight())) {
                            topControl.hide();
                            bottomControl.hide();
                            hideKeyboard(bottomControl);
                        }
                    }

                } else {
                    if (!(topControl.isShowing() || bottomControl.isShowing())) {
                        if (event.getX() > 0 && event.getX() < smallPlayerWidth && event.getY() > 0 && event.getY() < smallPlayerHeight) {
                            topControl.show();
                            bottomControl.show();
                            startDismissControlViewTimer();
                        }
                    } else {
                        if (event.getX() > 0 && event.getX() < smallPlayerWidth && event.getY() > topControl.getHeight() + topLayout.getHeight() && event.getY() < smallPlayerHeight - bottomControl.getHeight()) {
                            topControl.hide();
                            bottomControl.hide();
                        }
                    }
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 点击事件：全屏切换与返回
     */
    @Override
    public void onClick(View view) {
        // Ignores clicks once the screen is finishing. The back button leaves full screen first
        // and closes the screen only when already windowed.
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        switch (view.getId()) {

            case R.id.iv_full_screen:
                VCLogGlobal.getInstance().setActionLog("ZB8",channelId+"");
                setFullScreen(true);
                break;
            case R.id.image_back_live:
                if (isFullScreen) {
                    setFullScreen(false);
                } else {
                    VCLogGlobal.getInstance().setActionLog("ZB1");
                    finish();
                }

                break;
        }

    }

    /**
     * 隐藏虚拟按键
     */
    protected void hideBottomUIMenu() {
        // Picks system-UI flags by API level. From API 19 the immersive-sticky flags hide the
        // navigation and status bars, and a swipe shows them only briefly.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }



    /**
     * 在线节目数据异常
     */
    @Override
    public void dataEmpty() {
        // The channel list came back unusable, so the spinner is replaced by errorText.
        dismissProgressDialog();

        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * 视频播放完成
     */
    @Override
    public void notifyOnComplete() {
        //重新加载当前频道
        isTopActivity(channelId);
    }

    /**
     * 记录当前播放进度（秒）
     *
     * @param position
     * @param duration
     */
    @Override
    public void notifyProgress(long position, long duration) {
        BelrafenLogUtil.i(TAG, "position:" + position + "  duration:" + duration);
        // Stores whole seconds, e.g. position 125 400 ms gives 125; duration is only logged.
        playedSeconds = position / 1000;
    }


    /**
     * 设置全屏或者非全屏
     *
     * @param isFullScreen
     */
    private void setFullScreen(boolean isFullScreen) {
        // Stores the flag first, so the handler's bullet check sees the new mode. The windowed
        // size uses integer math: width = screenWidth × 648 / 1024, height = width × 364 / 648.
        // Example: screenWidth 2048 gives 1296 × 728. Full screen uses MATCH_PARENT and leaves the
        // last windowed size in smallPlayerWidth and smallPlayerHeight.
        this.isFullScreen = isFullScreen;

        if (playerView != null) {
            playerView.setIsFullScreen(this.isFullScreen);
        }

        if (playerParent == null) return;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerParent.getLayoutParams();

        if (isFullScreen) {
            //全屏
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            //默认
            params.width = screenWidth * 648 / 1024;
            params.height = params.width * 364 / 648;
            smallPlayerWidth = params.width;
            smallPlayerHeight = params.height;
        }
        playerParent.setLayoutParams(params);

        // Full screen shows the bullet layer, the bottom buttons, the full-screen top bar and the
        // channel name, and hides the windowed layouts. Windowed mode does the reverse.
        if (isFullScreen) {
            bottomLayout.setVisibility(View.VISIBLE);
            smallScreenLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            fullScreenTopLayout.setVisibility(View.VISIBLE);
            channelNameText.setVisibility(View.VISIBLE);
            bulletLayout.setVisibility(View.VISIBLE);

            cn.tortetec.exoplayer.utils.AppUtil.hideActionBarAndBottomUiMenu(this);

        } else {
            bottomLayout.setVisibility(View.GONE);
            smallScreenLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            fullScreenTopLayout.setVisibility(View.GONE);
            channelNameText.setVisibility(View.GONE);
            bulletLayout.setVisibility(View.GONE);
            cn.tortetec.exoplayer.utils.AppUtil.showActionBarAndBottomUiMenu(this);
        }
    }

    /**
     * 获取系统时间
     */
    private void updateTime() {
        if (timeText == null || fullScreenTimeText == null)
            return;
        // The clock is formatted in the Asia/Hong_Kong zone whatever the device zone is, as
        // 24-hour HH:MM.
        Time hongKongTime = new Time("Asia/Hong_Kong");
        hongKongTime.setToNow();
        String time = hongKongTime.format("%H:%M");
        timeText.setText(time);
        fullScreenTimeText.setText(time);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(View view) {
        // Used when overlays are hidden in full screen, so an open bullet input does not keep the
        // keyboard up.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Handles two cases. With a picker open, the page goes to it as load-more data. Otherwise this
     * is the first load. With no channel, every default entry calls isTopActivity, so two defaults
     * cause two requests and the last one's id stays in channelId. With no default or an empty
     * list, errorText shows. With a channel from the intent, only the presenter and product
     * fragment are bound, since onResume fetches its URL.
     */
    @Override
    public void loadChannelListSuccess(@NotNull ChannelOnlineListEntity online) {
        totalPages = online.getExtended_content().getTotal_page();
        final List<ChannelOnlineListEntity.ContentBean> content = online.getContent();
        if (channelDialog != null) {
            //加载更多
            channelDialog.setChannelData(content);
        }else{
            //没有选择频道
            if (TextUtils.isEmpty(channelId)) {
                if (content.size() > 0) {
                    //播放默认频道
                    boolean isChanged = false;
                    for (ChannelOnlineListEntity.ContentBean contentBean : content) {
                        if (contentBean.isDefault_status()) {
                            isChanged = true;
                            channelId = contentBean.getChannel_id();
                            //默认播放指定频道
                            isTopActivity(channelId);
                        }
                    }
                    if (isChanged) {
                        if (channelDialog != null) {
                            channelDialog.updateChannelId(channelId);
                        }
                    } else {
                        dismissProgressDialog();

                        errorText.setVisibility(View.VISIBLE);
                    }
                } else {
                    //异常状态
                    dismissProgressDialog();

                    errorText.setVisibility(View.VISIBLE);
                }

                //有选中频道
            } else {
                presenter.setChannelId(channelId);
                presenter.registerObserver();
                productFragment.updateChannelId(channelId);
            }
                // Shows the name of the current channel if it is on this page. If it is not, the
                // name text keeps its previous value.
                for (int i = 0; i < content.size(); i++) {
                    if (channelId.equals(content.get(i).getChannel_id())) {
                        channelNameText.setText(content.get(i).getChannel_name());
                    }
                }
            // Pages are stored in channelList only on the first-load path, not when a picker is
            // open.
            channelList.addAll(content);
        }


    }

    /**
     * 加载更多结束
     */
    @Override
    public void finishLoadMore() {
        // Tells the picker a page finished loading with more possibly available.
        if (channelDialog != null) {
            channelDialog.finishLoadMore(true);
        }
    }

    /**
     * 加载更多事件
     */
    @Override
    public void onLoadMore() {
        // When offline only a toast shows and pageNumber stays put. Otherwise pageNumber goes up
        // before the check. Example: with totalPages 3 and page 3 loaded, the next call makes it 4
        // and tells the picker there is nothing more, and each further call keeps counting up.
        final boolean netState = NetworkUtil.isConnectNetwork(this);
        if (!netState) {
            // 网络错误，没有网络
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
        } else {
            pageNumber++;
            if (pageNumber <= totalPages) {
                presenter.loadOnlineChannelList(pageNumber, channelId);
            } else {
                if (channelDialog != null) {
                    channelDialog.finishLoadMore(false);
                }
            }
        }
    }

    /**
     * Lets the bottom layout offer the channel list.
     */
    @Override
    public void showChannelButton() {
        bottomLayout.setCanShowChennelList(true);
    }

    /**
     * No extra key handling; every key goes to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The emoji callbacks from the send dialog interface do nothing here.
     */
    @Override
    public void onSendEmojiClicked(int what) {

    }

    @Override
    public void onShowEmojiSelector() {

    }

    @Override
    public void onHideEmojiSelector() {

    }

    /**
     * 发送方法
     *
     * @param content
     */
    @Override
    public void onSendClicked(String content) {

        // When offline a toast shows and the text stays in the input. Otherwise the chat popup
        // closes, the input clears and the presenter sends the text with playedSeconds as its time
        // point.
        final boolean netState = NetworkUtil.isConnectNetwork(this);
        if (!netState) {
            // 网络错误，没有网络
            ToastUtil.showToast(R.string.net_error_check_net, 3000);

        } else {
            chatFragment.dismissPopWindow();
            chatFragment.clearInputText();
            presenter.sendBulletMessage(movieId, content, playedSeconds);

        }
    }

    /**
     * MQTT 获取某个用户操作警告的推送
     *
     * @param warningBean
     */
    @Override
    public void receiveBulletWarningMessage(@NotNull BulletWarningBean.ContentBean warningBean) {
        // Reacts only when the warning's user id matches the signed-in user compared as strings.
        // The dialog task runs via runOnUiThread.
        if (warningBean.getUser_id().equals(String.valueOf(UserInfoGlobal.getInstance().getUserId()))) {
            runOnUiThread(new ShowWarningDialogTask(this, warningBean));
        }
    }

    /**
     * MQTT 接收弹幕消息的推送
     *
     * @param bulletDetailEntity
     */
    @Override
    public void receiverBulletMessage(@NotNull BulletDetail bulletDetailEntity) {
        // Hands the list to the handler instead of touching views here. A null list throws inside
        // handleMessage and is swallowed by its catch.
        List<BulletDetail.BulletMessage> detail = bulletDetailEntity.getDetail();
        Message msg = messageHandler.obtainMessage(MSG_BULLET_MESSAGE, detail);
        messageHandler.sendMessage(msg);
    }

    /**
     * 播放地址更新时，若是当前频道则重新加载
     *
     * @param url
     */
    @Override
    public void updatePlayUrl(@NotNull RestartUrl url) {
        // Only a new URL for the channel now playing triggers a reload; other channels are
        // ignored.
        if (url.getChannel_id().equals(channelId)) {
            isTopActivity(channelId);
        }
    }

    /**
     * Welcome and emoji pushes have no effect on this screen.
     */
    @Override
    public void getWelcomeMsg(@NotNull WelcomeResultBean welcomeBean) {
    }

    @Override
    public void getEmojiMsg(@NotNull EmojiResultBean emojiBean) {
    }

    /**
     * 控件的自动隐藏功能
     */
    public void startDismissControlViewTimer() {
        // Cancels the earlier timer and task first, so only the latest one fires. A new Timer is
        // needed because a cancelled java.util.Timer refuses new tasks.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, DISMISS_TIME);
    }

    /**
     * Null-safe hide of both overlays, with no change to the timer.
     */
    public void dissmissControlView() {
        if (bottomControl != null) {
            bottomControl.hide();

        }
        if (topControl != null) {
            topControl.hide();
        }

    }

    /**
     * Cancels both the Timer and its task, so a task already queued does not run.
     */
    public void cancelDismissControlViewTimer() {
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }
    }


    /**
     * 加载指定频道并请求其播放地址
     */
    private void isTopActivity(String channelId) {

        // Null or empty ids are ignored. Otherwise it shows the spinner, binds the presenter
        // observer and both fragments to the id, then requests the play URL asynchronously with
        // LivePlayUrlCallback. It needs initFragments to have run.
        if (channelId == null || channelId.equals("")) {
            return;
        }
        showProgressDialog(this);
        presenter.setChannelId(channelId);
        presenter.registerObserver();
        productFragment.updateChannelId(channelId);
        chatFragment.setChannelId(channelId);
        RequestManager.get_online_play_url(channelId, new LivePlayUrlCallback(this));
    }

    /**
     * Unloads any earlier Tencent session before loading, so only one stream is active. A failure
     * is only printed.
     */
    private void startVodLoad(String url) {
        try {
            VodController.getInstance().unload();
            VodController.getInstance().setUrlGenerator(new LiveSecurityUrlGenerator(this));
            VodController.getInstance().load(url, "UHD", new LiveLoadedListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns TAG; the handler uses it as a log tag.
     */
    static String getErrorCodeUrl() {
        return TAG;
    }

    /**
     * Chooses among three paths from the SDK's play_type and the global flags. Ali PCDN needs
     * play_type equal to ALI_PCDN and P2P_ENABLED at 1. Tencent needs any non-null play_type and
     * TENCENT_P2P_ENABLED at 1. Everything else plays directly. Example: ALI_PCDN with P2P off and
     * Tencent on takes the Tencent path. Exceptions are only printed.
     */
    final void handlePlayUrl(String playUrl) {
        currentPlayUrl = playUrl;

        try {
            BelrafenLogUtil.i(TAG, "playUrl:" + playUrl);
            boolean isCdnP2PEnabled = PumpkinAppGlobal.getInstance().P2P_ENABLED == 1;
            boolean isTencentP2PEnabled = PumpkinAppGlobal.getInstance().TENCENT_P2P_ENABLED == 1;

            currentElapsedTime = SystemClock.elapsedRealtime();
            accumulatedPlayTime += (currentElapsedTime - lastElapsedTime);
            lastElapsedTime = currentElapsedTime;

            //调用SDK生成播放真实地址
            Map urlMap = Play.getPlayUrl(playUrl, accumulatedPlayTime, isCdnP2PEnabled, isTencentP2PEnabled,
                    false);

            final String moviePlayUrl = (String) urlMap.get("play_url");
            BelrafenLogUtil.i(TAG, "moviePlayUrl:" + moviePlayUrl);

            if (urlMap.get("play_type") != null && urlMap.get("play_type").equals(PlayType.ALI_PCDN)
                    && PumpkinAppGlobal.P2P_ENABLED == 1) {//表示阿里pcdn
                if (!PumpkinAppGlobal.isAliStart) {
                    PumpkinAppGlobal.getInstance().initPCDN();
                }
                // A proxy address on the local host sets aliP2P to 1; any other address sets it to
                // 0.
                final String p2PAddress = PcdnManager.PCDNAddress("vod", moviePlayUrl);
                if (p2PAddress.contains("http://127.0.0.1")) {
                    PumpkinGlobal.getInstance().aliP2P = 1;
                } else {
                    PumpkinGlobal.getInstance().aliP2P = 0;
                }
                startPlayerWithUrl(p2PAddress, movieName, false);
            } else if (urlMap.get("play_type") != null && PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1) {

                //表示腾讯p2p
                if (!PumpkinAppGlobal.isTencentStart) {
                    PumpkinAppGlobal.getInstance().initTencentPCDN();
                }
                PumpkinGlobal.getInstance().aliP2P = 0;
                startVodLoad(moviePlayUrl);
                // Loads the stream into VodController and posts LiveDelayedPlayTask with the URL
                // ten seconds later. onDestroy's handler clear drops it if it is still pending.
                messageHandler.postDelayed(new LiveDelayedPlayTask(this, moviePlayUrl), 10 * 1000);
            } else {

                PumpkinGlobal.getInstance().aliP2P = 0;
                startPlayerWithUrl(moviePlayUrl, movieName, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放错误
     */
    final void showPlayError() {
        // Hides the title, removes the spinner, stops the player and shows errorText.
        titleText.setVisibility(View.GONE);
        dismissProgressDialog();
        //失败后停止播放器

        playerManager.onStop();
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Records the address and removes the spinner. It then compares MD5 digests of the package
     * name and app name with fixed hex values. Only when both match does it go on to feed the
     * player. On a mismatch it releases logging, cancels any download, stops all activities, the
     * share SDK and PCDN, notifies analytics, restores auto-lighting, waits up to 300 ms on the
     * executor pool and kills the process.
     */
    final void startPlayerWithUrl(String playUrl, String vName, boolean isFromPreview) {

        movieUrl = playUrl;

        //关闭加载动画
        dismissProgressDialog();
        //校验包名和应用名，不匹配则退出进程
        if (AppUtils.md5ForString(AppUtils.getPackageName(this)).equals("863a103ea5686b95da7058e0b649b567") &&
                AppUtils.md5ForString(AppUtils.getAppName(this)).equals("7f43687cf0370c8a6b509cfea1a596e6")) {

        } else {
            VCLogGlobal.getInstance().release(this);
            super.onBackPressed();

            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }
            ToastUtil.cancelToast();
            BaseApplication.StopAllActivity();

            UMShareAPI.get(this).release();

            try {
                if (PumpkinAppGlobal.P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }

                //umeng停止
                MobclickAgent.onKillProcess(this);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);


            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            android.os.Process.killProcess(android.os.Process.myPid());

            return;

        }

        BelrafenLogUtil.d(TAG, "向播放器注入数据开始播放--mPlayUrl----" + playUrl);

        final String userIialString = String.valueOf(userId);
        //客户端IP
        final String mClientIp = SPUtils.getInstance().getString("P_CLIENT_IP");

        // The logger gets the raw server URL, while the player gets the resolved address in
        // playUrl.
        playLogger.setVariable(movieId, currentPlayUrl, categoryId, false, "6");
        VideoInfo videoInfo = new VideoInfo(""+playMovieId, vName, playUrl, isFromPreview);
        playerManager.addVideoDataAndPreviewImage(videoInfo, playLogger, previewPosition,mClientIp,userIialString);

        playerManager.setLive(true);

        // Starts the play-record chain. Each call adds one delayed message, and the handler
        // collapses extras into one chain.
        messageHandler.sendEmptyMessageDelayed(MSG_PLAY_RECORD, PumpkinAppGlobal.getInstance().mMQTTSendTime);
    }

    /**
     * A missing channel extra becomes "", so later equals calls and the empty checks work.
     * categoryId may stay null.
     */
    private void readIntentExtras() {
        playMovieId = getIntent().getIntExtra("VIDEO_PLAY_MOVIE_ID", 0);
        categoryId = getIntent().getStringExtra("CATEGORY_ID");
        channelId = getIntent().getStringExtra("CHANNEL_ID");
        //默认为空
        if (channelId == null) {
            channelId = "";
        }

        //获取用户ID
        userId = UserInfoGlobal.getInstance().getUserId();
        //获取清晰度码
        sharpnessCode = SPUtils.getInstance().getString("SHARPNESS_KEY_CODE");
    }

    /**
     * 注册HomeWatcherReceiver
     */
    private void registerHomeWatcher() {
        // The close-system-dialogs broadcast is what the home-key receiver listens for. It is
        // unregistered in onDestroy.
        homeWatcher = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, homeFilter);
        homeWatcher.setOnHomeKeyListener(new LiveHomeKeyListener(this));
        //监听播放器进度问题
        playerView.addPlayMonitorListener(this);
    }

    /**
     * Focus-change pushes have no effect on this screen.
     */
    @Override
    public void onFocusChanged(@NotNull BaseMqttMsgBean<LiveFocusChangeBean> bean) {

    }

    /**
     * 观众人数
     *
     * @param bean
     */
    @Override
    public void refreshAudienceNum(@org.jetbrains.annotations.Nullable AudienceNumBean bean) {

    }

    /**
     * 热门程度
     *
     * @param bean
     */
    @Override
    public void refreshPopularNum(@org.jetbrains.annotations.Nullable PopularNumBean bean) {

    }

    /**
     * 礼物数量
     *
     * @param bean
     */
    @Override
    public void refreshGifNum(@org.jetbrains.annotations.Nullable GiftNumBean bean) {


    }

    /**
     * 获取推荐语数据
     *
     * @param bulletResult
     */
    @Override
    public void getRecommendBulletSuccess(@NotNull RecommendBulletResult bulletResult) {

    }

    /**
     * 获取商品列表 回调
     *
     * @param callback
     */
    @Override
    public void getProductListResult(@NotNull NetworkReqCallback<MovieProductResult> callback) {

    }

    /**
     * 获取用户操作警告数据；
     *
     * @param userWarnInfo
     */
    @Override
    public void receiveUserWarnInfoMsg(@NotNull UserWarnInfo userWarnInfo) {

    }

    /**
     * 获取商品数据
     *
     * @param result
     */
    @Override
    public void getLiveProductsSuccess(@NotNull MovieProductResult result) {

    }

    /**
     * 获取商品列表失败
     *
     * @param errorResult
     */
    @Override
    public void getLiveProductFailed(@NotNull String errorResult) {

    }
}
