/*
 * Plays a live channel in the shared SinglePlayer and surrounds it with chat and product pages,
 * channel and viewer pages, a bullet overlay, emoji slide-ins and welcome banners. onCreate reads
 * the intent and asks the LivePresenter for the channel list and the product list.
 * loadChannelListSuccess settles the channel id, and isTopActivity registers the presenter
 * observer and requests the channel detail; startPlayback resolves a URL and playVideo hands it to
 * the player. Presenter callbacks for bullets, emojis and welcomes go through
 * PlayerMessageHandler, so view work runs on its looper and the emojiMsgs and welcomeMsgs queues
 * are drained there. sessionStartTime, pauseTime and pausedDuration feed sendPlayRecord, which
 * MSG_HISTORY_RECORD repeats every mMQTTSendTime until onDestroy clears the handler.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.tortetec.exoplayer.entity.VideoInfo;
import cn.tortetec.exoplayer.listener.ExoPlayerListener;
import cn.tortetec.exoplayer.manager.ExoPlayerScreenOrientation;
import cn.vbyte.p2p.VodController;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.cache.Play;
import cn.belrafen.terminal.cache.PlayType;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.common.view.library.circleimage.CircleImageView;
import com.common.view.library.croping.UtilMethod;
import com.common.view.library.precyclerview.interfaces.OnLoadMoreListener;
import com.edge.pcdn.PcdnManager;
import com.google.android.material.tabs.TabLayout;
import com.library.upnpdlna.entity.ClingDeviceList;
import com.library.upnpdlna.service.manager.ClingManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.chat.PvtLiveChatFragment;
import com.belrafen.cinema.pad.activity.privatelive.BaseLiveActivity;
import com.belrafen.cinema.pad.activity.privatelive.PrivateLiveActivity;
import com.belrafen.cinema.pad.activity.privatelive.fragment.ViewersListFragment;
import com.belrafen.cinema.pad.activity.product.LiveProductFragment;
import com.belrafen.cinema.pad.activity.search.fragments.PrivateChannelsFrament;
import com.belrafen.cinema.pad.activity.videoplay.presenter.ILiveView;
import com.belrafen.cinema.pad.activity.videoplay.presenter.LivePresenter;
import com.belrafen.cinema.pad.activity.videoplay.presenter.LivePresenterImpl;
import com.belrafen.cinema.pad.entity.GiftNumBean;
import com.belrafen.cinema.pad.entity.LiveFocusChangeBean;
import com.belrafen.cinema.pad.entity.PopularNumBean;
import com.belrafen.cinema.pad.entity.attention.GetAttentionBody;
import com.belrafen.cinema.pad.entity.eventbus.InvalidChannelIds;
import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.entity.history.UserHistoryEntity;
import com.belrafen.cinema.pad.entity.live.BulletWarningBean;
import com.belrafen.cinema.pad.entity.live.ChannelOnlineListEntity;
import com.belrafen.cinema.pad.entity.live.RecommendBulletResult;
import com.belrafen.cinema.pad.entity.live.SendMovieMessageBody;
import com.belrafen.cinema.pad.entity.privatelive.JoinChannelBody;
import com.belrafen.cinema.pad.entity.product.MovieProductResult;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.NetworkReqCallback;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.player.DataSourcePad;
import com.belrafen.cinema.pad.player.cover.LiveStateCover;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.cinema.pad.utils.LiveUtils;
import com.belrafen.cinema.pad.utils.SoftKeyBoardListener;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.LiveExpressionView;
import com.belrafen.cinema.pad.view.bulletlayout.BaseBulletScreenAdapter;
import com.belrafen.cinema.pad.view.bulletlayout.BulletScreenLayout;
import com.belrafen.cinema.pad.view.customdialog.LiveChannelDialog;
import com.belrafen.cinema.pad.view.customdialog.PvtSendBulletMessageDialog;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.entity.AudienceNumBean;
import com.belrafen.vcinemalibrary.entity.BaseMqttMsgBean;
import com.belrafen.vcinemalibrary.entity.BulletDetail;
import com.belrafen.vcinemalibrary.entity.EmojiMsg;
import com.belrafen.vcinemalibrary.entity.EmojiResultBean;
import com.belrafen.vcinemalibrary.entity.RestartUrl;
import com.belrafen.vcinemalibrary.entity.UserWarnInfo;
import com.belrafen.vcinemalibrary.entity.WelcomeMsg;
import com.belrafen.vcinemalibrary.entity.WelcomeResultBean;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * The activity is itself the LivePresenter's view and the listener for the channel pages, the
 * bullet send dialog, chat edit clicks and channel-dialog paging, so presenter results and child
 * widgets call straight back into the methods below.
 */
public class LiveActivityNewPlayer extends BaseLiveActivity implements View.OnClickListener, ExoPlayerListener.PlayMonitorListener, ILiveView
        , OnChannelSelectedListener, PrivateChannelsFrament.ChangeChannelListener, PvtSendBulletMessageDialog.OnSendButtonClickListener
        , OnLoadMoreListener, PvtLiveChatFragment.OnClickEditListener {
    /**
     * Also returned by getErrorCodeUrl, which is how the nested handler gets its log tag.
     */
    private static final String TAG = LiveActivityNewPlayer.class.getCanonicalName();

    /**
     * Handler message whose obj is a ready URL string; the handler plays it directly with
     * playVideo and sets aliP2P to 1, skipping startPlayback's resolution.
     */
    private static final int MSG_TENCENT_PLAY_URL = 90001;                      //腾讯播放地址
    /**
     * Self-repeating handler message: each delivery removes any pending copy, queues the next one
     * after mMQTTSendTime and sends a play record.
     */
    private static final int MSG_HISTORY_RECORD = 90011;                          //播放历史记录

    /**
     * Handler message whose obj is the List of bullets from one receiverBulletMessage call.
     */
    private static final int MSG_BULLET_MESSAGES = 91001;

    /**
     * Posted by showWelcomeMessage with the text parts in a Bundle; handling it shows the banner
     * and queues MSG_WELCOME_CLEAR 2000 ms later.
     */
    private static final int MSG_WELCOME_BANNER = 4;
    /**
     * Posted by showEmojiMessage with name, content, contentUrl and headPortrait in a Bundle;
     * handling it slides one entry into expressionView.
     */
    private static final int MSG_EMOJI = 5;
    /**
     * Drops the head of welcomeMsgs and either hides the banner or shows the next queued welcome.
     */
    private static final int MSG_WELCOME_CLEAR = 6;
    /**
     * Posted by getEmojiMsg when the emoji queue overflows, so closeEmoji trims one shown entry.
     */
    private static final int MSG_CLOSE_EMOJI = 7;
    /**
     * Hides the cover's locking text.
     */
    private static final int MSG_HIDE_LOCKING = 8;

    /**
     * Banner container made visible by MSG_WELCOME_BANNER and hidden by MSG_WELCOME_CLEAR once the
     * welcome queue is empty.
     */
    private View welcomeText;

    private FrameLayout chatMessageContainer;

    ImageView batteryImage;

    private LinearLayout topLayout;

    RelativeLayout playerParent;

    TextView dateText;

    /**
     * Adapter for productViewPager, created in setupPagers; it stays null until the first
     * product-list result arrives, which is why getProductListResult checks it before notifying.
     */
    private FragmentPagerAdapter chatPagerAdapter;

    /**
     * Hosts the hot-channel and viewer pages that setupPagers adds to sideFragments.
     */
    private ViewPager sideViewPager;

    private CircleImageView roomImage;

    private TabLayout sideTabLayout;

    /**
     * Created on the first product-list result; MSG_BULLET_MESSAGES, onSendClicked and the bullet
     * dialog's dismiss listener call it without a null check.
     */
    PvtLiveChatFragment chatFragment;
    private ViewersListFragment viewersFragment;
    private LiveProductFragment productFragment;
    private PrivateChannelsFrament channelsFragment;
    /**
     * Set to this in onCreate; used as the Context for the version string and the package and
     * app-name checks in playVideo.
     */
    private LiveActivityNewPlayer currentActivity;
    private LivePresenter presenter;                   //数据提供者
    /**
     * One instance reused for every play; playVideo overwrites its data and default URL each time.
     */
    DataSourcePad dataSource;                   //数据源
    LiveStateCover stateCover;                  //封面

    private LiveExpressionView expressionView;

    /**
     * Feeds bulletScreenLayout; MSG_BULLET_MESSAGES adds items to it only while fullScreen and
     * showBullets are both true.
     */
    private BaseBulletScreenAdapter<BulletDetail.BulletMessage> bulletAdapter;

    BulletScreenLayout bulletScreenLayout;

    /**
     * When non-null, loadChannelListSuccess only forwards each page to it and skips channel
     * selection.
     */
    LiveChannelDialog channelDialog;                   //频道列表dialog
    /**
     * Built lazily in onClickEditListener and kept for later edits; onSendClicked and the dismiss
     * listener use it.
     */
    PvtSendBulletMessageDialog sendBulletDialog;
    /**
     * The process-wide SinglePlayer.INSTANCE, attached to playerParent in bindViews.
     */
    SinglePlayer player;

    private View productLine;

    private FrameLayout productContainer;

    private ImageView roomWidgetImage;

    private LinearLayout welcomeRoot;

    RelativeLayout liveTopLayout;
    TextView batteryText;

    private FragmentPagerAdapter sidePagerAdapter;

    /**
     * Pages chatFragments under chatTitles: the chat page, plus the product page while the channel
     * has products.
     */
    private ViewPager productViewPager;

    private CircleImageView userIcon;

    /**
     * Tabs for productViewPager; getProductListResult hides them when chatTitles holds a single
     * entry.
     */
    private TabLayout productTabLayout;

    private ImageView expressionButton;

    private LinearLayout imageLinear;

    TextView roomNameText;

    private TextView welcomeMessageText;

    /**
     * Set true just before a channel switch reloads products, so the next getProductListResult
     * reuses the existing fragments and pagers instead of building new ones; it is reset to false
     * at the end of that call.
     */
    private boolean channelSwitching;//标记频道是否切换了

    private TextView welcomeActionText;

    private TextView usernameText;

    private TextView imageCueText;

    /**
     * Read from SPUtils in readIntentExtras.
     */
    private String sharpness;                   //影片播放清晰度代码
    /**
     * The URL given to startPlayback before resolution; playVideo passes it to dataSource as the
     * default URL.
     */
    private String currentPlayUrl;//当前播放地址
    /**
     * Set from the shown banner's Bundle, cleared by MSG_WELCOME_CLEAR, and sent by sayHello when
     * the welcome action is clicked.
     */
    private String welcomeUserId;//欢迎消息的userId
    /**
     * Whole seconds from notifyProgress, e.g. 125400 ms becomes 125; sent with each bullet so it
     * carries the play position.
     */
    private long playPositionSeconds;           //播放位置（秒）
    /**
     * Static, so every instance of the activity shares one timer; startDismissControlViewTimer
     * cancels and replaces it.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;//控制界面消失
    /****** 时间相关  开始  ****/
    private long sessionStartTime = 0;
    /**
     * Wall-clock time of the last onPause; onResume adds the gap since then to pausedDuration, and
     * sessionStartTime marks where the current record's session began.
     */
    private long pauseTime = 0;
    /**
     * Subtracted from the session length in sendPlayRecord; reset to 0 with sessionStartTime on
     * every in-place channel switch.
     */
    private long pausedDuration = 0;
    /******* 时间相关  结束  ******/
    String movieCode = "";                      //影片id
    String playTitle = "";                      //播放影片的标题
    String channelId = "";                      //频道id
    /**
     * From the VIDEO_PLAY_MOVIE_ID extra, 0 when absent; used in the VideoInfo and the emoji
     * message body.
     */
    private int movieId = 0;                    //影片id
    private int retryCount = 0;
    private String viewSource = "";             //浏览来源
    int startPosition = 0;
    /**
     * Compared as a string with sender ids in emoji and channel checks, so both sides must use the
     * same decimal form.
     */
    int userId = 0;                             //用户id
    /**
     * Sum of elapsedRealtime gaps between startPlayback calls, passed to Play.getPlayUrl; on the
     * first call previousRealtime is 0, so the whole elapsed time since boot is added.
     */
    private long accumulatedTime = 0;           //累计时间 ms
    private long currentRealtime = 0;           //当前时间 ms
    private long previousRealtime = 0;          //上次记录时间，以计算累计时长
    private long lastEventTime = 0;
    private long lastSyncTime = 0;
    private long lastPingTime = 0;
    /**
     * Bullet switch; bullets reach the overlay only when it is true in full screen, and in full
     * screen it also decides whether welcome and emoji banners show.
     */
    boolean showBullets = true;                        //标记弹幕开关
    /**
     * 1-based page of the channel list; onLoadMore increments it before checking it against
     * totalPages.
     */
    int channelPage = 1;                               //频道页数
    /**
     * Starts at Integer.MAX_VALUE so load-more is not blocked before the first response sets the
     * real page count.
     */
    int totalPages = Integer.MAX_VALUE;

    private boolean hasStarted = false;
    private HomeWatcherReceiver homeWatcher = null;

    /**
     * Created during field initialisation, so the no-argument Handler constructor binds it to the
     * looper of the thread that constructs the activity.
     */
    PlayerMessageHandler messageHandler = new PlayerMessageHandler(this);
    /**
     * Pages of channels collected by loadChannelListSuccess while no channel dialog is open.
     */
    ArrayList<ChannelOnlineListEntity.ContentBean> channelList = new ArrayList<>();
    /**
     * Read from SPUtils in onCreate; when true, welcomes are suppressed and only the user's own
     * emoji messages are shown.
     */
    private boolean emojiWelcomeClosed = false;                //标记是否关闭表情和欢迎消息
    int screenHeight = 0;
    private int screenWidth = 0;
    /**
     * chatFragments and chatTitles are parallel lists: the fragment at index i has the tab title
     * at index i, so both must be added to and removed from together; sideFragments and sideTitles
     * pair up the same way.
     */
    List<Fragment> chatFragments = new ArrayList<>();
    List<Fragment> sideFragments = new ArrayList<>();
    List<String> chatTitles = new ArrayList<>();
    List<String> sideTitles = new ArrayList<>();
    private List<WelcomeMsg> welcomeMsgs = new ArrayList<>();
    private List<EmojiMsg> emojiMsgs = new ArrayList<>();
    //标记右滑的最多条数10
    private final int maxQueueSize = 10;

    /**
     * The final resolved URL set by playVideo and reported as movie_url in play records.
     */
    private String playUrl = "";

    boolean fullScreen = false;
    /**
     * Inline player size last computed by setFullScreen(false).
     */
    int smallWidth = 0;
    int smallHeight = 0;

    /**
     * Hides the title, dismisses the progress dialog, pauses the shared player and shows the
     * cover's error reminder.
     */
    void stopAndResetPlayer() {
        stateCover.setTitleStatus(View.GONE);
        dismissProgressDialog();
        player.pause();
        stateCover.setErrorRemindStatus(View.VISIBLE);
    }


    /**
     * 发送播放记录
     */
    private void sendPlayRecord() {
        // Everything runs inside try, so any failure while building or sending the record is only
        // printed and that record is lost.
        try {
            long totalTime, lookTime;
            // A position of 0 means nothing has played, so no record is sent.
            if (player.getCurrentPosition() == 0) {
                return;
            }
            // totalTime receives the current position and lookTime the duration; both are sent
            // under those fields below.
            totalTime = player.getCurrentPosition();
            lookTime = player.getDuration();
            UserHistoryEntity mEntity = new UserHistoryEntity();
            UserHistory mHistory = new UserHistory();
            mHistory.movie_id = movieCode;
            mHistory.user_id = userId;
            mHistory.movie_duration = lookTime;
            mHistory.state = 1;
            mHistory.play_length = "" + totalTime;
            mHistory.movie_url = playUrl;
            mHistory.start_time = String.valueOf(System.currentTimeMillis());
            mEntity.content = mHistory;
            mEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            mEntity.msg_type = "play_record";
            long sessionEndTime = System.currentTimeMillis();
            long netChangePauseTime = pausedDuration;
            // Watched time is the session length minus paused time, capped at the play position;
            // e.g. start 1,000,000 ms, end 1,600,000 ms and 100,000 ms paused give 500,000 ms,
            // which a position of 450,000 ms caps to 450,000, reported as "450" seconds.
            long timeWatch = sessionEndTime - sessionStartTime - netChangePauseTime;
            if (timeWatch > totalTime) timeWatch = totalTime;
            String playLengths = String.valueOf(timeWatch / 1000);
            // Season and series fields are never set here, so whatever values a new UserHistory
            // carries go into the message as strings.
            String liveHistoryMessage = MqttMessageFormat.playLiveBroadcastRecord(channelId, String.valueOf(mHistory.user_id)
                    , String.valueOf(mEntity.device_id), String.valueOf(mHistory.movie_id), String.valueOf(mHistory.movie_season_id)
                    , String.valueOf(mHistory.movie_season_index), String.valueOf(mHistory.movie_season_series_id), String.valueOf(mHistory.movie_season_series_index)
                    , String.valueOf(mHistory.movie_url), String.valueOf(mHistory.start_time)
                    , String.valueOf(mHistory.play_length) , playLengths, String.valueOf(mHistory.state)
                    , AppUtil.getVersion(currentActivity));
            BelrafenLogUtil.i(TAG, "liveHistoryMessage:" + liveHistoryMessage);
            // Sent over the global MQTT connection as a PLAY message with no callback.
            PumpkinGlobal.mMQTT.sendMqttMessage(liveHistoryMessage, MQTT.message_type.PLAY, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //注册物理按键监听
    private void registerHomeWatcher() {
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the system closes dialogs such as on a
        // home-key press; the receiver is kept in homeWatcher so onDestroy can unregister it.
        homeWatcher = new HomeWatcherReceiver();
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, homeFilter);
        homeWatcher.setOnHomeKeyListener(new HomeKeyExitListener(this));
    }

    /**
     * Installs a fresh dismiss listener each time the bullet dialog is shown; the cover's linear
     * layout stays hidden while the dialog is up and comes back on dismiss only in full screen.
     */
    private void setupBulletDialog() {
        stateCover.getLinearLayout().setVisibility(View.GONE);
        sendBulletDialog.setOnDismissListener(() -> {
            //结束编辑后刷新控制栏的内容
            String newInput = sendBulletDialog.getCurrentText();
            // A null text leaves the bottom control bar unchanged, but the chat fragment still
            // receives the value.
            if (newInput != null) {
                stateCover.getLive_bottom_control_layout().setText(newInput);
            }
            if (fullScreen) {
                stateCover.getLinearLayout().setVisibility(View.VISIBLE);
            }
            chatFragment.changeInputText(newInput);
            // Reapplies the hidden system bars, which showing the dialog may have brought back.
            hideBottomUIMenu();
        });
    }

    /**
     * 绑定左右导航条点击事件
     */
    private void bindTabClicks() {
        // Adds click logging to the product tabs by reading TabLayout.Tab's private "view" field
        // through reflection; the tabs exist only after setupWithViewPager, so this runs at the
        // end of pager setup.
        for (int i = 0; i < chatTitles.size(); i++) {
            TabLayout.Tab tab = productTabLayout.getTabAt(i);
            // A missing tab or tab view ends the whole loop, so later tabs get no listener; a
            // failed reflective read only skips that tab.
            if (tab == null) return;
            Class tabClass = tab.getClass();
            try {
                Field tabViewField = tabClass.getDeclaredField("view");
                tabViewField.setAccessible(true);
                View tabView = (View) tabViewField.get(tab);
                if (tabView == null) return;
                // The tab index is stored as the view's tag and read back in the listener, so the
                // position reaches logTabClick.
                tabView.setTag(i);
                tabView.setOnClickListener(v ->
                        logTabClick(true, (Integer) tabView.getTag()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cancels both the timer and its task; the static timer field keeps pointing at the cancelled
     * Timer until startDismissControlViewTimer replaces it.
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
     * With isPvtLive 0 the target is a private channel: another user's channel is joined through
     * JoinChannelCallback when the network is up, while the user's own channel opens
     * PrivateLiveActivity and finishes this one. Any other value switches channels in place here.
     */
    @Override
    public void changeChannel(String channelId, String channelName, int isPvtLive, String online_user_id) {
        if (isPvtLive == 0) {
            if (TextUtils.isEmpty(online_user_id) || !online_user_id.equals(String.valueOf(userId))) {
                if (!NetworkUtil.isNetworkValidate(this)) {
                    ToastUtil.showToast(R.string.no_net_tip, 2000);
                    return;
                }
                JoinChannelBody joinChannelBody = new JoinChannelBody(userId, channelId, "COMMON");
                joinChannel(joinChannelBody);
            } else {
                dismissProgressDialog();
                //是否有记录非法的直播间号码
                InvalidChannelIds invalidChannelIds = EventBus.getDefault().getStickyEvent(InvalidChannelIds.class);
                // The sticky InvalidChannelIds event lists channel ids that must not be opened; a
                // match shows a toast and stays on this screen.
                if (invalidChannelIds != null && invalidChannelIds.ids != null && !invalidChannelIds.ids.isEmpty() && invalidChannelIds.ids.contains(channelId)) {
                    ToastUtil.showToast(R.string.join_channel_error, 3000);
                    return;
                }
                FloatPlayerService.stopPlayService(this);  //停止播放服务
                Intent intent = new Intent(this, PrivateLiveActivity.class);
                intent.putExtra("CHANNEL_ID", channelId);
                intent.putExtra("LIVE_VIEW_SOURCE", "-87");
                startActivity(intent);
                finish();
            }
        } else {
            // The view source is replaced before the logger is rebound, so logs for the new
            // channel carry it.
            viewSource = "-87";
            PlayerActionLoggerNewPlayer.getInstance().bindViewSource(viewSource);
            // The back log is written only when the remind text is hidden.
            if (!stateCover.getTv_remind_live_is_visible()) {
                PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, player.getCurrentPosition(), player.getDuration());
            }
            // The record for the old channel is sent before the session clock is reset, so the new
            // channel starts counting from zero paused time.
            sendPlayRecord();
            long sessionEndTime = System.currentTimeMillis();
            sessionStartTime = sessionEndTime;
            pausedDuration = 0;
            this.channelId = channelId;
            if (channelsFragment != null) {
                channelsFragment.setChannelId(this.channelId);
                channelsFragment.changeChannel(true);
            }
            stateCover.setChannelName(channelName);
            VCLogGlobal.getInstance().setActionLog("ZB7", this.channelId);
            // Re-registers the presenter on the new id and requests its detail, which also shows
            // the progress dialog.
            this.isTopActivity(this.channelId);
            if (channelDialog != null) {
                channelDialog.updateChannelId(this.channelId);
                channelDialog.dismiss();
            }
            if (viewersFragment != null) {
                viewersFragment.setChannelId(this.channelId);
                viewersFragment.initData();
            }
            // Set before the product reload so getProductListResult only swaps the product page
            // instead of rebuilding the pagers.
            channelSwitching = true;
            presenter.loadProductList(this.channelId, 1, 10);
        }
    }

    //频道切换的时候调用
    @Override
    public void changedChannel(ChannelOnlineListEntity.ContentBean content) {
        if (!stateCover.getTv_remind_live_is_visible()) {
            PlayerActionLoggerNewPlayer.getInstance().onBack( 0, 0, player.getCurrentPosition(), player.getDuration() );
        }

        sendPlayRecord();
        long sessionEndTime = System.currentTimeMillis();
        sessionStartTime = sessionEndTime;
        pausedDuration = 0;
        channelId = content.getChannel_id();

        stateCover.setChannelName(content.getChannel_name());
        VCLogGlobal.getInstance().setActionLog("ZB7", channelId);
        this.isTopActivity(channelId);
        if (channelDialog != null) {
            channelDialog.updateChannelId(channelId);
            channelDialog.dismiss();
        }

        if (channelsFragment != null) {
            channelsFragment.setChannelId(channelId);
        }

        if (channelsFragment != null) {
            channelsFragment.changeChannel(true);
        }

        channelSwitching = true;
        presenter.loadProductList(channelId, 1, 10);
    }


    /**
     * Drops the head of the emoji queue and one shown entry; with at most one entry on screen it
     * also removes pending messages of msg's type, otherwise it pulls the next queued emoji in
     * while fewer than 3 are shown. msg is null when called from removeListener, which skips the
     * removal.
     */
    public void closeEmoji(Message msg) {
        if (emojiMsgs.size() > 0)
            emojiMsgs.remove(0);
        BelrafenLogUtil.e(TAG, "emojilength-->" + emojiMsgs.size() + "------" + expressionView.getChildCount());
        //如果没有一条信息了
        boolean needClose = expressionView.getChildCount() <= 1;
        if (needClose) {
            if (msg != null) {
                messageHandler.removeMessages(msg.what);
            }
            expressionView.removeView();
        } else {
            expressionView.removeView();
            if (expressionView.getCount() < 3 && emojiMsgs.size() > 0) {
                showEmojiMessage(!fullScreen, emojiMsgs.get(0));
            }
        }
    }

    @Override
    public void dataEmpty() {
        dismissProgressDialog();
        stateCover.setErrorRemindStatus(View.VISIBLE);
    }

    public void dissmissControlView() {
        if (stateCover.getLayout_bottom() != null) stateCover.getLayout_bottom().hide();
        if (stateCover.getLayout_top() != null) stateCover.getLayout_top().hide();
    }

    @Override
    public void finishLoadMore() {
        if (channelDialog != null) channelDialog.finishLoadMore(true);

    }

    /**
     * Shows the first emoji of a batch at once while fewer than 3 are on screen, then queues the
     * whole batch within maxQueueSize; e.g. 8 queued plus 5 new gives 13, so the 3 oldest are
     * dropped, leaving 10 after the add, and MSG_CLOSE_EMOJI trims the display.
     */
    @Override
    public void getEmojiMsg(@NotNull EmojiResultBean emojiResultBean) {
        if (emojiResultBean != null && emojiResultBean.getContent() != null
                && emojiResultBean.getContent().getDetail() != null
                && emojiResultBean.getContent().getDetail().size() != 0) {
            //拿第一条
            if (expressionView.getChildCount() < 3) {
                // The queue head is dropped when the new batch's first emoji is shown directly.
                if (emojiMsgs.size() > 0)
                    emojiMsgs.remove(0);
                // In the inline layout the small-screen flag is false; in full screen showBullets
                // is passed.
                if (!fullScreen) {
                    showEmojiMessage(false, emojiResultBean.getContent().getDetail().get(0));
                } else {
                    showEmojiMessage(showBullets, emojiResultBean.getContent().getDetail().get(0));
                }
            }
            //如果任务总数量超过限定
            int totalSize = emojiMsgs.size() + emojiResultBean.getContent().getDetail().size();
            if (totalSize > maxQueueSize) {
                for (int i = 0; i < totalSize - maxQueueSize; i++) {
                    if (!emojiMsgs.isEmpty())
                        emojiMsgs.remove(0);
                }
                emojiMsgs.addAll(emojiResultBean.getContent().getDetail());
                messageHandler.sendEmptyMessage(MSG_CLOSE_EMOJI);
            } else {
                emojiMsgs.addAll(emojiResultBean.getContent().getDetail());
            }
            //不是自己的表情消息就直接不用显示了
            if (emojiWelcomeClosed && !emojiResultBean.getContent().getDetail().get(0).userId.equals("" + userId)) {
                if (emojiMsgs != null && emojiMsgs.size() > 0) {
                    emojiMsgs.remove(emojiMsgs.size() - 1);
                }
            }
            BelrafenLogUtil.e(TAG, "getEmojiMsg" + emojiMsgs.size());
        }
    }

    /**
     * The reply is handled by UserInfoDialogCallback, which receives this activity and the tapped
     * bullet.
     */
    public void getOtherUserInfo(BulletDetail.BulletMessage user) {
        RequestManager.queryOtherUserInfo(String.valueOf(user.getUserId())
                , new UserInfoDialogCallback(this, user));
    }

    //拿到商品列表之后刷新聊天和商品分页
    @Override
    public void getProductListResult(@NotNull NetworkReqCallback<MovieProductResult> networkReqCallback) {
        if (!channelSwitching) {
            chatTitles.add(getResources().getString(R.string.search_movie_chat));
            chatFragment = new PvtLiveChatFragment();
            chatFragment.setType(1);
            chatFragment.setOnClickEditListener(this);
            chatFragment.setOnInputTextSendListener(this);
            chatFragments.add(chatFragment);
            productFragment = new LiveProductFragment();
        }
        if (chatFragment != null) chatFragment.setChannelId(channelId);
        // state 0 with a non-empty content list is the only case that keeps or adds the product
        // page.
        if (networkReqCallback != null && networkReqCallback.state == 0) {
            if (networkReqCallback.t != null && networkReqCallback.t.content != null && networkReqCallback.t.content.size() > 0) {
                productFragment.updateChannelId(channelId);
                productFragment.updateAdapter(networkReqCallback.t.content);
                if (!chatFragments.contains(productFragment)) {
                    chatTitles.add(getResources().getString(R.string.frg_live_title_product));
                    chatFragments.add(productFragment);
                    // On the first result the adapter does not exist yet, and setupPagers picks up
                    // the added page when it creates it.
                    if (chatPagerAdapter != null)
                        chatPagerAdapter.notifyDataSetChanged();
                }
            } else {
                if (productFragment != null) {
                    int index = chatFragments.indexOf(productFragment);
                    if (index >= 0) {
                        // The pager is moved to page 0 before the product page is removed, so it
                        // never stays on an index that no longer exists.
                        productViewPager.setCurrentItem(0);
                        chatFragments.remove(index);
                        chatTitles.remove(index);
                        chatPagerAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            if (productFragment != null) {
                int index = chatFragments.indexOf(productFragment);
                if (index >= 0) {
                    productViewPager.setCurrentItem(0);
                    chatFragments.remove(index);
                    chatTitles.remove(index);
                    chatPagerAdapter.notifyDataSetChanged();
                }
            }
        }
        if (!channelSwitching)
            setupPagers();
        channelSwitching = false;
        //没有商品的情况下就隐藏标题栏 注意不隐藏聊天这一项
        productTabLayout.setVisibility(chatTitles.size() > 1 ? View.VISIBLE : View.GONE);
        productLine.setVisibility(chatTitles.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Inline, the first welcome goes straight to showWelcomeMessage with the flag false, which
     * reaches only the chat fragment and queues nothing. In full screen the first welcome is shown
     * only when the queue is empty and the batch is appended for MSG_WELCOME_CLEAR to step
     * through.
     */
    @Override
    public void getWelcomeMsg(@NotNull WelcomeResultBean welcomeResultBean) {
        if (welcomeResultBean != null && welcomeResultBean.getContent() != null
                && welcomeResultBean.getContent().getDetail() != null
                && welcomeResultBean.getContent().getDetail().size() != 0) {
            if (!fullScreen) {
                showWelcomeMessage(false, welcomeResultBean.getContent().getDetail().get(0));
            } else {
                if (welcomeMsgs.size() == 0) {
                    showWelcomeMessage(showBullets, welcomeResultBean.getContent().getDetail().get(0));
                }
                welcomeMsgs.addAll(welcomeResultBean.getContent().getDetail());
                BelrafenLogUtil.e(TAG, "getWelcomeMsg" + welcomeMsgs.size());
                //关闭了欢迎消息时移除最后一条
                if (emojiWelcomeClosed && welcomeMsgs != null && welcomeMsgs.size() > 0) {
                    welcomeMsgs.remove(welcomeMsgs.size() - 1);
                }
            }
        }
    }

    //隐藏NavigationBar
    protected void hideBottomUIMenu() {
        // API levels 12 to 18 get one flag value and 19 and later another.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // for new api versions.
            getWindow().getDecorView().setSystemUiVisibility(4102);
        }
    }

    @Override
    public void hideKeyboard(View v) {
        Context context = v.getContext();
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null)
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void loadChannelListSuccess(@NotNull ChannelOnlineListEntity channelOnlineListEntity) {
        totalPages = channelOnlineListEntity.getExtended_content().getTotal_page();
        List<ChannelOnlineListEntity.ContentBean> channelList = channelOnlineListEntity.getContent();
        if (channelDialog != null)
            channelDialog.setChannelData(channelList); // 刷新列表数据
        else {
            if (TextUtils.isEmpty(channelId)) {
                if (channelList.size() > 0) {
                    boolean match = false;
                    for (ChannelOnlineListEntity.ContentBean channel : channelList) {
                        if (channel.isDefault_status()) {
                            channelId = channel.getChannel_id();
                            // isTopActivity runs for every default channel found, each time
                            // starting a detail request.
                            isTopActivity(channelId);
                            match = true;
                        }
                    }
                    if (match && channelDialog != null) {
                        channelDialog.updateChannelId(channelId);
                    } else if (!match) {
                        dismissProgressDialog();
                        stateCover.setErrorRemindStatus(View.VISIBLE);
                    }
                } else {
                    dismissProgressDialog();
                    stateCover.setErrorRemindStatus(View.VISIBLE);
                }
            } else {
                presenter.setChannelId(channelId);
                presenter.registerObserver();
                if (channelsFragment != null) {
                    channelsFragment.updateChannel(channelId);
                }
            }

            //重新设置标题
            for (int i = 0; i < channelList.size(); i++) {
                if (channelId.equals(channelList.get(i).getChannel_id())) {
                    stateCover.setChannelName(channelList.get(i).getChannel_name());
                }
            }
            this.channelList.addAll(channelList);
        }
    }


    @Override
    public void notifyProgress(long progress, long duration) {
        BelrafenLogUtil.i(TAG, "position:" + progress + "  duration:" + duration);
        playPositionSeconds = progress / 1000;
    }

    @Override
    public void nowNetIsMobile() {
        super.nowNetIsMobile();
        ToastUtil.showToast(R.string.play_net_not_wifi, 3000);
    }

    @Override
    public void onBackPressed() {
        if (fullScreen)
            setFullScreen(false);
        else
            super.onBackPressed();
    }

    @Override
    public void onChatHeaderClicked(BulletDetail.BulletMessage user) {
        int aimUid = user.getUserId();
        if (UserInfoGlobal.getInstance().getUserId() == aimUid) {
            VCLogGlobal.getInstance().setActionLog("FY49");
        } else {
            VCLogGlobal.getInstance().setActionLog("FY41");
            getOtherUserInfo(user);
        }
    }

    /**
     * Debounce stamp for the welcome action; it starts at 0, so the first click passes, and e.g.
     * clicks at t and t+1500 ms send only one welcome while t+2100 ms sends another.
     */
    private long lastWelcomeClickTime;    //2s连点的时间记录

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_live_chat_welcome_tv_action:
                if (System.currentTimeMillis() - lastWelcomeClickTime > 2000) {
                    lastWelcomeClickTime = System.currentTimeMillis();
                    VCLogGlobal.getInstance().setActionLog("FYT3");
                    // sendEmptyMessage only queues the clear, so welcomeUserId still holds the
                    // shown user when sayHello reads it on the next line.
                    messageHandler.sendEmptyMessage(MSG_WELCOME_CLEAR);
                    // 点击立即欢迎会清除当前显示的欢迎语，并且发送欢迎请求
                    sayHello(welcomeUserId);
                }
                break;
        }
    }

    @Override
    public void onClickEditListener(String text, boolean isClickPopButton, boolean isCalled) {
        VCLogGlobal.getInstance().setActionLog("FY51");
        if (sendBulletDialog == null) {
            sendBulletDialog = new PvtSendBulletMessageDialog(this, this, true, fullScreen);
        }
        sendBulletDialog.setFullScreen(fullScreen);
        setupBulletDialog();
        sendBulletDialog.setValue(text);
        sendBulletDialog.show(playerParent, isCalled);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_new_player);
        cn.tortetec.exoplayer.utils.AppUtil.hideActionBarAndBottomUiMenu(this);
        cn.tortetec.exoplayer.utils.AppUtil.hideBottomUIMenu(this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new LiveUiVisibilityListener(this));//设置Flag标记，当View的可视状态发生变化时调用
        /** 禁止手机休眠 **/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenHeight = ScreenUtils.getScreenHeight(this);
        screenWidth = ScreenUtils.getScreenWidth(this);
        emojiWelcomeClosed = SPUtils.getInstance().getBoolean("CLOSE_EMOJIANDWELCOME_STATUS");
        presenter = new LivePresenterImpl(this);
        sessionStartTime = System.currentTimeMillis();
        currentActivity = this;
        PumpkinGlobal.getInstance().isEnterPlay = true;
        bindViews();

        registerHomeWatcher();
        readIntentExtras();
        showProgressDialog(this);
        // Both requests start before a channel is confirmed; an empty channelId is resolved later
        // in loadChannelListSuccess.
        presenter.loadOnlineChannelList(channelPage, channelId);
        presenter.loadProductList(channelId, 1, 10);
        SoftKeyBoardListener.setListener(this, new LiveKeyboardListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BelrafenLogUtil.d("nihao", "----->onDestroy()");
        //解绑观察者
        if (presenter != null) {
            presenter.unRegisterObserver();
        }
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
        }
        VCLogGlobal.getInstance().setActionLog("V3");
        if (PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1 && PumpkinAppGlobal.isTencentStart) {
            //停止p2p服务
            VodController.getInstance().unload();
        }
        ExoPlayerScreenOrientation.mIsScreenLock = false;

        // Removing every message also stops the self-rescheduling MSG_HISTORY_RECORD loop.
        messageHandler.removeCallbacksAndMessages(null);

        if (ClingManager.getInstance() != null && ClingManager.getInstance().getControlPoint() != null) {
            ClingManager.getInstance().destroy();
            ClingDeviceList.getInstance().destroy();
        }

        // 记录青少年模式退出播放页面时间
        SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_Exit_TIME", DateTools.getServerVerifyTimeMillis());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtil.isConnectNetwork(this)) {
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
            return;
        }
        channelPage++;
        if (channelPage <= totalPages)
            presenter.loadOnlineChannelList(channelPage, channelId);
        else {
            if (channelDialog != null) channelDialog.finishLoadMore(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BelrafenLogUtil.d("nihao", "----->onPause()");
        //退出播放的时候发送播放停止的log信息
        if (isFinishing()) {
            PlayerActionLoggerNewPlayer.getInstance().onBack( 0, 0, player.getCurrentPosition(), player.getDuration() );
            player.releasePointer();
        } else {
            PlayerActionLoggerNewPlayer.getInstance().onPause( false, 0, 0, player.getCurrentPosition(), player.getDuration() );
            PlayerActionLoggerNewPlayer.isInBackGround = true;
            //进入后台时暂停播放
            player.pause();
        }
        //记录暂停时间
        pauseTime = System.currentTimeMillis();
        sendPlayRecord();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BelrafenLogUtil.d("nihao", "----->onResume()");
        PlayerActionLoggerNewPlayer.isInBackGround = false;
        if (pauseTime != 0) {
            long resumeTime = System.currentTimeMillis();
            pausedDuration += resumeTime - pauseTime;
        }
        loadWelcomeMessages();
        isTopActivity(channelId);
    }

    @Override
    public void onSendClicked(String message) {
        if (!NetworkUtil.isConnectNetwork(this)) {
            ToastUtil.showToast(R.string.net_error_check_net, 3000);
            return;
        }
        chatFragment.dismissPopWindow();
        chatFragment.clearInputText();
        stateCover.getLive_bottom_control_layout().setText("");
        sendBulletDialog.clearInputText();
        // Sent with movieCode and the last reported position in seconds.
        presenter.sendBulletMessage(movieCode, message, playPositionSeconds);
        if (fullScreen)
            sendBulletDialog.dismiss();
        else
            chatFragment.dismissPopWindow();
    }

    @Override
    public void onSendEmojiClicked(int index) {
        sendEmojiMessage(index);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        BelrafenLogUtil.d("nihao", "----->onStop()");
    }

    @Override
    public void receiveBulletWarningMessage(@NotNull BulletWarningBean.ContentBean warningMessage) {
        if (warningMessage.getUser_id().equals(String.valueOf(UserInfoGlobal.getInstance().getUserId()))) {
            runOnUiThread(new WarningDialogRunnable(this, warningMessage));
        }
    }

    @Override
    public void receiverBulletMessage(@NotNull BulletDetail bulletMessage) {
        // 获取到弹幕数据，所有界面都要显示，分别添加到对应的adapter中
        List<BulletDetail.BulletMessage> items = bulletMessage.getDetail();
        Message message = messageHandler.obtainMessage(MSG_BULLET_MESSAGES, items);
        messageHandler.sendMessage(message);
    }

    @Override
    public void refreshAudienceNum(@org.jetbrains.annotations.Nullable AudienceNumBean audienceNumBean) {
        if (audienceNumBean != null)
            updateViewerCount(audienceNumBean.getAudience_num());
    }

    /**
     * A cancelled Timer cannot schedule again, so a new Timer and task are created every time; the
     * task fires once after 8000 ms.
     */
    public void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, 8000);
    }

    @Override
    public void updatePlayUrl(@NotNull RestartUrl restartUrl) {
        if(restartUrl.getChannel_id().equals(channelId))
            isTopActivity(channelId);
    }

    /**
     * 切换当前的观看数量
     *
     * @param currentViewer
     */
    public void updateViewerCount(String currentViewer) {
        String pageTitle = !TextUtils.equals(currentViewer, "0") && !TextUtils.isEmpty(currentViewer)
                ? "观众 " + currentViewer : "观众";
        // Index 1 is the viewers page, which setupPagers adds; before that the title is not
        // updated.
        if (sidePagerAdapter != null && sideTitles.size() > 1) {
            sideTitles.set(1, pageTitle);
            sidePagerAdapter.notifyDataSetChanged();
        }

        if (chatFragment != null)
            chatFragment.updateWatchNum(currentViewer);
    }

    /**
     * Builds both pager adapters, wires the product tabs, then creates the hot-channel and viewer
     * fragments for the side pager; running it twice would add the side titles and fragments
     * again.
     */
    private void setupPagers() {
        chatPagerAdapter = new LivePagerAdapter(this, getSupportFragmentManager());
        sidePagerAdapter = new LiveTabPagerAdapter(this, getSupportFragmentManager());

        productViewPager.addOnPageChangeListener(new LivePageChangeListener(this));
        productViewPager.setAdapter(chatPagerAdapter);
        productTabLayout.setupWithViewPager(productViewPager);
        // Called after setupWithViewPager because the tabs it reads are created there.
        bindTabClicks();

        String hot = getString(R.string.search_movie_hot);
        String viewer = getString(R.string.frg_live_tab_title_viewers);
        sideTitles.add(hot);
        sideTitles.add(viewer);

        channelsFragment = new PrivateChannelsFrament();
        channelsFragment.setChangeChannelListener(this);
        channelsFragment.setTYPE(Constants.TYPE_CHANNEL_LIVE_HOT);
        channelsFragment.setChannelId(channelId);

        viewersFragment = ViewersListFragment.newInstance(channelId);
        viewersFragment.checkIsPvtLive(false);

        sideFragments.add(channelsFragment);
        sideFragments.add(viewersFragment);

        // A limit of 3 is above the two side pages, so both stay alive when switching tabs.
        sideViewPager.setOffscreenPageLimit(3);
        sideViewPager.setAdapter(sidePagerAdapter);
        sideTabLayout.setupWithViewPager(sideViewPager);
    }

    /**
     * Adds a hot-channel list into the chat message container and makes it the channelsFragment
     * that channel changes update.
     */
    private void addChannelFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        channelsFragment = new PrivateChannelsFrament();
        channelsFragment.setChangeChannelListener(this);
        channelsFragment.setTYPE(Constants.TYPE_CHANNEL_HOT);
        channelsFragment.setChannelId(channelId);
        transaction.add(R.id.rl_chat_message, channelsFragment).commit();
    }

    /**
     * Finds the views, attaches the shared player, creates the state cover and data source, and
     * wires the listeners before setFullScreen(false) applies the inline layout.
     */
    private void bindViews() {
        roomImage = findViewById(R.id.act_live_iv_roomimg);
        roomNameText = findViewById(R.id.act_live_iv_room_name);
        sideTabLayout = findViewById(R.id.act_live_tab_layout);
        sideViewPager = findViewById(R.id.act_live_view_pager);
        productViewPager = findViewById(R.id.fl_product_viewpager);
        productTabLayout = findViewById(R.id.fl_product_tab);
        productLine = findViewById(R.id.fl_product_line);
        bulletScreenLayout = findViewById(R.id.act_live_bullet_screen_layout);
        playerParent = findViewById(R.id.rl_exo_player_parent);
        topLayout = findViewById(R.id.top_rl);
        chatMessageContainer = findViewById(R.id.rl_chat_message);
        productContainer = findViewById(R.id.fl_product_container);
        liveTopLayout = findViewById(R.id.rl_live_top);
        welcomeText = findViewById(R.id.act_live_welcometext);
        welcomeRoot = findViewById(R.id.item_live_chat_welcome_root);
        welcomeMessageText = findViewById(R.id.item_live_chat_welcome_tv_message);
        welcomeActionText = findViewById(R.id.item_live_chat_welcome_tv_action);
        welcomeActionText.setOnClickListener(this);
        welcomeRoot.setBackgroundResource(R.drawable.pvt_live_welecomebg);
        welcomeRoot.setPadding((int) getResources().getDimension(R.dimen.base_dimen_60),
                (int) getResources().getDimension(R.dimen.base_dimen_20),
                (int) getResources().getDimension(R.dimen.base_dimen_60),
                (int) getResources().getDimension(R.dimen.base_dimen_20));
        imageLinear = findViewById(R.id.act_live_imglinear);
        userIcon = findViewById(R.id.act_live_usericon);
        roomWidgetImage = findViewById(R.id.act_pvt_live_iv_room_widget);
        usernameText = findViewById(R.id.act_live_username);
        imageCueText = findViewById(R.id.act_live_imgcue);
        expressionButton = findViewById(R.id.act_live_expression);
        expressionView = findViewById(R.id.act_pvt_live_imgroot);
        // The singleton player is moved into this activity's container.
        player = SinglePlayer.INSTANCE;
        player.attachContainer(playerParent);
        /** 界面组件初始化 **/
        stateCover = new LiveStateCover(this);
        stateCover.setPlayerAction(PlayerActionLoggerNewPlayer.getInstance());
        stateCover.setActivity(this);
        stateCover.setFullScreenValue(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        player.addReceiver("live", stateCover);
        dataSource = new DataSourcePad();
        expressionView.setRemoveListener(removeListener);
        player.addEventListener(new LivePlayerEventListener(this));
        stateCover.setPlayerStatusListener(new LivePlayerStatusListener(this));// 设置播放监听器
        // One dp converted to pixels, passed to the bullet adapter.
        int flipTime = UtilMethod.dp2px(this, 1f);
        bulletAdapter = new BulletMessageAdapter(this, flipTime);
        bulletAdapter.setupBulletScreenLayout(bulletScreenLayout);
        /**
         * 界面顶部状态栏
         */
        dateText = findViewById(R.id.txt_date_live);
        batteryText = findViewById(R.id.txt_battery_live);
        batteryImage = findViewById(R.id.image_battery_live);
        // Must come after the cover, player container, top layout and bullet layout are set, since
        // setFullScreen touches each of them.
        setFullScreen(false);
        //直播底部控制栏事件监听
        stateCover.getLive_bottom_control_layout().setSendMessageListener(new LiveBottomMessageListener(this));
        stateCover.getLayout_top().hide();
        stateCover.getLayout_bottom().hide();
        RelativeLayout.LayoutParams _sidePanelLLParams = (RelativeLayout.LayoutParams) sideViewPager.getLayoutParams();
        // The side pager and top bar take the same share of the width as the inline player, e.g. a
        // 2048 px screen gives 1296 px.
        _sidePanelLLParams.width = screenWidth * 648 / 1024;
        sideViewPager.setLayoutParams(_sidePanelLLParams);

        RelativeLayout.LayoutParams _ltParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        _ltParams.width = screenWidth * 648 / 1024;
        topLayout.setLayoutParams(_ltParams);
    }

    //读取Intent中的数据
    private void readIntentExtras() {
        Intent intent = getIntent();

        movieId = intent.getIntExtra("VIDEO_PLAY_MOVIE_ID", 0);
        viewSource = intent.getStringExtra("CATEGORY_ID");

        channelId = intent.getStringExtra("CHANNEL_ID");
        if (channelId == null) {
            channelId = "";
        }
        userId = UserInfoGlobal.getInstance().getUserId();
        sharpness = SPUtils.getInstance().getString("SHARPNESS_KEY_CODE");
    }

    /**
     * 欢迎他
     * @param welcomee 用户id
     */
    private void sayHello(String welcomee) {
        // The reply goes to WelcomeMessageCallback with the welcomed user id.
        RequestManager.liveSayHello(channelId, welcomee, new WelcomeMessageCallback(this, welcomee));
    }

    private void loadWelcomeMessages() {
        // The reply goes to WelcomeCallback.
        RequestManager.add_welcome(channelId, new WelcomeCallback(this));
    }

    @Override
    public List<WelcomeMsg> getWelcomeMsg() {
        return welcomeMsgs;
    }

    /**
     * 解析播放地址并开始播放
     */
    final void startPlayback(String url) {
        currentPlayUrl = url;
        //获取到cdn的播放链接 然后加载
        try {
            BelrafenLogUtil.i(TAG, "playUrl:" + url);
            boolean enableAli = PumpkinAppGlobal.getInstance().P2P_ENABLED == 1;
            boolean enableTencent = PumpkinAppGlobal.getInstance().TENCENT_P2P_ENABLED == 1;
            boolean enablepPrivateP2p = false;

            currentRealtime = SystemClock.elapsedRealtime();
            accumulatedTime += currentRealtime - previousRealtime;
            previousRealtime = currentRealtime;
            Map map = Play.getPlayUrl(url, accumulatedTime,
                    enableAli,
                    enableTencent,
                    enablepPrivateP2p);

            //最终的播放地址
            String moviePlayUrl = (String) map.get("play_url");
            BelrafenLogUtil.i(TAG, "moviePlayUrl:" + moviePlayUrl);
            if (map.get("play_type") != null && map.get("play_type").equals(PlayType.ALI_PCDN)
                    && PumpkinAppGlobal.P2P_ENABLED == 1) {
                if (!PumpkinAppGlobal.isAliStart) {
                    PumpkinAppGlobal.getInstance().initPCDN();
                }
                String aliurl = PcdnManager.PCDNAddress("vod", moviePlayUrl);
                // aliP2P is 1 when PCDN returned a URL on the local loopback host and 0 otherwise.
                if (aliurl.contains("http://127.0.0.1")) {
                    PumpkinGlobal.getInstance().aliP2P = 1;
                } else {
                    PumpkinGlobal.getInstance().aliP2P = 0;
                }
                playVideo(aliurl, playTitle, false);
            } else {
                PumpkinGlobal.getInstance().aliP2P = 0;
                playVideo(moviePlayUrl, playTitle, false);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public List<EmojiMsg> getEmojiMsg() {
        return emojiMsgs;
    }

    /**
     * Static access to TAG for the nested handler's logs.
     */
    static String getErrorCodeUrl() {
        return TAG;
    }

    //注册频道观察者并重新拉取频道详情，随后走播放地址流程
    void isTopActivity(String channelId) {
        if (channelId == null || channelId.equals("")) return;
        showProgressDialog(this);
        presenter.setChannelId(channelId);
        presenter.registerObserver();
        if (channelsFragment != null) {
            channelsFragment.updateChannel(channelId);
        }
        //重新拉取频道信息，然后从播放地址地址流程来
        RequestManager.getPrivateChannelDetail(channelId
                , new PrivateChannelCallback(this));
    }

    /**
     * @param playUrl 播放地址
     * @param title   影片标题
     */
    private void playVideo(String playUrl, String title, boolean canShowThumbnails) {
        this.playUrl = playUrl;

        dismissProgressDialog();
        /*
         * 校验包名和应用名，不一致时退出应用
         */
        String packageName = AppUtils.getPackageName(currentActivity);
        String appName = AppUtils.getAppName(currentActivity);
        String packageNameMd5 = AppUtils.md5ForString(packageName);
        String appNameMd5 = AppUtils.md5ForString(appName);
        // The MD5 of the package name and of the app name are compared with fixed digests; any
        // mismatch tears the app down below and kills the process instead of playing.
        if (!packageNameMd5.equals("863a103ea5686b95da7058e0b649b567") || !appNameMd5.equals("7f43687cf0370c8a6b509cfea1a596e6")) {
            VCLogGlobal.getInstance().release(currentActivity);
            super.onBackPressed();

            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }
            ToastUtil.cancelToast();
            BaseApplication.StopAllActivity();
            UMShareAPI.get(currentActivity).release();
            try {
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    //停止p2p服务
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }
                MobclickAgent.onKillProcess(currentActivity);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                // Waits at most 300 ms for the executor pool before the process is killed.
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        BelrafenLogUtil.d(TAG, "向播放器注入数据开始播放--mPlayUrl----" + playUrl);
        String userId = String.valueOf(this.userId);
        String clientIp = SPUtils.getInstance().getString("P_CLIENT_IP");
        PlayerActionLoggerNewPlayer.getInstance().bindViewSource(viewSource);
        PlayerActionLoggerNewPlayer.getInstance().bindLogType("6");
        // The VideoInfo is built from movieId, title and URL; playback below reads from
        // dataSource.
        VideoInfo info = new VideoInfo(String.valueOf(movieId), title, playUrl, canShowThumbnails);
        dataSource.setData(playUrl);
        dataSource.setDefaultPlayUrl(currentPlayUrl);
        player.play(dataSource, 3, false);
        // Each play queues one more MSG_HISTORY_RECORD; when one fires, the handler removes the
        // pending copies and reschedules a single one, so repeated plays collapse back into one
        // loop.
        messageHandler.sendEmptyMessageDelayed(MSG_HISTORY_RECORD, PumpkinAppGlobal.getInstance().mMQTTSendTime);
    }

    /**
     * The flag and cover are updated even before views exist, and the layout is changed only once
     * playerParent is bound. Inline, the width is 648/1024 of the screen and the height 364/648 of
     * that width, e.g. 2048 px gives 1296 x 728.
     */
    void setFullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        if (stateCover != null)
            stateCover.setIsFullScreen(isFullScreen);
        if (playerParent == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerParent.getLayoutParams();
        if (isFullScreen) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = screenWidth * 648 / 1024;
            params.height = params.width * 364 / 648;
            smallWidth = params.width;
            smallHeight = params.height;
        }
        playerParent.setLayoutParams(params);
        // Full screen shows the cover's bottom layout, full-screen top bar, channel name and
        // bullet overlay and hides the system bars; inline reverses each of these.
        if (isFullScreen) {
            stateCover.getLinearLayout().setVisibility(View.VISIBLE);
            stateCover.setSmallScreenStatus(View.GONE);
            liveTopLayout.setVisibility(View.GONE);
            stateCover.setTopFullScreenStatus(View.VISIBLE);
            stateCover.setChannelNameStatus(View.VISIBLE);
            bulletScreenLayout.setVisibility(View.VISIBLE);
            cn.tortetec.exoplayer.utils.AppUtil.hideActionBarAndBottomUiMenu(this);
        } else {
            stateCover.getLinearLayout().setVisibility(View.GONE);
            stateCover.setSmallScreenStatus(View.VISIBLE);
            liveTopLayout.setVisibility(View.VISIBLE);
            stateCover.setTopFullScreenStatus(View.GONE);
            stateCover.setChannelNameStatus(View.GONE);
            bulletScreenLayout.setVisibility(View.GONE);
            cn.tortetec.exoplayer.utils.AppUtil.showActionBarAndBottomUiMenu(this);
        }
    }

    /**
     * Passes null, so closeEmoji removes no pending handler messages when a view removes itself.
     */
    LiveExpressionView.OnRemoveListener removeListener = () -> closeEmoji(null);

    /**
     * An index outside LiveUtils.emojiList, or a null list, sends nothing; the play length is "0"
     * when there is no player.
     */
    private void sendEmojiMessage(int position) {
        if (LiveUtils.emojiList != null && position < LiveUtils.emojiList.size()) {
            SendMovieMessageBody sendMovieMessageBody = new SendMovieMessageBody();
            sendMovieMessageBody.setUser_id(LoginUserManager.getInstance().getUserInfo().user_id);
            sendMovieMessageBody.setChannel_id(channelId);
            sendMovieMessageBody.setType("LIVE_BROADCAST_QUICK_BULLET_CHAT");
            sendMovieMessageBody.setContent_url(LiveUtils.emojiList.get(position).emoji_img);
            sendMovieMessageBody.setEmoji_type(LiveUtils.emojiList.get(position).emoji_type);
            sendMovieMessageBody.setMovie_id(String.valueOf(movieId));
            sendMovieMessageBody.setPlay_length(player == null ? "0" : String.valueOf(player.getLookTime()));
            sendMovieMessageBody.setContent(LiveUtils.emojiList.get(position).emoji_desc);
            RequestManager.sendMovieMessage(sendMovieMessageBody, new LiveMessageCallback(this));
        }
    }

    /**
     * The follow or unfollow request carries the channel id and this user as follower;
     * AttentionCallback handles the reply.
     */
    void commitFollow(int follow_status, String userId) {
        GetAttentionBody mGetAttentionBody = new GetAttentionBody();
        mGetAttentionBody.type = follow_status;
        mGetAttentionBody.be_followed_user_id = userId;
        mGetAttentionBody.follow_user_id = this.userId;
        mGetAttentionBody.channel_id = this.channelId;
        RequestManager.commit_or_cancel_follow(mGetAttentionBody, new AttentionCallback(this));
    }

    private void joinChannel(JoinChannelBody joinChannelBody) {
        RequestManager.join_channel(joinChannelBody, new JoinChannelCallback(this));
    }

    /**
     * 记录tab分页的点击
     */
    void logTabClick(boolean clicked, int position) {
        String actionCode = null;
        Fragment target = chatFragments.get(position);
        if (target instanceof PrivateChannelsFrament) {                             //热播
            actionCode = clicked ? "FY75" : "FY77";
        } else {
            actionCode = clicked ? "FY76" : "FY78";
        }
        VCLogGlobal.getInstance().setActionLog(actionCode);
    }

    /**
     * 显示表情右滑消息
     */
    private void showEmojiMessage(boolean isSmallScreen, EmojiMsg emojiMsg) {
        // Equivalent to: banners not closed, or the emoji is the user's own.
        if (!emojiWelcomeClosed || (emojiWelcomeClosed && emojiMsg.userId.equals("" + userId))) {
            Message msg = new Message();
            msg.what = MSG_EMOJI;
            Bundle bundle = new Bundle();
            bundle.putString("name", emojiMsg.name);
            bundle.putString("content", emojiMsg.content);
            bundle.putString("contentUrl", emojiMsg.contentUrl);
            bundle.putString("headPortrait", emojiMsg.headPortrait);
            msg.setData(bundle);
            // Any emoji still waiting in the queue is replaced, so only the latest one is shown.
            messageHandler.removeMessages(MSG_EMOJI);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * 显示欢迎新用户
     */
    private void showWelcomeMessage(boolean isSmallScreen, WelcomeMsg welcomeMsg) {
        // The banner is posted only when the flag is true and welcomes are not closed; the chat
        // fragment gets the welcome whenever welcomes are not closed.
        if (isSmallScreen && !emojiWelcomeClosed) {
            Message msg = new Message();
            msg.what = MSG_WELCOME_BANNER;
            Bundle bundle = new Bundle();
            bundle.putString("startContent", welcomeMsg.startContent);
            bundle.putString("nickname", welcomeMsg.nickname);
            bundle.putString("endContent", welcomeMsg.endContent);
            bundle.putString("nicknameColor", welcomeMsg.nicknameColor);
            bundle.putString("welcomeUserId", welcomeMsg.userId);
            msg.setData(bundle);
            messageHandler.removeMessages(MSG_WELCOME_BANNER);
            messageHandler.sendMessage(msg);
        }
        if (chatFragment != null && !emojiWelcomeClosed) {
            chatFragment.showWelcomeMsg(welcomeMsg);
        }
    }

    /**
     * ILiveView callbacks this screen does nothing with.
     */
    @Override
    public void changeChannelSuccess(boolean success) {}

    @Override
    public void getLiveProductFailed(@NotNull String message) {}

    @Override
    public void getLiveProductsSuccess(@NotNull MovieProductResult result) {}

    @Override
    public void getRecommendBulletSuccess(@NotNull RecommendBulletResult result) {}

    @Override
    public void notifyOnComplete() {}

    @Override
    public void notifyPlayError() {}

    @Override
    public void onChatHeaderClicked(String userId) {}

    @Override
    public void onFocusChanged(@NotNull BaseMqttMsgBean<LiveFocusChangeBean> bean) {}

    @Override
    public void onHideEmojiSelector() {}

    @Override
    public void onShowEmojiSelector() {}

    @Override
    public void receiveUserWarnInfoMsg(@NotNull UserWarnInfo info) {}

    @Override
    public void refreshGifNum(@org.jetbrains.annotations.Nullable GiftNumBean bean) {}

    @Override
    public void refreshPopularNum(@org.jetbrains.annotations.Nullable PopularNumBean bean) {}

    @Override
    public void showChannelButton() {}

    /**
     * Runs on the Timer thread and hands the work to the UI thread through runOnUiThread.
     */
    public class DismissControlViewTimerTask extends TimerTask {
        final LiveActivityNewPlayer activity = LiveActivityNewPlayer.this;

        @Override
        public void run() {
            LiveActivityNewPlayer.this.runOnUiThread(new DismissControlViewRunner(this));
        }
    }

    /**
     * 界面消息处理
     */
    class PlayerMessageHandler extends Handler {

        /**
         * Messages are dropped once this reference is cleared or the activity is finishing.
         */
        private WeakReference<LiveActivityNewPlayer> weakReference;

        public PlayerMessageHandler(LiveActivityNewPlayer activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveActivityNewPlayer activity = weakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Any exception in a case is printed and that message is lost; the handler keeps
            // running.
            try {
                switch (msg.what) {
                    case MSG_TENCENT_PLAY_URL:
                        activity.messageHandler.removeMessages(MSG_TENCENT_PLAY_URL);
                        PumpkinGlobal.getInstance().aliP2P = 1;
                        String tencentPlayUrl = (String) msg.obj;
                        BelrafenLogUtil.i(getErrorCodeUrl(), "tencentPlayUrl : " + tencentPlayUrl);
                        playVideo(tencentPlayUrl, "", false);
                        break;
                    case MSG_BULLET_MESSAGES:

                        List<BulletDetail.BulletMessage> bullets =
                                (List<BulletDetail.BulletMessage>) msg.obj;
                        // Every bullet goes to the chat fragment, and to the overlay only in full
                        // screen with bullets on.
                        for (BulletDetail.BulletMessage bullet : bullets) {
                            if (fullScreen && activity.showBullets) {
                                activity.bulletAdapter.addItem(bullet);
                            }
                            activity.chatFragment.msgArrived(bullet);
                        }
                        break;
                    // Rescheduling before sending keeps the loop going even if sendPlayRecord
                    // fails.
                    case MSG_HISTORY_RECORD:
                        activity.messageHandler.removeMessages(MSG_HISTORY_RECORD);
                        activity.messageHandler.sendEmptyMessageDelayed(MSG_HISTORY_RECORD, PumpkinAppGlobal.getInstance().mMQTTSendTime);
                        activity.sendPlayRecord();
                        break;
                    case MSG_EMOJI:
                        LiveUtils.getInstance().leftToRight(activity.imageLinear);
                        String name = msg.getData().getString("name");
                        String content = msg.getData().getString("content");
                        String contentUrl = msg.getData().getString("contentUrl");
                        String headPortrait = msg.getData().getString("headPortrait");
                        // Names longer than 10 characters are cut, e.g. "abcdefghijkl" becomes
                        // "abcdefghij...", and a null or empty name becomes "".
                        if (TextUtils.isEmpty(name)) {
                            name = "";
                        } else if (name.length() > 10) {
                            name = name.substring(0, 10) + "...";
                        }
                        //在这显示点赞信息
                        activity.expressionView.addView(headPortrait, name, content, contentUrl);
                        break;
                    case MSG_CLOSE_EMOJI:
                        activity.closeEmoji(msg);
                        break;
                    case MSG_WELCOME_BANNER:
                        String startContent = msg.getData().getString("startContent");
                        String nickname = msg.getData().getString("nickname");
                        String endContent = msg.getData().getString("endContent");
                        String nicknameColor = msg.getData().getString("nicknameColor");
                        activity.welcomeText.setVisibility(View.VISIBLE);
                        // The three parts are coloured by offset, e.g. start "Hi " (3), nickname
                        // "Ann" (3), end " !" (2): white 0 to 3, nickname colour 3 to 6, white 6
                        // to 8.
                        SpannableString msp = new SpannableString(startContent + nickname + endContent);
                        //设置前缀的颜色
                        ForegroundColorSpan prefixColor = new ForegroundColorSpan(Color.WHITE);
                        msp.setSpan(prefixColor, 0, startContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        // Color.parseColor throws on a malformed colour string; the surrounding
                        // catch then drops this banner.
                        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor(nicknameColor));
                        //昵称颜色
                        msp.setSpan(color, startContent.length(), startContent.length() + nickname.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ForegroundColorSpan suffixColor = new ForegroundColorSpan(Color.WHITE);
                        //后缀颜色
                        msp.setSpan(suffixColor, startContent.length() + nickname.length(), startContent.length() + nickname.length() + endContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        activity.welcomeMessageText.setText(msp);
                        activity.messageHandler.removeMessages(MSG_WELCOME_CLEAR);
                        // Replaces any pending clear, so each banner stays for 2000 ms from its
                        // own arrival.
                        activity.messageHandler.sendEmptyMessageDelayed(MSG_WELCOME_CLEAR, 2000);
                        activity.welcomeUserId = msg.getData().getString("welcomeUserId");
                        break;
                    // Drops the shown welcome; an empty queue hides the banner, otherwise the next
                    // welcome is shown with fullScreen as the flag, so inline it reaches only the
                    // chat fragment and the banner stays up with its last text.
                    case MSG_WELCOME_CLEAR:
                        if (welcomeMsgs.size() > 0)
                            welcomeMsgs.remove(0);
                        welcomeUserId = "";
                        BelrafenLogUtil.e(getErrorCodeUrl(), "welcomeMsgList-->" + emojiMsgs.size());
                        boolean needClose = welcomeMsgs.size() == 0;
                        if (needClose) {
                            activity.messageHandler.removeMessages(MSG_WELCOME_CLEAR);
                            activity.welcomeText.setVisibility(View.GONE);
                        } else {
                            //再次显示下一条欢迎消息
                            showWelcomeMessage(!fullScreen ? false : true, welcomeMsgs.get(0));
                        }
                        break;
                    // Hides the locking text on the cover.
                    case MSG_HIDE_LOCKING:
                        activity.stateCover.getText_locking().setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
