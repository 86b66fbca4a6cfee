/*
 * Hosts a full-screen horizontal pager of trailer items, loaded page by page through an expire
 * presenter, where the settled page plays its trailer in that item's VideoView. A trailer's source
 * list is reduced to one URL and decoded asynchronously with the server timestamp from the list
 * response. The decoded URL is then handed to playVideoAt, which rebinds the shared videoView,
 * playIcon and mediaPlayers fields that the click handlers, lifecycle methods and receivers all
 * act on. An ExpireHandler created during construction on the main thread drives the
 * once-per-second progress tick, the delayed hiding of the bottom control bar, adapter updates and
 * the double-back exit window. Playback events are written as player action logs, and a second
 * back press within two seconds shuts down app-wide services and kills the process.
 */
package com.belrafen.cinema.pad.activity.expire;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerControl;
import cn.tortetec.exoplayer.glide.GlideApp;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;
import cn.belrafen.vclog.logCollect.PlayerActionLogCollect;
import cn.belrafen.vclog.utils.AppUtil;

import com.edge.pcdn.PcdnManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.expire.adapter.ExpireAdapter;
import com.belrafen.cinema.pad.activity.expire.presenter.ExpirePresenterImpl;
import com.belrafen.cinema.pad.activity.expire.presenter.IExpirePresenter;
import com.belrafen.cinema.pad.activity.expire.view.IExpireView;
import com.belrafen.cinema.pad.activity.persioncenter.dialog.RenewDialog;
import com.belrafen.cinema.pad.activity.web.NewWebViewActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.entity.ActivityListEntity;
import com.belrafen.cinema.pad.entity.expire.ExpireEntity;
import com.belrafen.cinema.pad.entity.expire.ExpireResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlInfo;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.imagecache.GlideCircleTransform;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.utils.CheckClipboardUtils;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.DecodePlayUrlUtil;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.cinema.pad.utils.NetworkConnectChangedReceiver;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.listener.OnViewPagerListener;
import com.belrafen.cinema.pad.utils.ViewPagerLayoutManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.view.customdialog.LogoutDialog;
import com.belrafen.cinema.pad.view.customdialog.SplendidPreviewMobileNetDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 过期影片列表
 */
public class NewExpireActivity extends PumpkinNoSwipBaseActivity implements View.OnClickListener, IExpireView, ExpireAdapter.OnExpireItemClickListener {

    /**
     * 日志 TAG
     */
    private static final String TAG = "NewExpireActivity";
    /***
     * 更新播放进度
     */
    private static final int MSG_PLAY_PROGRESS = 100001;
    /***
     * 显示用户信息
     */
    private static final int MSG_REFRESH_USER = 100002;
    /***
     * 清空用户信息
     */
    private static final int MSG_CLEAR_USER = 100003;
    /***
     * 隐藏滑动提示并开始播放
     */
    private static final int MSG_SHOW_SWIPE_TIP = 100004;
    /***
     * 清空退出标志位
     */
    private static final int MSG_RESET_EXIT = 100005;
    /***
     * 设置新数据
     */
    private static final int MSG_SET_DATA = 100006;
    /***
     * 补充数据
     */
    private static final int MSG_ADD_DATA = 100007;
    /***
     * 通知数据更新
     */
    private static final int MSG_NOTIFY_DATA = 100008;

    private static final int MSG_UNUSED = 100009;

    /**
     * Every interaction that shows the bottom bar removes any pending copy of this message before
     * posting it again with hideDelayMs, so the five-second countdown restarts from the latest
     * touch instead of firing early from an older one.
     */
    private static final int MSG_HIDE_BOTTOM_BAR = 100010;

    private TextView userPhoneView;
    private TextView tipView;
    private TextView exitView;
    private ImageView soundButton;
    private Button payButton;
    TextView moreView;
    ImageView pauseIcon;
    ImageView eventIcon;
    private TextView videoNameView;
    private TextView collectView;
    private TextView detailView;
    LinearLayout bottomLayout;
    ImageView startPauseIcon;
    TextView playTimeView;
    TextView allTimeView;
    SeekBar progressSeekBar;
    private Button refreshButton;
    private TextView userNameView;
    private ImageView userPhotoView;
    private View userHeadLayout;
    ImageView playIcon;

    //屏幕长边
    int screenLongSide;
    /**
     * Pixel size read from a dimension resource in onCreate. setCompoundDrawables draws only with
     * bounds already set, so both collect-icon paths call setBounds(0, 0, iconSize, iconSize)
     * before attaching the drawable.
     */
    private int iconSize;

    /**
     * Holds the new favourite flag, 1 or 0, computed on a collect click. It is written back into
     * the current entity and sent in the MQTT message, so the screen, the list and the message
     * agree.
     */
    private int favoriteState;
    //播放地址
    String playUrl;
    int totalCount;
    /**
     * Adapter position of the last page accepted by onPageSelected. The scroll listener compares
     * the settled position against it to reject a jump of more than one page.
     */
    int lastScrollPosition = 0;
    View noNetView;
    RecyclerView expireRecycler;
    private ExpireAdapter expireAdapter;
    /**
     * One-slot array rebuilt on every playVideoAt. The slot stays null until the VideoView reports
     * onPrepared, and the sound and start/pause clicks return early while it is null, so volume
     * changes only reach a prepared player.
     */
    MediaPlayer[] mediaPlayers;
    private ViewPagerLayoutManager layoutManager;
    /**
     * Accumulates every page received, and currentIndex indexes into it. The adapter, in contrast,
     * gets only the latest page held in newExpireList, so both lists must be reset together when
     * reloading from the first page.
     */
    List<ExpireEntity> expireList = new ArrayList<ExpireEntity>();
    private List<ExpireEntity> newExpireList = new ArrayList<ExpireEntity>();
    /**
     * Source list of the current trailer. savePlayerActionLog treats a null list as "not playing"
     * when it fills the status field.
     */
    private List<TraillerPlayUrlInfo> trailerPlayUrls;
    List<ActivityListEntity> activityList;
    private long lastPlayerPosition = 0L;
    /**
     * Last progress tick position in milliseconds. savePlayerActionLog subtracts playStartTime
     * from it to get the played time.
     */
    private long playPosition;
    StringBuilder formatBuilder;
    Formatter formatter;
    /**
     * Captured together with fetchElapsedTime when a list page arrives, and both are passed to
     * DecodePlayUrlUtil with each trailer URL, so a URL decoded later still carries the moment the
     * server time was taken.
     */
    private long serverTimestamp;
    private long fetchElapsedTime;
    /**
     * Sound preference for pages after the first. Index 0 always gets full volume when rendering
     * starts, whatever this flag says.
     */
    boolean soundOn = false;
    /**
     * Set from isPlaying just before a dialog or the home key pauses the video. Dismiss listeners
     * resume playback only when it is true, so a video the user had paused stays paused.
     */
    boolean wasPlayingBeforeDialog = false;
    IExpirePresenter expirePresenter;
    int currentIndex;
    /**
     * Page request arguments for the presenter. getExpireListSuccess replaces the adapter data
     * when pageIndex is 0 and appends otherwise.
     */
    int pageIndex = 0;
    int pageSize = 30;
    VideoView videoView;
    /**
     * Wall-clock bounds of a buffering stall. A "5" action log copies both values, and after
     * logging both are reset to 0, which marks that no stall is open.
     */
    long bufferStartTime = 0;
    long bufferEndTime = 0;
    /**
     * Updated on every progress tick. A value of 0 is read as "nothing has played yet": refresh
     * and the mobile-network dialog then reload the list instead of resuming at this position.
     */
    int currentPosition; //当前播放进度
    /**
     * Set to wall-clock time when video rendering starts and cleared to 0 when a page is released.
     */
    long playStartTime;
    /**
     * True only inside the two-second window after a first back press. MSG_RESET_EXIT clears it,
     * and onBackPressed exits only when it is already set.
     */
    private boolean exitPending = false;
    private HomeWatcherReceiver homeReceiver = null;
    private NetworkConnectChangedReceiver networkReceiver;
    UserInfo userInfo;
    /**
     * Delay in milliseconds before MSG_HIDE_BOTTOM_BAR hides the controls after the last
     * interaction.
     */
    private final int hideDelayMs = 5000;
    /**
     * Becomes true when rendering starts or buffering ends, and false when buffering starts.
     */
    boolean isReady;
    SplendidPreviewMobileNetDialog mobileNetDialog;

    /**
     * Created as a field initializer, so it binds to the looper of the thread that constructs the
     * activity. Every delayed UI step in this class goes through it.
     */
    ExpireHandler messageHandler = new ExpireHandler(this);

    GestureDetector gestureDetector = new GestureDetector(PumpkinApplication.getInstance().getApplicationContext(),
            new GestureDetector.SimpleOnGestureListener());

    /**
     * 初始化请求的数据
     */
    private void initData() {
        // The mobile-data prompt is built once and reused. The refresh button and the pause icon
        // show it, and its two buttons decide whether to load or resume over cellular data.
        mobileNetDialog = new SplendidPreviewMobileNetDialog(this, R.string.dialog_moblie_play_tip, R.string.renew_continue_play, R.string.renew_pause_play);
        mobileNetDialog.setClicklistener(new SplendidPreviewMobileNetDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                mobileNetDialog.dismiss();
                // getExpireListSuccess appends to expireList, so it is emptied here first.
                // Otherwise a reload after confirming would duplicate the entries already held.
                expireList = new ArrayList<>();
                showProgressDialog(NewExpireActivity.this);
                expirePresenter.loadExpireDataList("pumpkin://belrafen.cn/source/trailer", pageIndex, pageSize);
            }

            @Override
            public void doCancel() {
                mobileNetDialog.dismiss();
                // Declining with currentPosition 0 means nothing has played yet, so the no-network
                // panel replaces the pager. Otherwise playback resumes at the saved position and
                // the flag is set so that later refreshes on mobile skip the prompt.
                if (currentPosition == 0) {
                    expireList = new ArrayList<>();
                    noNetView.setVisibility(View.VISIBLE);
                    expireRecycler.setVisibility(View.GONE);
                    // The refresh handler reads this static flag: while it is false, a refresh on
                    // mobile data shows the prompt again instead of loading or resuming.
                    ExoPlayerControl.isShowMobileTip = false;
                } else {
                    noNetView.setVisibility(View.GONE);
                    ExoPlayerControl.isShowMobileTip = true;
                    isReady = true;
                    if (videoView != null) {
                        // resume() comes before start() so that a VideoView stopped in onStop
                        // reopens its source. seekTo then restores the saved position, and the
                        // progress message restarts the tick that keeps currentPosition current.
                        videoView.resume();
                        videoView.start();
                        videoView.seekTo(currentPosition);
                        messageHandler.sendEmptyMessage(MSG_PLAY_PROGRESS);
                        if (playIcon != null && playIcon.getVisibility() == View.VISIBLE) {
                            playIcon.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onBack() {

            }
        });
        // Without a connection the no-network panel is shown at once. Its refresh button then runs
        // the same load or resume logic once the network is back.
        if (!NetworkUtil.isConnectNetwork(NewExpireActivity.this)) {
            noNetView.setVisibility(View.VISIBLE);
            return;
        }
    }

    /***
     * 获取热门活动
     */
    public void getEventValue() {
        // The callback object is given this activity. activityList, which the event icon reads, is
        // empty until a result has filled it.
        RequestManager.get_activities("pay_page", "pumpkin://belrafen.cn/user", new ActivityListCallback(this));
    }

    @Override
    public void getExpireListSuccess(ExpireResult result) {
        dismissProgressDialog();
        // The timestamp and the elapsed-time reading are taken together, before the content check,
        // so any later decode uses the server time of the latest response.
        serverTimestamp = result.timestamp;
        fetchElapsedTime = SystemClock.elapsedRealtime();
        if (result != null && result.content != null && result.content.size() != 0) {
            totalCount = result.total;
            newExpireList = result.content;
            // New entries are appended to the full list, while the adapter receives only this
            // page. For example, two pages of 30 leave expireList at 60 entries, and MSG_ADD_DATA
            // adds just the second 30 to the adapter.
            expireList.addAll(newExpireList);

            // Adapter changes are posted through the handler rather than applied here, so they run
            // on the handler's thread as separate messages.
            if (pageIndex == 0) {
                messageHandler.sendEmptyMessage(MSG_SET_DATA);
            } else {
                messageHandler.sendEmptyMessage(MSG_ADD_DATA);
            }
        } else {
            // An empty first page has nothing to show and only raises a toast. An empty later page
            // just asks the adapter to redraw what it already has.
            if (pageIndex == 0) {
                ToastUtil.showToast(R.string.text_no_data, 2 * 1000);
            } else {
                messageHandler.sendEmptyMessage(MSG_NOTIFY_DATA);
            }
        }
    }

    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResult result) {
        if (result != null && result.content != null && result.content.size() != 0 && result.content.get(0) != null) {
            trailerPlayUrls = result.content.get(0).trailler_play_url;

            // Takes the first entry whose resolution is "TRAILER-HD", otherwise the first entry's
            // URL. For example, [SD, HD] yields the HD URL, and [SD] alone yields the SD URL. An
            // empty result stops with a toast.
            String originUrl = "";
            for (int i = 0; i < trailerPlayUrls.size(); i++) {
                if ("TRAILER-HD".equals(trailerPlayUrls.get(i).media_resolution)) {
                    originUrl = trailerPlayUrls.get(i).media_url;
                    break;
                }
            }
            if (TextUtils.isEmpty(originUrl)) {
                originUrl = trailerPlayUrls.get(0).media_url;
            }

            //解密用于播放的 url
            if (TextUtils.isEmpty(originUrl)) {
                ToastUtil.showToast(R.string.pla_video_url_isnull, 2 * 1000);
                return;
            } else {
                // Decoding completes through a callback. Only there is playUrl set, playback
                // started and the progress dialog dismissed.
                DecodePlayUrlUtil.getDecodePlayUrl(originUrl, serverTimestamp, fetchElapsedTime,
                        new DecodePlayUrlUtil.PlayUrlSuccessListener() {
                            @Override
                            public void getPlayUrlSuccess(String decode_play_url) {
                                dismissProgressDialog();
                                playUrl = decode_play_url;
                                // Index 0 makes playVideoAt use the first attached child view. A
                                // movie-player log of type 0 follows, with an empty id when
                                // currentIndex lies past the list.
                                playVideoAt(0);
                                String movie_id = expireList.size() > currentIndex && expireList.get(currentIndex) != null
                                        ? expireList.get(currentIndex).trailler_id : "";
                                setMoviePlayerLog(decode_play_url, movie_id, 0);
                            }
                        });
            }
        } else {
            ToastUtil.showToast(R.string.text_no_data, 2 * 1000);
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onBackPressed() {
        // First press: toast, set the flag and post MSG_RESET_EXIT after 2000 ms. A second press
        // while the flag is still set takes the exit branch. Presses at 0 ms and 1500 ms exit;
        // presses at 0 ms and 2500 ms only show the toast again.
        if (!exitPending) {
            ToastUtil.cancelToast();
            ToastUtil.showToast(R.string.exit_tip, 2000);
            exitPending = true;
            messageHandler.sendEmptyMessageDelayed(MSG_RESET_EXIT, 2000);
        } else {
            // Shutdown runs in sequence: logging release, activity finish, download cancel,
            // stopping all activities, share release, the stop-download log, and MQTT disconnect.
            // PCDN stop and exit follow when P2P_ENABLED is 1, then analytics, auto-lighting
            // restore, and a wait of up to 300 ms for the executor pool. killProcess comes last
            // because nothing after it runs.
            VCLogGlobal.getInstance().release(this);

            super.onBackPressed();
            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }

            exitPending = false;
            ToastUtil.cancelToast();
            BaseApplication.StopAllActivity();
            UMShareAPI.get(this).release();
            //下载停止日志
            DataUtils.getEndDownloadLogData(null, "");
            if (null != PumpkinGlobal.getInstance() && null != PumpkinGlobal.mMQTT) {
                PumpkinGlobal.getInstance().mMQTT.disConnectMqtt();
            }

            try {
                if (PumpkinAppGlobal.getInstance().P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }

                MobclickAgent.onKillProcess(this);//友盟统计sdk提供的方法一定要执行

                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);

                // awaitTermination is the only call in this block that throws the checked
                // InterruptedException. The catch keeps an interrupt from skipping the process
                // kill below.
                ExecutorUtils.getPool().awaitTermination(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_expire_exit:
                VCLogGlobal.getInstance().setActionLog("P41");
                if (videoView != null) {
                    // Playback state is recorded before pausing, so the dismiss listener below
                    // restarts the video only if it was running when the logout dialog opened.
                    wasPlayingBeforeDialog = videoView.isPlaying();
                    videoView.pause();
                }
                if (playIcon != null) {
                    playIcon.setVisibility(View.VISIBLE);
                }
                LogoutDialog dialog = new LogoutDialog(this);
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (wasPlayingBeforeDialog && videoView != null) {
                            playIcon.setVisibility(View.GONE);
                            videoView.resume();
                            videoView.start();
                        }
                    }
                });
                dialog.setOnLogoutListener(new ExpireLogoutListener(this, dialog));
                break;
            case R.id.image_expire_sound:
                // Sound changes act on the prepared MediaPlayer directly, so the click does
                // nothing until onPrepared has filled slot 0. Each press flips soundOn, swaps the
                // icon and sets volume 0 or 1 on both channels.
                if (mediaPlayers == null || mediaPlayers[0] == null) return;

                if (soundOn) {
                    VCLogGlobal.getInstance().setActionLog("P44");
                    soundOn = false;
                    soundButton.setImageResource(R.drawable.icon_expire_sound);
                    mediaPlayers[0].setVolume(0, 0);
                } else {
                    VCLogGlobal.getInstance().setActionLog("P45");
                    soundOn = true;
                    soundButton.setImageResource(R.drawable.icon_expire_has_sound);
                    mediaPlayers[0].setVolume(1, 1);
                }
                break;
            case R.id.btn_expire_pay:
                // The action log needs a valid current entry, but the renew dialog opens either
                // way.
                if (expireList != null && expireList.size() > currentIndex) {
                    VCLogGlobal.getInstance().setActionLog("P49", expireList.get(currentIndex).trailler_id);
                }
                showRenewDialog();
                break;
            case R.id.image_expire_tip:
                VCLogGlobal.getInstance().setActionLog("P57");
                showRenewDialog();
                break;
            case R.id.image_expire_pause: {
                // This icon does not pause anything itself: it hides and shows the mobile-data
                // prompt, whose buttons then load, resume or show the no-network panel.
                if (mobileNetDialog != null) {
                    pauseIcon.setVisibility(View.GONE);
                    mobileNetDialog.show();
                }
                break;
            }
            case R.id.image_expire_collect: {   //如果已经收藏提示已经取消收藏
                //如果是未收藏，点击收藏
                VCLogGlobal.getInstance().setActionLog("P48", expireList.get(currentIndex).movie_id + "");

                // The flag is flipped locally before the MQTT message is sent, and the icon
                // changes at once. For example, is_user_favorite 0 becomes 1 with the success
                // icon, and 1 becomes 0 with the plain icon. The reply goes to mqttListener.
                Drawable drawable = getResources().getDrawable(R.drawable.icon_detail_collect);
                //没有状态为0，有状态为1
                if (expireList.get(currentIndex).is_user_favorite == 0) {
                    //改变View状态
                    favoriteState = 1;
                    drawable = getResources().getDrawable(R.drawable.icon_detail_collect_success);
                } else {
                    favoriteState = 0;
                }
                drawable.setBounds(0, 0, iconSize, iconSize);
                collectView.setCompoundDrawables(drawable, null, null, null);

                //改变数据状态
                expireList.get(currentIndex).is_user_favorite = favoriteState;
                //发送MQTT  ContentType，消息类型：是否收藏影片

                String mqttMsg = MqttMessageFormat.collectionMovie(
                        String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                        SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL"),
                        UserInfoGlobal.getInstance().getmDeviceId(),
                        expireList.get(currentIndex).movie_id + "",
                        favoriteState + "",
                        AppUtil.getVersion(this)
                );

                PumpkinGlobal.mMQTT.sendMqttMessage(mqttMsg, MQTT.message_type.OPERATE, mqttListener);
                break;
            }
            // No network: nothing happens. Mobile data: a toast, then either the prompt or, once
            // isShowMobileTip is set, a list load when the list is empty or a resume at
            // currentPosition. Any other connection: load when currentPosition is 0, otherwise
            // resume.
            case R.id.btn_refresh: {
                if (NetworkUtil.isNetworkAvailable(this)) {
                    if (NetworkUtil.isMobileConnected(this)) {
                        ToastUtil.showToast(R.string.moblie_play_tip, 2 * 1000);
                        noNetView.setVisibility(View.GONE);
                        expireRecycler.setVisibility(View.VISIBLE);
                        if (!ExoPlayerControl.isShowMobileTip) {
                            mobileNetDialog.show();
                        } else {
                            if (expireList == null || expireList.size() == 0) {
                                showProgressDialog(this);
                                expirePresenter.loadExpireDataList("pumpkin://belrafen.cn/source/trailer", pageIndex, pageSize);
                            } else {
                                if (videoView != null) {
                                    videoView.resume();
                                    videoView.start();
                                    videoView.seekTo(currentPosition);
                                    if (playIcon != null && playIcon.getVisibility() == View.VISIBLE) {
                                        playIcon.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        if (currentPosition == 0) {  //表示没有播放过
                            showProgressDialog(this);
                            expirePresenter.loadExpireDataList("pumpkin://belrafen.cn/source/trailer", pageIndex, pageSize);
                            noNetView.setVisibility(View.GONE);
                            expireRecycler.setVisibility(View.VISIBLE);
                        } else {
                            noNetView.setVisibility(View.GONE);
                            if (videoView != null) {
                                videoView.resume();
                                videoView.start();
                                videoView.seekTo(currentPosition);
                                if (playIcon != null && playIcon.getVisibility() == View.VISIBLE) {
                                    playIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                }
                break;
            }
            case R.id.image_expire_event:
                //活动点击
                if (activityList != null && activityList.size() > 0) {
                    String url = activityList.get(0).activity_url_str;
                    VCLogGlobal.getInstance().setActionLog("P18", url + "");

                    startActivityForResult(new Intent(this, NewWebViewActivity.class)
                            .putExtra("WEB_H5", url)
                            .putExtra("IS_FROM_BANNER", true), 2);
                }
                break;

            case R.id.act_expire_startorpause:
                // Toggling needs both a prepared player and a bound VideoView. Before onPrepared,
                // the click is ignored.
                if (mediaPlayers != null && mediaPlayers[0] != null && videoView != null) {
                    togglePlayPause();
                }
                break;
            default:
                break;
        }
    }

    final void togglePlayPause() {
        // Pausing removes the pending progress tick so currentPosition freezes, shows the play
        // icon and logs "2". Starting posts a tick again, hides the icon and logs "3". Both
        // branches then restart the bottom-bar hide timer.
        if (videoView.isPlaying()) {
            VCLogGlobal.getInstance().setActionLog("P42");
            messageHandler.removeMessages(MSG_PLAY_PROGRESS);
            playIcon.setVisibility(View.VISIBLE);
            videoView.pause();
            savePlayerActionLog("2", 0);
            startPauseIcon.setImageResource(R.drawable.play_icon);
        } else {
            startPauseIcon.setImageResource(R.drawable.pause_icon);
            messageHandler.sendEmptyMessage(MSG_PLAY_PROGRESS);
            videoView.start();
            playIcon.setVisibility(View.GONE);
            savePlayerActionLog("3", 0);
        }

        messageHandler.removeMessages(MSG_HIDE_BOTTOM_BAR);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, hideDelayMs);
    }

    private void showRenewDialog() {
        // As with logout, the playing state is saved before pausing, and the dismiss listener
        // restarts playback only when it was running.
        if (videoView != null) {
            wasPlayingBeforeDialog = videoView.isPlaying();
            videoView.pause();
        }
        if (playIcon != null) {
            playIcon.setVisibility(View.VISIBLE);
        }
        // The phone number is empty while the user request has not filled userInfo.
        String phoneNum = userInfo == null ? "" : userInfo.user_phone;
        RenewDialog dialog = new RenewDialog(this, phoneNum);
        dialog.show(getSupportFragmentManager(), "NewExpire");
        dialog.setOnDismissListener(new RenewDialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (wasPlayingBeforeDialog && videoView != null) {
                    playIcon.setVisibility(View.GONE);
                    videoView.resume();
                    videoView.start();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Order matters: bindViews must run before initData and registerReceivers, which use
        // noNetView and layoutManager. The progress dialog shown here is dismissed when the list
        // or a decoded URL arrives.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_expire);

        FloatPlayerService.stopPlayService(this);

        showProgressDialog(this);

        expirePresenter = new ExpirePresenterImpl(this);
        bindViews();
        initData();
        loadUserInfo();
        registerReceivers();
        getEventValue();

        // Keeps the larger screen dimension whatever the orientation. For example, 1200x1920 gives
        // 1920.
        screenLongSide = ScreenUtils.getScreenWidth(this);
        if (ScreenUtils.getScreenWidth(this) < ScreenUtils.getScreenHeight(this)) {
            screenLongSide = ScreenUtils.getScreenHeight(this);
        }

        iconSize = (int) getResources().getDimension(R.dimen.base_dimen_32);
        formatBuilder = new StringBuilder();
        // Formats into formatBuilder using the device's default locale.
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        //剪切板跳转监听
        CheckClipboardUtils mUtils = CheckClipboardUtils.getInstance();
        // clipboardJumpListener is a field initializer, so it already exists here. The clipboard
        // check can forward a video id and episode id to jumpRouterActivity.
        mUtils.setJumpRouterActivityListener(clipboardJumpListener);
        mUtils.checkClipboardContent(this);


    }

    CheckClipboardUtils.JumpRouterActivityListener clipboardJumpListener = (videoId, episodesSubId) -> {
        jumpRouterActivity(videoId, episodesSubId);
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The home receiver is unregistered only if it was created. The network receiver is
        // registered unconditionally in onCreate and is unregistered without a check.
        if (this.homeReceiver != null) {
            unregisterReceiver(this.homeReceiver);
        }
        // The leave log needs the current entry to exist. The player action log "4" is written in
        // every case.
        if (expireList != null && expireList.size() > 0 && expireList.size() > currentIndex) {
            VCLogGlobal.getInstance().setActionLog("JC4", expireList.get(currentIndex).trailler_id);
        }
        //播放离开的状态
        savePlayerActionLog("4", 0);
        unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no decoded URL yet, the current trailer's sources are requested, and that callback
        // starts playback. Otherwise the VideoView reopens after onStop's stopPlayback and seeks
        // back to the last ticked position.
        if (TextUtils.isEmpty(playUrl)) {
            if (expirePresenter != null && expireList != null && expireList.size() > 0 && expireList.get(currentIndex) != null) {
                expirePresenter.getTraillerPlayUrl("pumpkin://belrafen.cn/source/preview", expireList.get(currentIndex).trailler_id);
            }
        } else {
            if (videoView != null) {
                videoView.resume();
                videoView.start();
                videoView.seekTo(currentPosition);
                messageHandler.removeMessages(MSG_PLAY_PROGRESS);
                messageHandler.sendEmptyMessage(MSG_PLAY_PROGRESS);
                if (playIcon != null && playIcon.getVisibility() == View.VISIBLE) {
                    playIcon.setVisibility(View.GONE);
                }

                if (startPauseIcon != null) {
                    startPauseIcon.setImageResource(R.drawable.pause_icon);
                }

                // needResumeLog is set only by the home-key handler, so the resume log "3" is
                // written once after a home press and not on every resume.
                if (needResumeLog) {
                    savePlayerActionLog("3", 0);
                }
                needResumeLog = false;

            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears every pending message, including the progress tick, the hide timer and the exit
        // reset, before the video is released. onResume posts a new tick.
        messageHandler.removeCallbacksAndMessages(null);
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
    }

    public void savePlayerActionLog(String operateType, int errorCode) {
        // A negative difference is clamped to 0. For example, after onPageRelease sets
        // playStartTime to 0, a last tick at 12000 ms records "12000".
        long playTime = playPosition - playStartTime;
        if (playTime < 0)
            playTime = 0;
        PlayerActionLogCollect playActionLog = new PlayerActionLogCollect();
        playActionLog.decodeType_p_1 = "0"; //解码方式
        playActionLog.operateType_p_2 = operateType;  //操作类型
        // Status is "0" for type "6" or when no trailer sources or decoded URL exist yet,
        // otherwise "1".
        if (operateType.equals(String.valueOf(6)) || trailerPlayUrls == null || playUrl == null || "".equals(playUrl)) {
            //播放状态
            playActionLog.isPlayStatus_p_3 = "0";
        } else {
            //播放状态
            playActionLog.isPlayStatus_p_3 = "1";
        }

        //缓冲开始时间（只记录操作类型事5的时候）
        if (operateType.equals(String.valueOf(5))) {
            playActionLog.bufferStartTime_p_4 = bufferStartTime + "";
            playActionLog.bufferEndTime_p_5 = bufferEndTime + "";
        } else {
            //缓冲结束时间（只记录操作类型事5的时候）
            playActionLog.bufferStartTime_p_4 = "0";
            playActionLog.bufferEndTime_p_5 = "0";
        }

        // The current VideoView position fills both the start and end fields. Type "8" uses the
        // duration instead.
        if (videoView != null) {
            lastPlayerPosition = videoView.getCurrentPosition();
        }
        if (operateType.equals(String.valueOf(8))) {
            if (videoView != null) {
                lastPlayerPosition = videoView.getDuration();
            }
        }

        playActionLog.startPosition_p_6 = lastPlayerPosition + ""; //开始播放进度
        playActionLog.endPosition_p_7 = lastPlayerPosition + ""; //结束播放进度
        //播放总时长（ 播放过的时长）
        playActionLog.playTotalTime_p_8 = playTime > 0 ? playTime + "" : "0";
        //错误码
        playActionLog.errorCode_p_9 = errorCode + "";
        //保存
        playActionLog.save();

    }

    public void setMoviePlayerLog(String url, String movieId, int type) {
        MoviePlayerLogCollect moviePlayerLog = new MoviePlayerLogCollect("5");
        //运营商
        moviePlayerLog.ispName_a_2 = (DeviceUtils.getOperatorName(this));
        //ip
        moviePlayerLog.ip_a_3 = (NetworkUtil.getLocalIPV4Address());
        //网络类型（0 wifi 1 4G 2 其他）
        int netType = 2;
        // netType stays 2 unless the network validates, then becomes 1 when only mobile is
        // available and 0 otherwise.
        if (NetworkUtil.isNetworkValidate(this)) {
            netType = NetworkUtil.isOnlyMobileType(this) ? 1 : 0;
        } else {
            netType = 2;
        }

        moviePlayerLog.networkType_a_4 = (netType + "");
        //观影模式
        moviePlayerLog.viewMode_a_5 = ("0");
        //来源
        moviePlayerLog.viewSource_a_6 = ("-38" + "");
        //影片id
        moviePlayerLog.movieId_a_7 = (movieId);
        //播放地址
        moviePlayerLog.movieUrl_a_8 = (url);
        // Type 0, used after a decode, records the global P2P flag. Any other type records "0".
        if (type == 0) {
            moviePlayerLog.aliPcdn_a_9 = (PumpkinAppGlobal.getInstance().P2P_ENABLED + "");
        } else {
            moviePlayerLog.aliPcdn_a_9 = "0";
        }

        // The filled record and the URL go to a new thread running CdnIpLogRunnable with this
        // activity.
        Thread thread = new Thread(new CdnIpLogRunnable(this, url, moviePlayerLog, type));
        thread.start();
    }

    final void showMovieInfo() {
        // Callers must have checked currentIndex against expireList first, as onPageSelected does.
        // The icon mapping matches the collect click: 0 gives the plain icon, and anything else
        // gives the success icon.
        videoNameView.setText(expireList.get(currentIndex).movie_name);
        detailView.setText(expireList.get(currentIndex).movie_title);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_detail_collect_success);
        if (expireList.get(currentIndex).is_user_favorite == 0) {
            drawable = getResources().getDrawable(R.drawable.icon_detail_collect);
        }
        drawable.setBounds(0, 0, iconSize, iconSize);
        collectView.setCompoundDrawables(drawable, null, null, null);

        bottomLayout.setVisibility(View.VISIBLE);
    }

    private void loadUserInfo() {
        RequestManager.user("", new UserInfoCallback(this));
    }

    private void bindViews() {
        userHeadLayout = findViewById(R.id.expire_user_head);
        userPhotoView = (ImageView) findViewById(R.id.image_expire_user_photo);
        userNameView = (TextView) findViewById(R.id.tv_expire_user_name);
        userPhoneView = (TextView) findViewById(R.id.tv_expire_user_phone);
        tipView = (TextView) findViewById(R.id.image_expire_tip);
        tipView.setOnClickListener(this);
        exitView = (TextView) findViewById(R.id.image_expire_exit);
        exitView.setOnClickListener(this);
        soundButton = (ImageView) findViewById(R.id.image_expire_sound);
        soundButton.setOnClickListener(this);
        payButton = (Button) findViewById(R.id.btn_expire_pay);
        payButton.setOnClickListener(this);
        moreView = (TextView) findViewById(R.id.tv_expire_more);
        pauseIcon = (ImageView) findViewById(R.id.image_expire_pause);
        pauseIcon.setOnClickListener(this);
        eventIcon = (ImageView) findViewById(R.id.image_expire_event);
        eventIcon.setOnClickListener(this);
        videoNameView = (TextView) findViewById(R.id.tv_expire_video_name);
        collectView = (TextView) findViewById(R.id.image_expire_collect);
        detailView = (TextView) findViewById(R.id.tv_expire_detail);
        bottomLayout = (LinearLayout) findViewById(R.id.act_expire_bottom);
        startPauseIcon = (ImageView) findViewById(R.id.act_expire_startorpause);
        playTimeView = (TextView) findViewById(R.id.act_expire_playtime);
        allTimeView = (TextView) findViewById(R.id.act_expire_alltime);
        collectView.setOnClickListener(this);
        startPauseIcon.setOnClickListener(this);
        progressSeekBar = (SeekBar) findViewById(R.id.seekbar_expire);
        noNetView = findViewById(R.id.no_net_expire);
        refreshButton = (Button) findViewById(R.id.btn_refresh);
        refreshButton.setVisibility(View.VISIBLE);
        refreshButton.setOnClickListener(this);
        // Only drags by the user seek. Since onPrepared sets the maximum to the duration, progress
        // is already in milliseconds. Programmatic updates from the tick do not seek back.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    messageHandler.removeMessages(MSG_HIDE_BOTTOM_BAR);
                    bottomLayout.setVisibility(View.VISIBLE);
                    if (videoView != null) {
                        videoView.seekTo(progress);
                    }
                    messageHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, hideDelayMs);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
        // The more hint is visible while the stored flag is false.
        if (!SPUtils.getInstance().getBoolean("IS_SHOW_EXPIRE_MORE")) {
            moreView.setVisibility(View.VISIBLE);
        } else {
            moreView.setVisibility(View.GONE);
        }
        expireRecycler = (RecyclerView) findViewById(R.id.recycler_expire);
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.HORIZONTAL);
        expireRecycler.setLayoutManager(layoutManager);
        expireAdapter = new ExpireAdapter(this);
        expireAdapter.setOnExpireItemClickListener(this);
        expireRecycler.setAdapter(expireAdapter);
        expireRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Works on the settled position only. A jump of more than one page, such as from 2
                // to 4, raises a toast and skips the rest. Each accepted settle flips the stored
                // flag, so moreView alternates between shown and hidden.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE)) {
                    int position = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (position - lastScrollPosition > 1) {
                        ToastUtil.showToast(R.string.no_more_tip, Toast.LENGTH_SHORT);
                        return;
                    }

                    if (playIcon != null) {
                        playIcon.setVisibility(View.GONE);
                    }

                    SPUtils.getInstance().saveBoolean("IS_SHOW_EXPIRE_MORE", !SPUtils.getInstance().getBoolean("IS_SHOW_EXPIRE_MORE"));
                    if (SPUtils.getInstance().getBoolean("IS_SHOW_EXPIRE_MORE")) {
                        moreView.setVisibility(View.GONE);
                    } else {
                        moreView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void registerReceivers() {
        networkReceiver = new NetworkConnectChangedReceiver();
        //注册广播，根据监听网络变化
        IntentFilter filter = new IntentFilter();
        // Connectivity and both Wi-Fi state actions go to networkReceiver, whose notify listener
        // is installed below.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, filter);
        // The pager drives playback: the first layout plays index 0, a released page has its item
        // reset, and a selected page plays its trailer.
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                playVideoAt(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                playStartTime = 0;
                resetItemVideo(position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // currentIndex is set before the bounds check. A page beyond the loaded list only
                // shows a fixed toast and leaves playback alone.
                currentIndex = position;
                if (expireList == null || position > expireList.size() - 1) {
                    ToastUtil.showToast("当前网络异常,请稍后重试", 2000);
                    return;
                }
                showMovieInfo();
                playVideoAt(position);

                // The position is reset and the page recorded only after playback is requested, so
                // the scroll listener measures later jumps from this page.
                currentPosition = 0;
                lastScrollPosition = currentIndex;
            }
        });

        networkReceiver.setNetworkNotifyListener(new NetworkChangeListener(this));

        homeReceiver = new HomeWatcherReceiver();
        // Listens for the close-system-dialogs broadcast. A home press pauses the video, saves
        // whether it was playing, and sets needResumeLog so onResume logs the resume once.
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeReceiver, homeFilter);
        homeReceiver.setOnHomeKeyListener(new HomeWatcherReceiver.OnHomeKeyListener() {
            @Override
            public void onClickHomeKey() {
                if (videoView != null) {
                    wasPlayingBeforeDialog = videoView.isPlaying();
                    videoView.pause();
                }
                if (videoView != null) {
                    needResumeLog = true;
                    savePlayerActionLog("2", 0);
                }
                if (playIcon != null) {
                    playIcon.setVisibility(View.VISIBLE);
                }
            }

            public void onRecentApps() {
            }
        });
    }

    @Override
    public void onSoundClick() {

    }

    /**
     * 重置指定位置的视频项
     *
     * @param index
     */
    final void resetItemVideo(int index) {
        // index is used as a child index of the RecyclerView, not an adapter position, and a
        // missing child is skipped. The item's own VideoView is stopped, its poster fades in, its
        // play icon fades out, and the seek bar takes that view's position.
        if (expireRecycler == null) {
            return;
        }
        View itemView = expireRecycler.getChildAt(index);
        if (itemView == null) {
            return;
        }
        VideoView videoView = (VideoView) itemView.findViewById(R.id.videoview_expire);
        ImageView posterView = (ImageView) itemView.findViewById(R.id.image_expire_poster);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.image_expire_play);
        videoView.stopPlayback();
        posterView.animate().alpha(1).start();
        iconView.animate().alpha(0).start();
        if (progressSeekBar != null) {
            progressSeekBar.setProgress(videoView.getCurrentPosition());
        }
    }

    /**
     * 播放指定位置的预告片
     *
     * @param index
     */
    final void playVideoAt(int index) {
        // When the list arrives after onResume there is no play URL yet: it is fetched as in
        // onResume, and its callback plays the first child.
        if (TextUtils.isEmpty(playUrl)) {
            // Uses the current entry's trailer id. The request's callback calls this method again
            // with index 0 once the URL is decoded.
            if (expireList != null && expireList.size() > currentIndex) {
                expirePresenter.getTraillerPlayUrl("pumpkin://belrafen.cn/source/preview", expireList.get(currentIndex).trailler_id);
            }
            return;
        }
        // Index 0 selects the first attached child view, and any other index is an adapter
        // position. The VideoView found here becomes the one every other control acts on.
        View itemView = index == 0 ? expireRecycler.getChildAt(0) : layoutManager.findViewByPosition(index);
        // From here on, videoView refers to this item's view. Every click, tick and lifecycle
        // method now acts on it.
        videoView = (VideoView) itemView.findViewById(R.id.videoview_expire);
        // Fills the parent and pins all four edges, so the video covers the whole item.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.setLayoutParams(lp);
        // Loads the single decoded playUrl field into this item's VideoView.
        videoView.setVideoURI(Uri.parse(playUrl));

        playIcon = (ImageView) itemView.findViewById(R.id.image_expire_play);
        playIcon.setVisibility(View.GONE);
        ImageView posterView = (ImageView) itemView.findViewById(R.id.image_expire_poster);
        // A fresh empty slot means sound and start/pause clicks are ignored until this item's
        // player is prepared. start() is issued before preparation, and the VideoView begins
        // playing once ready.
        mediaPlayers = new MediaPlayer[1];
        videoView.start();
        messageHandler.removeMessages(MSG_PLAY_PROGRESS);
        messageHandler.sendEmptyMessage(MSG_PLAY_PROGRESS);
        // The start log "0" is written before bufferStartTime is set, so the first buffering-end
        // event logs the load time as a "5" interval.
        savePlayerActionLog("0", 0);
        bufferStartTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 17) {
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Buffering start opens an interval and warns when offline. Buffering end
                    // closes it, logs "5" with both times and resets them. For example, a start at
                    // 1000 ms and an end at 3500 ms log 1000 and 3500.
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        isReady = false;
                        bufferStartTime = System.currentTimeMillis();
                        if (!DataUtils.isConnected(NewExpireActivity.this)) {
                            ToastUtil.showToast(R.string.no_net_can_not_play, 3 * 1000);
                        }
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        isReady = true;
                        if (mediaPlayers != null && mediaPlayers[0] != null) {
                            mediaPlayers[0].setVolume(1f, 1f);
                        }
                        if (bufferStartTime != 0) {
                            bufferEndTime = System.currentTimeMillis();
                            savePlayerActionLog("5", 0);
                            bufferEndTime = 0;
                            bufferStartTime = 0;
                        }
                    }
                    return false;
                }
            });
        }
        //播放监听
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                // Sets the seek bar maximum to the duration and stores the player in slot 0. The
                // rendering-start listener sets isReady and playStartTime, applies the volume and
                // fades the poster out over 15 ms.
                currentPosition = 0;
                long duration = mp.getDuration();
                progressSeekBar.setMax((int) duration);
                mediaPlayers[0] = mp;
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            isReady = true;
                            playStartTime = System.currentTimeMillis();
                            if (mediaPlayers != null && mediaPlayers[0] != null) {
                                // The first item is always audible. Later items follow soundOn;
                                // for example, index 3 with soundOn false gets volume 0.
                                mediaPlayers[0].setVolume(index == 0 || soundOn ? 1f : 0f, index == 0 || soundOn ? 1f : 0f);
                            }
                            posterView.animate().alpha(0).setDuration(15).start();
                        }
                        return true;
                    }
                });
                // Pages reached by swiping get their volume from soundOn, the pause icon and a
                // fresh hide timer.
                if (index != 0) {
                    mp.setVolume(soundOn ? 1 : 0, soundOn ? 1 : 0);
                    startPauseIcon.setImageResource(R.drawable.pause_icon);
                    messageHandler.removeMessages(MSG_HIDE_BOTTOM_BAR);
                    messageHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, hideDelayMs);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Seeking to 0 and starting again on completion makes the trailer loop.
                videoView.seekTo(0);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the VideoView shows no error
                // dialog of its own.
                return true;
            }
        });
        //播放按钮点击事件
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //正在播放
                if (videoView.isPlaying()) {
                    savePlayerActionLog("2", 0);
                    messageHandler.removeMessages(MSG_PLAY_PROGRESS);
                    playIcon.setVisibility(View.VISIBLE);
                    videoView.pause();
                } else {
                    messageHandler.sendEmptyMessage(MSG_PLAY_PROGRESS);
                    videoView.start();
                    playIcon.setVisibility(View.GONE);
                    savePlayerActionLog("3", 0);
                }
                messageHandler.removeMessages(MSG_HIDE_BOTTOM_BAR);
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, hideDelayMs);
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the video shows the controls and restarts the hide timer. Returning
                // true consumes the event.
                bottomLayout.setVisibility(View.VISIBLE);
                messageHandler.removeMessages(MSG_HIDE_BOTTOM_BAR);
                messageHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, hideDelayMs);
                return true;
            }
        });
        // A newly bound item starts with the pause icon and a running hide timer.
        startPauseIcon.setImageResource(R.drawable.pause_icon);
        messageHandler.removeMessages(MSG_HIDE_BOTTOM_BAR);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_BOTTOM_BAR, hideDelayMs);
    }

    /**
     * Runs on the looper it was created on. It drops every message once the activity is gone or
     * finishing, and otherwise reads and writes the activity's fields directly.
     */
    class ExpireHandler extends Handler {

        private WeakReference<NewExpireActivity> activityRef;

        public ExpireHandler(NewExpireActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NewExpireActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) return;

            switch (msg.what) {
                case MSG_PLAY_PROGRESS:
                    // Copies the position into currentPosition, playPosition and the seek bar,
                    // then posts itself again after 1000 ms while the activity is alive. For
                    // example, ticks at 0, 1000 and 2000 ms keep currentPosition within about a
                    // second of playback.
                    if (videoView == null || progressSeekBar == null) return;
                    int position = videoView.getCurrentPosition();
                    currentPosition = position;
                    playPosition = position;
                    progressSeekBar.setProgress(position);

                    if (Build.VERSION.SDK_INT >= 17 && !isDestroyed()) {
                        messageHandler.sendEmptyMessageDelayed(MSG_PLAY_PROGRESS, 1000);
                    }
                    break;
                case MSG_REFRESH_USER:
                    messageHandler.removeMessages(MSG_REFRESH_USER);
                    // Fills the phone, nickname and circular photo. A gender that is empty or "0"
                    // hides the head ring; "1" and any other value each pick their own stroke
                    // colour, 4 px wide.
                    String phone = userInfo.user_phone;
                    userPhoneView.setText(phone);
                    String name = userInfo.user_nickname;
                    userNameView.setText(name);
                    String photo = userInfo.user_photo;
                    GlideApp.with(PumpkinApplication.getInstance().getApplicationContext()).load(photo).transform(new GlideCircleTransform(PumpkinApplication.getInstance().getApplicationContext())).into(userPhotoView);

                    if (TextUtils.isEmpty(userInfo.user_gender) || "0".equals(userInfo.user_gender)) {
                        userHeadLayout.setVisibility(View.GONE);
                    } else {
                        GradientDrawable drawble = (GradientDrawable) userHeadLayout.getBackground();
                        userHeadLayout.setVisibility(View.VISIBLE);
                        drawble.setStroke(4, userInfo.user_gender.equals("1") ? Color.parseColor("#7dbeff") : Color.parseColor("#ff64a2"));
                    }
                    break;
                case MSG_CLEAR_USER:
                    messageHandler.removeMessages(MSG_CLEAR_USER);
                    // Clears the stored user id and phone in the global user holder.
                    UserInfoGlobal.getInstance().setUserId(0);
                    UserInfoGlobal.getInstance().setPhone("");
                    break;
                case MSG_SHOW_SWIPE_TIP:
                    messageHandler.removeMessages(MSG_SHOW_SWIPE_TIP);
                    // Scrolls 256 px toward the start, hides the hint, saves the flag as true, and
                    // starts playback of the first child.
                    expireRecycler.scrollBy(-256, 0);
                    moreView.setVisibility(View.GONE);
                    SPUtils.getInstance().saveBoolean("IS_SHOW_EXPIRE_MORE", true);
                    playVideoAt(0);
                    break;
                case MSG_RESET_EXIT:
                    messageHandler.removeMessages(MSG_RESET_EXIT);
                    exitPending = false;
                    break;
                case MSG_SET_DATA:
                    messageHandler.removeMessages(MSG_SET_DATA);
                    // Hands the adapter only the latest page. Earlier pages reach it through
                    // MSG_ADD_DATA.
                    expireAdapter.setDatas(newExpireList);
                    break;
                case MSG_ADD_DATA:
                    messageHandler.removeMessages(MSG_ADD_DATA);
                    if (newExpireList != null && newExpireList.size() > 0) {
                        expireAdapter.addAll(newExpireList);
                    }
                    break;
                case MSG_NOTIFY_DATA:
                    messageHandler.removeMessages(MSG_NOTIFY_DATA);
                    expireAdapter.notifyDataSetChanged();
                    break;
                case MSG_HIDE_BOTTOM_BAR:
                    messageHandler.removeMessages(MSG_HIDE_BOTTOM_BAR);
                    bottomLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Receives the reply to collect messages. It is a field initializer, so it exists before any
     * click can send.
     */
    private MQTTClient.MQTTReceiveListener mqttListener = new MqttReceiveListener(this);
    /**
     * Set only by the home-key handler and cleared after onResume logs "3", so the resume log is
     * written once per home press.
     */
    boolean needResumeLog = false;
}
