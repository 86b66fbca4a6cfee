/*
 * Plays a film or a series episode in this screen. onCreate reads the launch extras, then either
 * fetches the detail first or goes through verifyAppThenLoad to loadMovie; the detail and play-URL
 * responses choose a season, an episode and a resolution, and startPlayback hands a DataSourcePad
 * to the shared SinglePlayer. Downloaded videos skip the URL requests and play from a file path,
 * while online URLs are time-signed and may go through PCDN or a VodController P2P load that has a
 * 10-second direct-play fallback. Playback, projection and reporting events are all routed through
 * PlayHandler, whose message codes are the constants declared below. History is written by
 * savePlayHistory on pause, finish, episode change and completion, and a playCompleted flag makes
 * it one-shot for each finished part.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.cache.Play;
import cn.belrafen.terminal.cache.PlayType;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;
import cn.tortetec.exoplayer.listener.ExoPlayerListener;
import cn.tortetec.exoplayer.utils.AppUtil;
import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.tortetec.exoplayer.utils.ProjectionScreenUtils;
import cn.tortetec.exoplayer.utils.ToastUtils;
import cn.vbyte.p2p.VodController;

import com.alibaba.fastjson.JSON;
import com.edge.pcdn.PcdnManager;
import com.library.upnpdlna.DLNAControl;
import com.library.upnpdlna.MediaPlayerController;
import com.library.upnpdlna.control.ClingPlayControl;
import com.library.upnpdlna.listener.BrowseRegistryListener;
import com.library.upnpdlna.service.ClingUpnpService;
import com.library.upnpdlna.service.manager.ClingManager;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.recommend.RecommendActivity;
import com.belrafen.cinema.pad.activity.videoplay.presenter.VideoPlayPresenter;
import com.belrafen.cinema.pad.activity.videoplay.presenter.VideoPlayPresenterImpl;
import com.belrafen.cinema.pad.activity.videoplay.view.VideoPlayView;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.projectionscreen.DeviceEntity;
import com.belrafen.cinema.pad.entity.projectionscreen.DevicesResult;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;
import com.belrafen.cinema.pad.entity.videoscreen.ScreenPlayUrlEntity;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.player.DataSourcePad;
import com.belrafen.cinema.pad.player.cover.HdrCover;
import com.belrafen.cinema.pad.player.cover.PlayerStatusCover;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.service.DrmManager;
import com.belrafen.cinema.pad.service.FloatPlayerService;
import com.belrafen.cinema.pad.service.pumpkinplayer.pcdn.DataManager;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.utils.thumbnail.PreviewImageController;
import com.belrafen.cinema.pad.view.SubtitlePopupWindow;
import com.belrafen.cinema.pad.view.customdialog.ConfirmDialog;
import com.belrafen.cinema.pad.view.customdialog.PlayListDialog;
import com.belrafen.cinema.pad.view.customdialog.PlaySpeedDialog;
import com.belrafen.cinema.pad.view.customdialog.ProScreenDevicesDialog;
import com.belrafen.cinema.pad.view.customdialog.RateDialog;
import com.belrafen.cinema.pad.view.customdialog.RecommendDialog;
import com.belrafen.cinema.pad.view.player.HdrPermissionWindow;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.ScreenUtils;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportState;

/**
 * 点播播放器：影片与剧集的在线和离线缓存播放、DRM 播放 token、清晰度、倍速、字幕、投屏、画中画、
 * 播放记录和片尾推荐。播放交给 SinglePlayer，控制层是 PlayerStatusCover（极享试看时换成 HdrCover）。
 */
public class PlayActivityNewPlayer extends PumpkinNoSwipBaseActivity implements VideoPlayView,
        PlaySpeedDialog.OnSpeedDialogListener, ExoPlayerListener.DlnaActionListener {

    /**
     * Log tag; used only when the play-record MQTT message is logged in reportPlayRecord.
     */
    private static final String TAG = "PlayActivityNewPlayer_tag";
    /**
     * Passed as the first argument of every RequestManager and presenter request made by this
     * activity.
     */
    private static final String SOURCE = "pumpkin://belrafen.cn/source/movie/player";
    /**
     * Receiver keys under which the two covers are added to and removed from the player, so that
     * playExoPlayer and updateNotchOrOrientation can swap one cover for the other.
     */
    private static final String COVER_STATUS = "status_cover";
    private static final String COVER_HDR = "hdr_cover";

    /**
     * What codes for PlayHandler. The constants that are not private can be posted by other
     * classes in this package; handlePlayMessage has one case for each, plus the literal 666xx
     * codes that come from the DLNA calls.
     */
    static final int MSG_SET_VIDEO_RATE = 90000;
    private static final int MSG_TENCENT_PLAY_URL = 90001;
    static final int MSG_REQUEST_SCREEN_URL = 90004;
    static final int MSG_DEVICES_RESULT = 90005;
    static final int MSG_PROJECTION_SUCCESS = 90006;
    /**
     * Posted only by sendScreenDeviceRequest, before the MQTT request goes out.
     */
    private static final int MSG_PROJECTIONING = 90007;
    static final int MSG_PROJECTION_FAILED = 90008;
    static final int MSG_REQUEST_RECOMMEND = 90009;
    /**
     * Self-repeating: startPlayback posts it, and each time it is handled it posts itself again
     * after mMQTTSendTime.
     */
    private static final int MSG_REPORT_PLAY_RECORD = 90011;
    static final int MSG_PLAY_ON_SCREEN = 90013;
    /**
     * Removed again by startPlayback, so it only hides the loading view when nothing has started
     * playing in the meantime.
     */
    static final int MSG_LOADING_TIMEOUT = 90016;

    /**
     * Set to this in onCreate.
     */
    Activity activityContext;
    RelativeLayout playParentLayout;
    TextView playDescView;
    /**
     * SinglePlayer.INSTANCE is shared and outlives this activity; onDestroy therefore either
     * detaches only the covers (float mode) or calls releasePointer.
     */
    SinglePlayer videoPlayer;
    PlayerStatusCover statusCover;
    private HdrCover hdrCover;
    DataSourcePad dataSource;
    /**
     * Only ever receives a start position, which playExoPlayer copies from savedPosition when the
     * HDR cover is switched in.
     */
    DataSourcePad backupDataSource;
    VideoPlayPresenter presenter;
    /**
     * Created with the field initialisers; it holds the activity only through a WeakReference.
     */
    PlayHandler playHandler = new PlayHandler(this);
    Runnable subtitleTipTask = new PayDescHideTask(this);
    int payDescSeconds;
    /**
     * Play description of the current season, or of the movie; refreshed whenever season data
     * arrives.
     */
    String playDesc;

    /** 影片与剧集 */
    int initialMovieId;
    /**
     * Id of the whole work. For series it stays the series id, while each episode's own id comes
     * from currentPlayId.
     */
    int movieId;
    /**
     * movie_id of the current season; 0 until a season has been chosen. getMovieDetailSuccess
     * overwrites it with the id of the season it actually picked.
     */
    int seasonId;
    /**
     * Copy of the season id the screen was launched with; unlike seasonId it is never reassigned
     * here.
     */
    int detailSeasonId;
    /** 1 影片，2 剧集 */
    int movieType;
    /**
     * Loaded from the launch extras or from the detail response; every online play path reads it.
     */
    MovieDetailEntity movieDetail;
    /** 正在播放的季 */
    MovieSeasonEntity currentSeason;
    /** 选集列表里正在看的季 */
    MovieSeasonEntity seasonDetail;
    /** currentSeason.movie_series_list 中的下标，从 0 开始 */
    int episodeIndex;
    int seasonIndex;
    /**
     * movie_season_now_number of the playing season; it is forwarded to the float player service.
     */
    int seasonNumber;
    /** 为 true 时季数据返回后播放它的第一集 */
    boolean isSeasonSwitching;
    /** P2P 已返回播放地址 */
    boolean isSeasonChanging;
    /**
     * Set by goToNextEpisode while the next episode is being loaded and cleared again in
     * playSignedUrl.
     */
    boolean isSwitchingEpisode;
    private String categoryId;
    private String categoryOutsideId;
    private String fromPageCode;
    /**
     * Taken from the launch extras and passed on unchanged to the float player service.
     */
    private int cacheSize;

    /** 播放地址与清晰度 */
    MovieUrlResult.MovieUrlEntity movieUrlEntity;
    /** movieUrlEntity 所属的影片或剧集 id */
    private int urlPlayId;
    /**
     * Unsigned media_url of the chosen rate. playSignedUrl signs it before playback, and
     * startPlayback keeps it as the default URL of the data source.
     */
    String playUrl;
    String playingUrl;
    String playTitle;
    /**
     * rateName is the label shown for the chosen rate; rateResolution is the chosen
     * media_resolution. sharpnessKey is the preferred resolution, read from preferences at launch
     * and then kept equal to the chosen one.
     */
    String rateName;
    String rateResolution;
    String sharpnessKey;
    boolean isDrmMovie;
    String drmLicenseUrl;
    /**
     * When true, handleMovieUrlContent finishes without showing the "no result" toast.
     */
    boolean isUnavailable;
    /** 服务器时间与收到时的开机时长，签名播放地址时按经过的时间推进 */
    long serverTimeOffset;
    /**
     * elapsedRealtime reading taken when serverTimeOffset was last brought up to date;
     * playSignedUrl adds the time elapsed since then.
     */
    long elapsedAtUrlReceived;
    long nowElapsed;
    /**
     * Start position in ms given to the data source. Saved history uses -1 for "finished", which
     * the play paths turn into 0.
     */
    long playPosition;
    /**
     * Last position reported to notifyProgress.
     */
    long currentPosition;
    long lastSavedPosition;
    /**
     * Position to resume from after a rate switch; handleMovieUrlContent copies it into
     * playPosition.
     */
    long switchRatePosition;
    boolean isSwitchingRate;
    boolean showRateSwitchTip;
    /** 为 true 时下一次起播保留当前 playPosition，不取历史 */
    boolean skipSavedPosition;
    /**
     * Start of the end credits in ms. For cached videos it is the stored value in seconds times
     * 1000.
     */
    long endSubtitlesStart;
    /** 影片时长（秒） */
    long proScreenDuration;
    /** 1 普通控制层，2 极享控制层 */
    int receiverMode = 1;
    /** 已起播过 */
    boolean hasStartedPlay;
    /** 本集已记为看完，起播下一段前不再保存 */
    boolean playCompleted;
    /** 为 true 时新地址出第一帧后暂停（从续费页回来前已暂停），由 PlayerEventListener 处理 */
    boolean isPlayStarted;
    int playState;
    int stateBeforeRenew;
    long savedPosition;
    /**
     * Reapplied to the player on every startPlayback, so a chosen speed also carries over to the
     * next episode.
     */
    double playSpeed = 1.0;
    /**
     * The fields from here down are kept in this class but are read or written by helper classes
     * in this package and the covers.
     */
    boolean isUrlReady;
    boolean isCacheMode;
    VideoDownloadInfo localVideoInfo;
    boolean isFloatMode;
    boolean subtitleEnabled;
    private List<MovieUrlResult.SubtitleUrlListDTO> subtitles;

    /**
     * Dialogs are built fresh each time they are opened; these fields keep the latest one so it
     * can be dismissed or updated later.
     */
    PlayListDialog playListDialog;
    RateDialog rateDialog;
    PlaySpeedDialog speedDialog;
    ProScreenDevicesDialog devicesDialog;
    HdrPermissionWindow hdrPermissionWindow;
    private RecommendDialog recommendDialog;
    private RecommendMovieList recommendMovieList;
    /**
     * Guards the end-credit recommendation so it is shown only once per crossing; notifyProgress
     * re-arms it when the position falls back before the credits.
     */
    private boolean recommendShown;

    /** 投屏 */
    boolean isProjecting;
    /**
     * isProjectionStarted is cleared in sendScreenDeviceRequest; isScreenDeviceFound is cleared in
     * requestDeviceList before a new device query; isScreenPlayComplete makes the "complete"
     * notice appear once per DLNA item.
     */
    boolean isProjectionStarted;
    boolean isScreenDeviceFound;
    boolean isScreenPlayComplete;
    /**
     * Device chosen in the device dialog; the MQTT success message is compared against its id and
     * name.
     */
    DeviceEntity selectedDevice;
    List<ScreenPlayUrlEntity> screenPlayUrls;
    /**
     * Projection URL for the current item; MSG_PLAY_ON_SCREEN reports failure when it is empty.
     */
    String proPlayUrl;
    /**
     * Id of the item being played or cast: the movie id, or the episode id for a series.
     */
    int screenMovieId;
    /**
     * 1 playing, 2 paused, 3 stopped, as set by the 66660, 66661 and 66662 handler cases.
     */
    int screenPlayState;
    int lastScreenPlayState;
    long lastHistoryTime;
    long lastHistoryPosition;
    /**
     * Receives DLNA device list changes and forwards them to NewPlayerDeviceListListener.
     */
    BrowseRegistryListener registryListener = new BrowseRegistryListener();
    /**
     * Bound in onCreate and unbound in onDestroy.
     */
    private ServiceConnection upnpServiceConnection = new ClingServiceConnection(this);
    /**
     * Built with playHandler, so progress updates from the controller are delivered as handler
     * messages.
     */
    private MediaPlayerController mediaPlayerController;
    /**
     * Passed with every MQTT message this activity sends: device list queries, cast requests and
     * play records.
     */
    MQTTClient.MQTTReceiveListener mqttReceiveListener = new MqttReceiveListener(this);

    /**
     * Registered for ACTION_CLOSE_SYSTEM_DIALOGS in onCreate and unregistered in onDestroy.
     */
    private HomeWatcherReceiver homeWatcher;
    /**
     * Pending direct-play fallback for the VodController path; startPlayback and any later P2P
     * load remove it before anything else happens.
     */
    private Runnable p2pFallbackTask;
    /**
     * Wall-clock time of the last startPlayback; it caps the watched time that reportPlayRecord
     * sends.
     */
    private long playStartTime;
    /**
     * Last position sent by the periodic report; an unchanged position (for example while paused)
     * is not sent again.
     */
    private long lastReportPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_new_player);
        // Hides the system bars and keeps the screen on for the whole time the activity is shown.
        AppUtil.hideActionBarAndBottomUiMenu(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Listens for system UI visibility changes so the bars can be hidden again after they
        // reappear.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this));
        activityContext = this;
        // Marks that a player screen is open; onDestroy clears it.
        PumpkinGlobal.getInstance().isEnterPlay = true;
        presenter = new VideoPlayPresenterImpl(this);
        playParentLayout = findViewById(R.id.play_parent_layout);
        playDescView = findViewById(R.id.txt_play_desc);

        // The player is a singleton, so it is attached to this screen's container before any cover
        // is added.
        videoPlayer = SinglePlayer.INSTANCE;
        videoPlayer.attachContainer(playParentLayout);
        statusCover = new PlayerStatusCover(this);
        statusCover.setActivity(this);
        statusCover.setPlayerAction(PlayerActionLoggerNewPlayer.getInstance());
        statusCover.setFullScreenValue(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
        statusCover.setPlayerStatusListener(new PlayerStatusHandler(this));
        statusCover.setDlnaActionListener(this);
        // Added under COVER_STATUS so the HDR cover can later replace it by key.
        videoPlayer.addReceiver(COVER_STATUS, statusCover);
        videoPlayer.addEventListener(new PlayerEventListener(this));
        dataSource = new DataSourcePad();
        backupDataSource = new DataSourcePad();
        // Every DLNA control and progress result of the controller comes back through playHandler.
        mediaPlayerController = new MediaPlayerController(playHandler);

        homeWatcher = new HomeWatcherReceiver();
        // Registered here and unregistered in onDestroy.
        registerReceiver(homeWatcher, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        homeWatcher.setOnHomeKeyListener(new YoungModeHomeKeyListener(this));
        registryListener.setOnDeviceListChangedListener(new NewPlayerDeviceListListener(this));
        // BIND_AUTO_CREATE starts the UPnP service if needed; onDestroy unbinds it inside a try
        // block.
        bindService(new Intent(this, ClingUpnpService.class), upnpServiceConnection, BIND_AUTO_CREATE);

        // Must run before the movieId check, because movieId is only filled from the extras here.
        readIntentExtras();
        // A 0 movie id means the launch extra was missing, so the screen closes before any request
        // is made.
        if (movieId == 0) {
            ToastUtils.showToast(this, R.string.video_detail_search_no_result);
            finish();
            return;
        }
        showProgressDialog(this);
        statusCover.showLoading();
        // Offline: loadMovie will play a downloaded copy or close the screen.
        if (!NetworkUtil.isNetworkValidate(this)) {
            verifyAppThenLoad();
        } else if (getIntent().getBooleanExtra("IS_GET_MOVIE_DETAIL", false) || movieDetail == null) {
            // 只带影片 id 进入时先取详情，按观看历史定位季和集
            RequestManager.get_movie(SOURCE, movieId, seasonId, new NewPlayerMovieDetailCallback(this));
        } else {
            verifyAppThenLoad();
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        movieId = intent.getIntExtra("VIDEO_PLAY_MOVIE_ID", 0);
        initialMovieId = movieId;
        seasonId = intent.getIntExtra("VIDEO_PLAY_SEASON_ID", 0);
        detailSeasonId = seasonId;
        // Stored as the 0-based index into the season's episode list; the cache lookups add 1 to
        // get the episode number.
        episodeIndex = intent.getIntExtra("VIDEO_PLAY_PLAY_NUM", 0);
        movieType = intent.getIntExtra("MOVIE_TYPE", 0);
        categoryId = intent.getStringExtra("CATEGORY_ID");
        categoryOutsideId = intent.getStringExtra("CATEGORY_OUTSIDE_ID");
        fromPageCode = intent.getStringExtra("FROM_PAGE_CODE");
        cacheSize = intent.getIntExtra("VIDEO_PLAYCACHE_SIZE", 0);
        playTitle = intent.getStringExtra("MOVIE_NAME");
        movieDetail = (MovieDetailEntity) intent.getSerializableExtra("VIDEO_PLAY_MOVIE_DETAIL");
        // The cache flag is 1 only when the screen plays a download; setCacheMode also hides the
        // DLNA button.
        if (1 == intent.getIntExtra("VIDEO_PLAY_MOVIE_IS_CACHE", 0)) {
            setCacheMode(true);
            // 缓存播放时详情来自启动参数，最后一个有剧集的季作为当前季
            if (movieDetail != null && movieDetail.movie_type == 2 && movieDetail.movie_season_list != null) {
                // Keeps the last season that has episodes. For seasons [A with 3 episodes, B
                // empty, C with 2 episodes], C becomes currentSeason.
                for (MovieSeasonEntity season : movieDetail.movie_season_list) {
                    if (season != null && season.movie_series_list != null && season.movie_series_list.size() > 0) {
                        currentSeason = season;
                    }
                }
            }
        }
        // 已选择的清晰度优先
        sharpnessKey = SPUtils.getInstance().getString("SHARPNESS_KEY_CODE");
    }

    /**
     * 校验应用包名与签名，通过后开始加载
     */
    final void verifyAppThenLoad() {
        // The MD5 of the package name and the signature MD5 are compared with fixed values; on any
        // mismatch the log module is released, all activities are stopped and the process is
        // killed, so loadMovie never runs.
        String packageName = AppUtils.md5ForString(AppUtils.getPackageName(this));
        String appSignature = AppUtils.getAppSignatureMD5(getPackageName(), this);
        if (!packageName.equals("863a103ea5686b95da7058e0b649b567") || !appSignature.equals("2D:19:B7:73:A0:EE:2B:D9:07:13:24:D6:14:A7:F5:C4")) {
            VCLogGlobal.getInstance().release(this);
            BaseApplication.StopAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        loadMovie();
    }

    /**
     * 校验通过后加载：离线缓存片直接播放，在线时取影片详情
     */
    final void loadMovie() {
        // Episode lookup uses episodeIndex + 1 as the 1-based episode number; for example, index 2
        // looks up episode 3. A movie uses season 0 and episode 0.
        if (isCacheMode) {
            localVideoInfo = seasonId == 0
                    ? PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, 0, 0)
                    : PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, seasonId, episodeIndex + 1);
            if (localVideoInfo != null) {
                movieType = localVideoInfo.is_type;
            } else {
                // No finished download matches, so the online path is used instead.
                setCacheMode(false);
            }
        }
        if (NetworkUtil.isNetworkValidate(this)) {
            // Even in cache mode the detail is fetched when online, and getMovieDetailSuccess then
            // plays the download.
            presenter.getMovieDetailData(SOURCE, movieId, seasonId);
        } else if (isCacheMode) {
            playCachedVideo();
        } else {
            // Offline without a download there is nothing to play, so the screen closes.
            ToastUtils.showToast(this, R.string.net_error_check_net);
            finish();
        }
    }

    final void setCacheMode(boolean cacheMode) {
        isCacheMode = cacheMode;
        // The cover is told about cache mode, and the DLNA button is shown only for online
        // playback.
        statusCover.setmIsCache(cacheMode);
        statusCover.setDlnaStatus(cacheMode ? View.GONE : View.VISIBLE);
    }

    /************************ 接口返回 ************************/

    @Override
    public void getMovieDetailSuccess(MovieDetailResult result) {
        // A missing detail ends the screen, because every later step reads movieDetail.
        if (result == null || result.content == null) {
            ToastUtils.showToast(this, R.string.video_detail_search_no_result);
            finish();
            return;
        }
        movieDetail = result.content;
        movieType = movieDetail.movie_type;
        statusCover.setMovie(movieType == 1);
        statusCover.setChooseSeriesStatus(movieType == 1 ? View.GONE : View.VISIBLE);
        // 种子影片未兑换时由点播付费页播放
        if (!isCacheMode && movieDetail.seed_movie_status_int == 1 && movieDetail.exchange_status_int != 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieDetail.movie_id);
            bundle.putString("CATEGORY_ID", "-13");
            bundle.putString("CATEGORY_OUTSIDE_ID", categoryOutsideId);
            bundle.putString("FROM_PAGE_CODE", "X25");
            bundle.putString("GOODS_KEY", movieDetail.goods_key);
            bundle.putString("MOVIE_NAME", movieDetail.movie_name);
            bundle.putString("DETAIL_TRAILLER_ID", movieDetail.trailler_id);
            Intent intent = new Intent(this, VodPlayActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return;
        }
        if (movieType == 2) {
            if (movieDetail.movie_season_list != null) {
                for (MovieSeasonEntity season : movieDetail.movie_season_list) {
                    // Picks the season whose id matches seasonId. With seasonId 0 only the first
                    // entry is taken, because currentSeason is no longer null afterwards. In cache
                    // mode a season already set by readIntentExtras is kept. For example, seasonId
                    // 0 and list [S5, S4] gives S5.
                    if (season.movie_id == seasonId || (seasonId == 0 && currentSeason == null)) {
                        currentSeason = season;
                    }
                }
            }
            // The requested season id was not in the list, so the first season is used.
            if (currentSeason == null && movieDetail.movie_season_list != null && movieDetail.movie_season_list.size() > 0) {
                currentSeason = movieDetail.movie_season_list.get(0);
            }
            if (currentSeason != null) {
                // seasonId now always equals the chosen season's id, which the history and the
                // MQTT messages depend on.
                seasonId = currentSeason.movie_id;
                seasonNumber = currentSeason.movie_season_now_number;
                seasonDetail = currentSeason;
                playDesc = currentSeason.play_desc;
            }
        } else {
            playDesc = movieDetail.play_desc;
        }
        // Cached playback needs no play URL, DRM token or episode id check.
        if (isCacheMode) {
            playCachedVideo();
            return;
        }
        isDrmMovie = movieDetail.drm_status;
        // A 0 id means a series with no playable episode at episodeIndex.
        int playId = currentPlayId();
        if (playId == 0) {
            ToastUtils.showToast(this, R.string.video_detail_search_no_result);
            finish();
            return;
        }
        requestPlayUrl(playId);
    }

    /**
     * 影片为影片 id，剧集为当前集的 id；没有可播的集时为 0
     */
    private int currentPlayId() {
        // Example: episodeIndex 1 with three episodes returns the second episode's movie_id; an
        // index of 3 or more, or a negative one, returns 0.
        if (movieType == 1) {
            return movieId;
        }
        if (currentSeason != null && currentSeason.movie_series_list != null && episodeIndex >= 0
                && episodeIndex < currentSeason.movie_series_list.size()) {
            return currentSeason.movie_series_list.get(episodeIndex).movie_id;
        }
        return 0;
    }

    /**
     * DRM 影片取 DRM 播放地址，其余取普通播放地址
     */
    private void requestPlayUrl(int playId) {
        // Set first, because getMovieUrlSuccess and later callbacks read the id back from
        // dataSource.
        dataSource.setPlayId(playId);
        if (isDrmMovie) {
            // Both branches end in MovieUrlCallback: the DRM request uses it directly, and the
            // presenter result reaches it through getMovieUrlSuccess.
            RequestManager.get_drm_play_urls(SOURCE, playId, new MovieUrlCallback(this, playId));
        } else {
            presenter.getMovieUrlData(SOURCE, playId);
        }
    }

    @Override
    public void getMovieUrlSuccess(MovieUrlResult result) {
        if (result == null || result.content == null) {
            dismissProgressDialog();
            ToastUtils.showToast(this, R.string.video_detail_search_no_result);
            finish();
            return;
        }
        // Uses the play id that requestPlayUrl stored in the data source.
        new MovieUrlCallback(this, dataSource.getPlayId()).onSuccess(result);
    }

    @Override
    public void getMovieSeasonSuccess(MovieSeasonResult result) {
        // Season data comes from the play list dialog or from the automatic next-season request
        // made in handlePlaybackComplete.
        seasonDetail = result.content;
        playDesc = seasonDetail.play_desc;
        // Flag set by handlePlaybackComplete; it is consumed here, so only that request switches
        // seasons.
        if (isSeasonSwitching) {
            // 自动播放下一季的第一集
            isSeasonSwitching = false;
            currentSeason = seasonDetail;
            seasonId = currentSeason.movie_id;
            seasonNumber = currentSeason.movie_season_now_number;
            episodeIndex = 0;
            // The new season starts from its first episode at position 0.
            playPosition = 0;
            int playId = currentPlayId();
            if (playId != 0) {
                requestPlayUrl(playId);
            }
        } else if (playListDialog != null && seasonDetail.movie_series_list != null) {
            playListDialog.setSeriesAdapterData(seasonDetail.movie_series_list, seasonDetail.movie_season_now_number);
        }
        // 返回详情页时带回正在看的季
        Intent intent = new Intent();
        // Result is reset on every season load, so the detail screen gets the last season seen.
        intent.putExtra("DETAIL_SEASON_SERISE_DATAS", seasonDetail);
        intent.putExtra("CURRENT_PLAY_SEASON_NUMBER", seasonDetail.movie_season_now_number);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void getRecommendMovieSuccess(RecommendMovieList result) {
        recommendMovieList = result;
    }

    @Override
    public void getExchangeMsgSuccess(ExchangeMsgResult result) {
    }

    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResult result) {
    }

    @Override
    public void onFailed(String errorMsg) {
        // Any presenter failure just clears the waiting UI; the screen stays open.
        dismissProgressDialog();
        statusCover.hideLoading();
    }

    /**
     * 保存播放地址接口带回的设置：极享、倍速开关与字幕列表
     */
    final void saveHeaderOnInfo(MovieUrlResult result) {
        // Stores the HDR availability globally and persists the speed-feature flag from the URL
        // response.
        PumpkinAppGlobal.getInstance().isHaveHdr = result.content.deluxe_ready;
        SPUtils.getInstance().saveBoolean("SPEED_PLAY_STATUS", result.content.playback_speed_status);
        // 倍速只对拥有该功能的用户开放；极享只在支持时且非青少年模式下显示
        statusCover.setSpeedStatus(result.content.playback_speed_status ? View.VISIBLE : View.GONE);
        // Speed 1.0 shows the generic label; any other speed shows the number, such as 1.5.
        statusCover.setSpeedText(playSpeed == 1.0 ? getString(R.string.choice_teleplay_speed) : "" + playSpeed);
        statusCover.setHdrStatus(result.content.deluxe_ready && !SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") ? View.VISIBLE : View.GONE);
        subtitles = result.content.subtitle_url_list;
        // Stays false until onDefaultSubTitleLoadSuccess runs for an existing or downloaded file.
        subtitleEnabled = false;
        // The subtitle button is hidden when the list is null or empty.
        statusCover.setSubtitleStatus(subtitles == null || subtitles.isEmpty() ? View.GONE : View.VISIBLE);
        if (subtitles == null || subtitles.isEmpty()) {
            return;
        }
        String savePath = getExternalFilesDir(null) + File.separator;
        for (int i = 0; i < subtitles.size(); i++) {
            String url = subtitles.get(i).getSubtitleUrl();
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            String[] parts = url.split("/");
            // File name is the last path segment without its query; for example a/b/zh.srt?t=1
            // gives zh.srt. subtitlePath derives names the same way.
            String filePath = savePath + parts[parts.length - 1].split("\\?")[0];
            if (new File(filePath).exists()) {
                // Runs once for each subtitle already on disk, each time with the whole list.
                onDefaultSubTitleLoadSuccess(result.content.switch_subtitle, subtitles);
            } else {
                // Missing files are downloaded to the same path; the callback gets the index and
                // the response.
                PumpkinGlobal.getInstance().downloadFile(url, filePath, new DefaultSubtitleDownloadCallback(this, subtitles, i, result, parts));
            }
        }
    }

    /**
     * 选出播放的清晰度并起播；firstLoad 为 false 时是切换清晰度，从切换前的位置继续
     */
    final void handleMovieUrlContent(MovieUrlResult.MovieUrlEntity content, boolean firstLoad) {
        dismissProgressDialog();
        // No rates at all ends the screen, with a toast unless isUnavailable is set.
        if (content == null || content.movie_url_list == null || content.movie_url_list.isEmpty()) {
            if (!isUnavailable) {
                ToastUtils.showToast(this, R.string.video_detail_search_no_result);
            }
            finish();
            return;
        }
        movieUrlEntity = content;
        // Records which play id this entity belongs to, so getPlayToken can notice when the
        // episode has changed.
        urlPlayId = dataSource.getPlayId();
        // On a rate switch the resolution picked in the dialog replaces the stored preference.
        if (!firstLoad && !TextUtils.isEmpty(rateResolution)) {
            // 切换清晰度：RateChoiceHandler 已记下所选的清晰度
            sharpnessKey = rateResolution;
        }
        // Order of choice: a rate matching sharpnessKey (the last match wins), else the last rate
        // with default_rate 1, else the first rate. For example, key "4K" with [720, 1080 marked
        // default] gives 1080.
        MovieUrlResult.MovieChipRateEntity chosen = null;
        for (MovieUrlResult.MovieChipRateEntity rate : content.movie_url_list) {
            if (!TextUtils.isEmpty(sharpnessKey) && sharpnessKey.equals(rate.media_resolution)) {
                chosen = rate;
            }
        }
        if (chosen == null) {
            for (MovieUrlResult.MovieChipRateEntity rate : content.movie_url_list) {
                if (rate.default_rate == 1) {
                    chosen = rate;
                }
            }
        }
        if (chosen == null) {
            chosen = content.movie_url_list.get(0);
        }
        // The choice becomes the new preference, so the next episode tries the same resolution.
        sharpnessKey = chosen.media_resolution;
        rateResolution = chosen.media_resolution;
        rateName = chosen.media_name;
        playUrl = chosen.media_url;
        // Kept globally; drmUrl passes it to DrmManager.
        DataManager.getInstance().setContent_id(chosen.content_id);
        statusCover.setRateText(rateName);
        if (!firstLoad) {
            // A rate switch resumes at the old position, and skipSavedPosition stops the history
            // lookup from replacing it; thumbnails are reloaded after one second.
            playPosition = switchRatePosition;
            skipSavedPosition = true;
            TimerUtil.timer(1000, new ThumbnailTimerTask(this));
        }
        // In cache mode the rate data is only recorded, because playback runs from the file.
        if (isCacheMode) {
            return;
        }
        if (isDrmMovie) {
            // DRM playback needs a token first, so the play call is left to the token path instead
            // of being made here.
            getPlayToken(dataSource.getPlayId());
        } else if (movieType == 1) {
            statusCover.setChooseSeriesStatus(View.GONE);
            playGeneralVideo(playUrl, true);
        } else {
            statusCover.setChooseSeriesStatus(View.VISIBLE);
            playPMPVideo(movieDetail, playUrl, true);
        }
    }

    /**
     * DRM 影片播放前先取该码率的播放 token；换了一集时先取那一集的 DRM 播放地址，地址就绪后再取 token
     */
    final void getPlayToken(int playId) {
        // The entity belongs to another episode (for example urlPlayId 101 after moving to 102),
        // so the new episode's URLs are fetched first.
        if (playId != urlPlayId) {
            requestPlayUrl(playId);
            return;
        }
        // The token is requested for this play id and the current resolution.
        RequestManager.get_play_token(SOURCE, "" + playId, sharpnessKey, new PlayTokenCallback(this, true));
    }

    /**
     * 切换清晰度后重新取当前集的播放地址
     */
    final void reloadPlayUrl() {
        if (isDrmMovie) {
            // DRM URLs come from the DRM endpoint, all others from the media URL endpoint, each
            // with its own callback.
            RequestManager.get_drm_play_urls(SOURCE, dataSource.getPlayId(), new PlayerMovieUrlFallbackCallback(this));
        } else {
            RequestManager.get_media_play_url(SOURCE, dataSource.getPlayId(), new PlayerMovieUrlCallback(this));
        }
    }

    /************************ 起播 ************************/

    final void playGeneralVideo(String url, boolean autoPlay) {
        // Duration is in seconds; for a movie the cast item id is the movie id.
        proScreenDuration = movieDetail.movie_duration;
        screenMovieId = movieDetail.movie_id;
        if (!skipSavedPosition) {
            History history = PumpkinGlobal.getInstance().mHistoryMovieOperator.getHistory(movieId);
            // Only a positive saved length is used, so a finished record (-1) leaves playPosition
            // unchanged.
            if (history != null && history.play_length > 0) {
                playPosition = history.play_length;
            }
        }
        // The skip flag is single-use: it is cleared after each start.
        skipSavedPosition = false;
        playSignedUrl(url, movieDetail.movie_name, autoPlay);
    }

    final void playPMPVideo(MovieDetailEntity detail, String url, boolean autoPlay) {
        // An index beyond the episode list makes this return without playing anything.
        if (currentSeason == null || currentSeason.movie_series_list == null || episodeIndex >= currentSeason.movie_series_list.size()) {
            return;
        }
        String episodeName = currentSeason.movie_series_list.get(episodeIndex).movie_number_str;
        // The season name is put into the title only when movie_season_is_show is not 0.
        String title = detail.movie_season_is_show == 0
                ? detail.movie_name + episodeName
                : detail.movie_name + currentSeason.movie_name + episodeName;
        screenMovieId = currentSeason.movie_series_list.get(episodeIndex).movie_id;
        proScreenDuration = currentSeason.movie_series_list.get(episodeIndex).movie_duration;
        if (!skipSavedPosition) {
            // 本地历史每部影片只留一条：没有这一集的记录时沿用服务器返回的位置
            History history = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayHistoryBySeriesId(screenMovieId);
            if (history != null) {
                playPosition = history.play_length;
            }
        }
        skipSavedPosition = false;
        // -1 表示上次已看完，从头播放
        if (playPosition < 0) {
            playPosition = 0;
        }
        // The cover gets the episode id, not the series id.
        statusCover.setMovieId(String.valueOf(screenMovieId));
        playSignedUrl(url, title, autoPlay);
    }

    /**
     * 按服务器时间签名播放地址，再经 PCDN、腾讯 P2P 或直连播放；投屏中改为取投屏地址
     */
    private void playSignedUrl(String url, String title, boolean autoPlay) {
        playTitle = title;
        isSwitchingEpisode = false;
        // While projecting, the episode change becomes a projection URL request instead of local
        // playback.
        if (isProjecting) {
            statusCover.notifyTeleplayButton(movieType == 2, movieType == 2 && !isLastEpisode());
            playHandler.sendEmptyMessage(MSG_REQUEST_SCREEN_URL);
            return;
        }
        try {
            // Adds the time elapsed since the last update to the offset. For example, with the
            // last update at elapsed 5,000 ms and now 65,000 ms, 60,000 ms is added.
            nowElapsed = SystemClock.elapsedRealtime();
            serverTimeOffset += nowElapsed - elapsedAtUrlReceived;
            elapsedAtUrlReceived = nowElapsed;
            // Returns a map whose play_url is the signed URL and whose play_type names the
            // delivery route; the two flags allow the P2P routes.
            Map map = Play.getPlayUrl(url, serverTimeOffset, PumpkinAppGlobal.P2P_ENABLED == 1, PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1, false);
            String signedUrl = (String) map.get("play_url");
            // PCDN route: the PCDN module is started on demand and rewrites the URL.
            if (map.get("play_type") != null && map.get("play_type").equals(PlayType.ALI_PCDN) && PumpkinAppGlobal.P2P_ENABLED == 1) {
                if (!PumpkinAppGlobal.isAliStart) {
                    PumpkinAppGlobal.getInstance().initPCDN();
                }
                signedUrl = PcdnManager.PCDNAddress("vod", signedUrl);
                // Set to 1 only when PCDN returned a loopback address.
                PumpkinGlobal.getInstance().aliP2P = signedUrl.contains("http://127.0.0.1") ? 1 : 0;
            } else if (map.get("play_type") != null && PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1) {
                if (!PumpkinAppGlobal.isTencentStart) {
                    PumpkinAppGlobal.getInstance().initTencentPCDN();
                }
                PumpkinGlobal.getInstance().aliP2P = 0;
                // P2P 的地址经 NewPlayerVideoLoadedListener 送到 90001，10 秒未返回时直接播放
                isSeasonChanging = false;
                // The previous load is unloaded before the URL generator is set and the new URL is
                // loaded.
                VodController.getInstance().unload();
                VodController.getInstance().setUrlGenerator(new NewPlayerSecurityUrlGenerator(this));
                VodController.getInstance().load(signedUrl, "UHD", new NewPlayerVideoLoadedListener(this));
                final String fallbackUrl = signedUrl;
                // Only one fallback is pending at a time; a new load replaces the old one.
                playHandler.removeCallbacks(p2pFallbackTask);
                p2pFallbackTask = () -> {
                    if (!isSeasonChanging) {
                        // After 10 seconds without a P2P address, the signed URL is played
                        // directly.
                        startPlayback(drmUrl(fallbackUrl), title, false, autoPlay);
                    }
                };
                playHandler.postDelayed(p2pFallbackTask, 10000L);
                return;
            } else {
                PumpkinGlobal.getInstance().aliP2P = 0;
            }
            // Direct route, used when neither P2P branch applies.
            startPlayback(drmUrl(signedUrl), title, false, autoPlay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String drmUrl(String url) {
        // Non-DRM URLs pass through unchanged.
        if (!isDrmMovie) {
            return url;
        }
        // DRM URLs are wrapped using the license URL and the content id stored by
        // handleMovieUrlContent.
        return new DrmManager(this, drmLicenseUrl, DataManager.getInstance().getContent_id()).startVideo(url, null, null, 0);
    }

    /**
     * 交给播放器；autoPlay 为 false 时起播后暂停
     */
    final void startPlayback(String url, String title, boolean isCache, boolean autoPlay) {
        dismissProgressDialog();
        // Whichever route reaches this point first cancels the loading timeout and the pending P2P
        // fallback.
        playHandler.removeMessages(MSG_LOADING_TIMEOUT);
        playHandler.removeCallbacks(p2pFallbackTask);
        // An empty URL only shows a toast; the screen stays open.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(this, R.string.video_detail_search_no_result);
            return;
        }
        playingUrl = url;
        playTitle = title;
        // Time stamp that caps the watched time in reportPlayRecord.
        playStartTime = System.currentTimeMillis();
        hasStartedPlay = true;
        // Clearing playCompleted lets savePlayHistory write again for the new part.
        playCompleted = false;
        isPlayStarted = false;
        isSwitchingRate = false;
        statusCover.setTitle(title);
        statusCover.showLoading();
        statusCover.setStartPosition(playPosition);
        PlayerActionLoggerNewPlayer.getInstance().bindLogType("1");
        // For example, outside id "7" and id "3" give "7|3"; with no outside id, just "3".
        String category = TextUtils.isEmpty(categoryOutsideId) ? categoryId : categoryOutsideId + "|" + categoryId;
        PlayerActionLoggerNewPlayer.getInstance().bindViewSource(category);
        dataSource.setData(url);
        // A cached file is its own default URL; online playback keeps the unsigned playUrl.
        dataSource.setDefaultPlayUrl(isCache ? url : playUrl);
        dataSource.setMovieId(movieId);
        dataSource.setStartPos(playPosition);
        videoPlayer.setSpeed((float) playSpeed);
        videoPlayer.play(dataSource, 2, true, false);
        // autoPlay false starts the source and then pauses it right away.
        if (!autoPlay) {
            videoPlayer.pause();
        }
        // Restarts the periodic play-record report at the global MQTT interval.
        playHandler.removeMessages(MSG_REPORT_PLAY_RECORD);
        playHandler.sendEmptyMessageDelayed(MSG_REPORT_PLAY_RECORD, PumpkinAppGlobal.getInstance().mMQTTSendTime);
    }

    /**
     * 播放已下载的本集或影片
     */
    final void playCachedVideo() {
        if (localVideoInfo == null) {
            return;
        }
        String title = localVideoInfo.name;
        if (movieType == 2) {
            // Series titles include the episode number, and the season name only when
            // movie_season_is_show is not 0.
            String number = getString(R.string.cache_teleplay_episode_number, "" + localVideoInfo.teleplayIndex);
            title = localVideoInfo.movie_season_is_show == 0 ? localVideoInfo.name + number : localVideoInfo.name + localVideoInfo.season_name + number;
            // Marks the download as seen before the saved length is read.
            PumpkinGlobal.getInstance().mloadOperator.updateTeleplaySaw(localVideoInfo.teleplay_episode_id);
            if (!skipSavedPosition) {
                playPosition = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayPlayLength(localVideoInfo.teleplay_episode_id);
            }
        } else {
            PumpkinGlobal.getInstance().mloadOperator.updateMovieSaw(localVideoInfo.video_id);
            if (!skipSavedPosition) {
                History history = PumpkinGlobal.getInstance().mHistoryMovieOperator.getHistory(movieId);
                // A movie without history starts from 0.
                playPosition = history == null ? 0 : history.play_length;
            }
        }
        skipSavedPosition = false;
        // A finished record (-1) restarts from the beginning.
        if (playPosition < 0) {
            playPosition = 0;
        }
        // Stored value is in seconds; notifyProgress compares it with positions in ms.
        endSubtitlesStart = localVideoInfo.movie_end_subtitles_start_position * 1000L;
        proScreenDuration = localVideoInfo.movielength;
        screenMovieId = movieType == 2 ? localVideoInfo.teleplay_episode_id : localVideoInfo.video_id;
        // Cached playback shows no thumbnails.
        statusCover.setSupportThumb(false);
        // Played from the local file, with isCache true and auto play.
        startPlayback("file://" + localVideoInfo.getFullDir(), title, true, true);
    }

    /************************ 播放中 ************************/

    /**
     * 播放进度（毫秒）：到片尾字幕时弹出推荐，影片和最后一集才有
     */
    final void notifyProgress(long position, long endSubtitles) {
        if (isFinishing()) {
            return;
        }
        currentPosition = position;
        // Moving back before the credits re-arms the recommendation dialog.
        if (endSubtitles > 0 && position < endSubtitles) {
            recommendShown = false;
        }
        // Only a movie or the last episode shows it. For example, with credits at 5,400,000 ms and
        // position 5,401,000 ms, the dialog appears once.
        boolean lastPart = movieType == 1 || isLastEpisode();
        if (lastPart && endSubtitles > 0 && position >= endSubtitles && !recommendShown
                && recommendMovieList != null && recommendMovieList.content != null && recommendMovieList.content.size() > 0) {
            recommendShown = true;
            // Only the first recommended entry is shown.
            recommendDialog = new RecommendDialog(this, recommendMovieList.content.get(0));
            recommendDialog.setClicklistener(new RecommendMovieListener(this));
            recommendDialog.show();
        }
    }

    private boolean isLastEpisode() {
        // False when there is no season, so a movie never counts as a last episode; callers test
        // movieType == 1 separately.
        return currentSeason != null && currentSeason.movie_series_list != null
                && episodeIndex == currentSeason.movie_series_list.size() - 1;
    }

    /**
     * 播放完成：剧集播下一集或下一季，最后一部打开推荐页或结束
     */
    final void handlePlaybackComplete() {
        if (isFinishing()) {
            return;
        }
        // Recorded as finished (-1). playCompleted makes the later save in finish do nothing.
        savePlayHistory(true);
        if (recommendDialog != null && recommendDialog.isShowing()) {
            recommendDialog.dismiss();
        }
        // A series with episodes left goes straight to the next one.
        if (movieType == 2 && !isLastEpisode()) {
            goToNextEpisode();
            return;
        }
        if (movieType == 2 && !isCacheMode && movieDetail != null && movieDetail.movie_season_list != null) {
            // 季列表从新到旧排列，下一季在当前季的前一个
            for (int i = 1; i < movieDetail.movie_season_list.size(); i++) {
                if (movieDetail.movie_season_list.get(i).movie_id == seasonId) {
                    // getMovieSeasonSuccess sees this flag and plays the first episode of the new
                    // season.
                    isSeasonSwitching = true;
                    ToastUtil.showToast(getString(R.string.video_detail_teleplay_play_finished), 2000);
                    presenter.getMovieSeasonData(SOURCE, movieDetail.movie_season_list.get(i - 1).movie_id);
                    return;
                }
            }
        }
        // With recommendations the recommendation screen opens; otherwise a finished toast is
        // shown; either way this screen closes.
        if (recommendMovieList != null && recommendMovieList.content != null && recommendMovieList.content.size() > 0) {
            Intent intent = new Intent(this, RecommendActivity.class);
            intent.putExtra("RECOMMEND_MOVIE_DETAIL", recommendMovieList);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, R.string.video_detail_movie_play_finished);
        }
        finish();
    }

    /**
     * 播放下一集：有缓存时播缓存，否则在线取地址；投屏中投下一集
     */
    final void goToNextEpisode() {
        // Only series with a loaded season can advance.
        if (movieType != 2 || currentSeason == null || currentSeason.movie_series_list == null) {
            return;
        }
        if (isLastEpisode()) {
            ToastUtils.showToast(this, R.string.video_detail_movie_play_finished);
            return;
        }
        // Saved before the index changes, because the history entry is built from the current
        // episode.
        savePlayHistory(false);
        // 无网络且下一集未缓存时留在当前集
        if (!isProjecting && !NetworkUtil.isNetworkValidate(this)
                && PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, currentSeason.movie_id, episodeIndex + 2) == null) {
            ToastUtil.showToast(R.string.net_error_check_net, 2000);
            return;
        }
        isSwitchingEpisode = true;
        episodeIndex++;
        playPosition = 0;
        // The next episode starts at 0 without a history lookup.
        skipSavedPosition = true;
        int playId = currentPlayId();
        if (isProjecting) {
            // While projecting, only the projection URL changes.
            setProjectionMode("" + playId);
            return;
        }
        videoPlayer.pause();
        statusCover.showLoading();
        statusCover.setMovieId(String.valueOf(playId));
        ToastUtil.showToast(getString(R.string.video_detail_teleplay_play_finished), 2000);
        // After the increment, episodeIndex + 1 is the same episode number that was checked above.
        localVideoInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, currentSeason.movie_id, episodeIndex + 1);
        if (localVideoInfo != null) {
            // A downloaded episode plays from disk; otherwise online mode is restored and the URLs
            // are requested.
            setCacheMode(true);
            playCachedVideo();
        } else {
            setCacheMode(false);
            requestPlayUrl(playId);
        }
    }

    /**
     * 切到推荐的另一部影片
     */
    final void setMovieTokenData(MovieDetailEntity detail) {
        // Saved while the ids still point to the old movie.
        savePlayHistory(false);
        movieId = detail.movie_id;
        seasonId = 0;
        episodeIndex = 0;
        // Season state and recommendations are cleared, so the detail response for the new movie
        // picks its first season.
        currentSeason = null;
        recommendMovieList = null;
        endSubtitlesStart = 0;
        // The reporting category id is replaced by this fixed value for the switched movie.
        categoryId = "-18";
        setCacheMode(false);
        statusCover.showLoading();
        presenter.getMovieDetailData(SOURCE, movieId, seasonId);
    }

    /**
     * 退出续费页前保存播放记录：看完时记为已看完
     */
    final void resumeAfterRenew(boolean playComplete) {
        // Passing true records the part as finished (-1).
        savePlayHistory(playComplete);
    }

    /**
     * 切到极享试看控制层
     */
    final void playExoPlayer(int mode) {
        receiverMode = mode;
        if (mode == 2) {
            // Removed by key; the status cover object stays alive for the later swap back.
            videoPlayer.removeReceiver(COVER_STATUS, false);
            // Created once and reused on later switches.
            if (hdrCover == null) {
                hdrCover = new HdrCover(this);
                hdrCover.setActivity(this);
                hdrCover.setPlayerAction(PlayerActionLoggerNewPlayer.getInstance());
                hdrCover.setFullScreenValue(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this));
                hdrCover.setHdrCoverListener(new PlayerHdrListener(this));
            }
            // The backup source starts from savedPosition.
            backupDataSource.setStartPos(savedPosition);
            videoPlayer.addReceiver(COVER_HDR, hdrCover);
        }
    }

    /**
     * 回到普通控制层
     */
    final void updateNotchOrOrientation(int mode) {
        receiverMode = mode;
        // Only mode 1 restores the status cover; the bottom UI is hidden in every case.
        if (mode == 1) {
            videoPlayer.removeReceiver(COVER_HDR, false);
            videoPlayer.addReceiver(COVER_STATUS, statusCover);
        }
        AppUtil.hideBottomUiMenu(playParentLayout);
    }

    /************************ 菜单 ************************/

    final void showChooseSeasonDialog(boolean show) {
        // Closing only dismisses a dialog that is still added.
        if (!show) {
            if (playListDialog != null && playListDialog.isAdded()) {
                playListDialog.dismiss();
            }
            return;
        }
        if (movieDetail == null || currentSeason == null) {
            return;
        }
        // Opens on the season the user last browsed when there is one, otherwise on the playing
        // season.
        playListDialog = new PlayListDialog(this, movieDetail, seasonDetail == null ? currentSeason : seasonDetail);
        // Highlights the playing episode within the playing season.
        playListDialog.setChoiceIndex(episodeIndex, currentSeason.movie_season_now_number);
        playListDialog.setMovieId(String.valueOf(movieId));
        playListDialog.setOnPlayListClickListener(new PlayListClickListener(this));
        playListDialog.show(getSupportFragmentManager(), "PlayListDialog");
    }

    final void showEpisodeList() {
        statusCover.hideController();
        showChooseSeasonDialog(true);
    }

    final void showRateList() {
        // No rate list without URL data, and none in cache mode.
        if (movieUrlEntity == null || isCacheMode) {
            return;
        }
        statusCover.hideController();
        rateDialog = new RateDialog(this, movieUrlEntity, rateResolution);
        rateDialog.setChoiceRateListener(new RateChoiceHandler(this));
        rateDialog.show();
    }

    final void showSubtitleList() {
        if (subtitles == null || subtitles.isEmpty()) {
            return;
        }
        SubtitlePopupWindow popupWindow = new SubtitlePopupWindow(this, subtitles, 1);
        popupWindow.setOnActionListener(new SubtitleActionListener(this));
        popupWindow.show(playParentLayout);
    }

    /**
     * 切换清晰度后新地址缓冲结束时提示已切换，2 秒后隐藏
     */
    final void showSharpnessTip() {
        // Shows only after a rate switch has finished, and only once for each switch.
        if (showRateSwitchTip && !isSwitchingRate && rateName != null) {
            showRateSwitchTip = false;
            statusCover.setTipText(getString(R.string.video_detail_sharpness_switchover_finish, rateName));
            statusCover.setTipStatus(View.VISIBLE);
            // The tip is hidden again after 2 seconds.
            playHandler.postDelayed(new HideTipRunnable(this), 2000);
        }
    }

    @Override
    public void onSpeedClick(double speed) {
        playSpeed = speed;
        videoPlayer.setSpeed((float) speed);
        // Speed 1.0 restores the generic label.
        statusCover.setSpeedText(speed == 1.0 ? getString(R.string.choice_teleplay_speed) : "" + speed);
        VCLogGlobal.getInstance().setActionLog("B31", "" + speed);
        if (speedDialog != null) {
            speedDialog.dismiss();
        }
    }

    /************************ 字幕 ************************/

    final void getSubTitle(String playId, String subtitleType) {
        RequestManager.get_subtitle_url(subtitleType, playId, new SubTitleCallback(this, subtitleType));
    }

    /**
     * 加上一种字幕：本地已有时直接使用，否则先下载
     */
    final void addLatinOption(MovieUrlResult.SubtitleUrlListDTO subtitle) {
        if (TextUtils.isEmpty(subtitle.getSubtitleUrl())) {
            return;
        }
        String filePath = subtitlePath(subtitle);
        if (new File(filePath).exists()) {
            // The file is already on disk, so it is applied at once; downloadSubtitle only applies
            // a local file.
            downloadSubtitle(subtitle);
        } else {
            // Otherwise it is downloaded to the same path and SubtitleDownloadCallback continues.
            PumpkinGlobal.getInstance().downloadFile(subtitle.getSubtitleUrl(), filePath, new SubtitleDownloadCallback(this, subtitle));
        }
    }

    /**
     * 使用已下载的字幕文件
     */
    final void downloadSubtitle(MovieUrlResult.SubtitleUrlListDTO subtitle) {
        // The chosen type is stored in a static field, so later loads prefer the same subtitle
        // type.
        SubtitlePopupWindow.subtitleType = subtitle.getSubtitleType();
        videoPlayer.setSrtFilePath(subtitlePath(subtitle));
        statusCover.setTipStatus(View.GONE);
    }

    /**
     * 打开字幕时使用默认字幕（或上次选择的字幕种类）
     */
    final void onDefaultSubTitleLoadSuccess(int switchSubtitle, List<MovieUrlResult.SubtitleUrlListDTO> list) {
        // Marked as enabled even when the following checks return early.
        subtitleEnabled = true;
        // Nothing is applied unless the response turns subtitles on and the user has not closed
        // them.
        if (switchSubtitle != 1 || SubtitlePopupWindow.isCloseSubtitle) {
            return;
        }
        for (MovieUrlResult.SubtitleUrlListDTO subtitle : list) {
            // With no remembered type the entry with default status 1 is chosen; otherwise the
            // entry with the same type. Only files already on disk are used, and the last match
            // wins.
            boolean chosen = TextUtils.isEmpty(SubtitlePopupWindow.subtitleType)
                    ? subtitle.getDefaultStatus() != null && subtitle.getDefaultStatus() == 1
                    : SubtitlePopupWindow.subtitleType.equals(subtitle.getSubtitleType());
            if (chosen && new File(subtitlePath(subtitle)).exists()) {
                videoPlayer.setSrtFilePath(subtitlePath(subtitle));
            }
        }
    }

    private String subtitlePath(MovieUrlResult.SubtitleUrlListDTO subtitle) {
        // Same file name rule as saveHeaderOnInfo, so downloads and lookups use the same path.
        String[] parts = subtitle.getSubtitleUrl().split("/");
        return getExternalFilesDir(null) + File.separator + parts[parts.length - 1].split("\\?")[0];
    }

    /************************ 缩略图 ************************/

    public String getThumbUrl() {
        // The first rate's thumbnail is used; "" when there is none.
        if (hasThumb()) {
            return movieUrlEntity.movie_url_list.get(0).media_thumbnail;
        }
        return "";
    }

    public boolean hasThumb() {
        return movieUrlEntity != null && movieUrlEntity.movie_url_list != null && movieUrlEntity.movie_url_list.size() > 0
                && !TextUtils.isEmpty(movieUrlEntity.movie_url_list.get(0).media_thumbnail);
    }

    /************************ 画中画 ************************/

    /**
     * 有悬浮窗权限时转到画中画，否则请用户去开启
     */
    final void requestOverlayPermission() {
        // With overlay permission the float player starts at once; otherwise a dialog asks the
        // user to grant it.
        if (Settings.canDrawOverlays(this)) {
            startFloatPlayer();
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, R.string.float_permission_tip, R.string.float_permission_open, R.string.float_permission_cancel);
        dialog.setClicklistener(new OverlayPermissionDialogListener(this, dialog));
        dialog.show();
    }

    private void startFloatPlayer() {
        if (isDrmMovie) {
            // DRM 影片先取 token，PlayTokenCallback 再转到 getFloatPlayUrl
            isFloatMode = true;
            getPlayToken(dataSource.getPlayId());
        } else {
            getFloatPlayUrl();
        }
    }

    /**
     * 把当前播放交给悬浮窗服务并关闭本页
     */
    final void getFloatPlayUrl() {
        // Saved here; isFloatMode then stops finish from saving again and makes onDestroy keep the
        // player.
        savePlayHistory(false);
        isFloatMode = true;
        Intent intent = new Intent(this, FloatPlayerService.class);
        intent.putExtra("playUrl", playingUrl);
        intent.putExtra("defultPlayUrl", playUrl);
        // Positions are in ms cast to int; the same value is sent again under the key
        // "playPostion".
        intent.putExtra("playPosition", (int) videoPlayer.getCurrentPosition());
        intent.putExtra("playId", dataSource.getPlayId());
        intent.putExtra("movie_type", movieType);
        intent.putExtra("movie_id", movieId);
        intent.putExtra("mProScreenDuration", proScreenDuration);
        intent.putExtra("mDetailEntity", movieDetail);
        intent.putExtra("mSeasonEntity", currentSeason);
        intent.putExtra("mProScreenmovieId", screenMovieId);
        intent.putExtra("mTeleplayNumber", episodeIndex);
        intent.putExtra("mUserId", UserInfoGlobal.getInstance().getUserId());
        intent.putExtra("mSeasonId", seasonId);
        intent.putExtra("playPostion", (int) videoPlayer.getCurrentPosition());
        intent.putExtra("mCacheSize", cacheSize);
        intent.putExtra("mCurrentPlaySeasonNumber", seasonNumber);
        intent.putExtra("startTime", playStartTime);
        intent.putExtra("mDefaultRate", sharpnessKey);
        intent.putExtra("CATEGORY_ID", categoryId);
        intent.putExtra("mIsDrmMovie", isDrmMovie);
        // The service takes over playback and this screen closes.
        startService(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restarts the float flow only if permission was granted by the time the result comes
        // back.
        if (requestCode == 1001 && Settings.canDrawOverlays(this)) {
            startFloatPlayer();
        }
    }

    /************************ 投屏 ************************/

    final void openProjectionDevices() {
        if (!NetworkUtils.isNetworkAvalidate(this)) {
            ToastUtils.showToast(this, R.string.net_error_check_net);
            return;
        }
        statusCover.hideController();
        // Local playback pauses while devices are being chosen.
        videoPlayer.pause();
        devicesDialog = new ProScreenDevicesDialog(this);
        devicesDialog.show();
        devicesDialog.setClicklistener(new ProjectionClickListener(this));
        // DLNA devices found earlier are shown at once, before the MQTT query.
        if (ClingManager.getInstance().getDmrDevices() != null) {
            devicesDialog.setProScreenData(ClingManager.getInstance().getDmrDevices());
        }
        requestDeviceList();
    }

    /**
     * 经 MQTT 请求同账号的投屏设备，3 秒内没有回复时显示无设备
     */
    final void requestDeviceList() {
        // Cleared before each query; the 3-second runnable checks the result.
        isScreenDeviceFound = false;
        try {
            Map<String, String> content = new HashMap<>();
            content.put("user_id", "" + UserInfoGlobal.getInstance().getUserId());
            Map<String, Object> json = new HashMap<>();
            // Body sent: msg_type, a millisecond timestamp, this device's id, and a content object
            // holding the user id.
            json.put("msg_type", "get_screen_device_list");
            json.put("timestamp", "" + System.currentTimeMillis());
            json.put("device_id", UserInfoGlobal.getInstance().getmDeviceId());
            json.put("content", content);
            PumpkinGlobal.mMQTT.sendMqttMessage(JSON.toJSONString(json), MQTT.message_type.SCREEN, mqttReceiveListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Checked after 3 seconds whether any device has answered.
        playHandler.postDelayed(new ServiceNoDataRunnable(this), 3000L);
    }

    /**
     * 投到同账号的设备：把当前播放位置经 MQTT 发给它
     */
    final void sendScreenDeviceRequest(DeviceEntity device) {
        isProjectionStarted = false;
        try {
            DeviceEntity content = new DeviceEntity();
            content.user_id = UserInfoGlobal.getInstance().getUserId();
            content.device_id = device.device_id;
            content.device_name = device.device_name;
            content.movie_id = movieDetail.movie_id;
            if (movieType == 2 && currentSeason != null) {
                content.movie_season_id = currentSeason.movie_id;
                content.movie_season_index = currentSeason.movie_season_now_number;
                // The episode id from currentPlayId and its 1-based number are sent; for a movie
                // these fields keep their defaults.
                content.movie_season_series_id = currentPlayId();
                content.movie_season_series_index = episodeIndex + 1;
            }
            // Position in ms from which the TV should continue.
            long position = videoPlayer.getCurrentPosition();
            String message = MqttMessageFormat.startTvScreen(String.valueOf(content.user_id), String.valueOf(content.device_id),
                    String.valueOf(content.device_name), String.valueOf(content.movie_id), String.valueOf(content.movie_season_id),
                    String.valueOf(content.movie_season_index), String.valueOf(content.movie_season_series_id),
                    String.valueOf(content.movie_season_series_index), String.valueOf(position),
                    com.belrafen.vcinemalibrary.utils.AppUtil.getVersion(this));
            // 先显示投屏中，TV 的回复可能比本页的消息先到
            videoPlayer.pause();
            statusCover.notifyDeviceName(device.device_name);
            playHandler.sendEmptyMessage(MSG_PROJECTIONING);
            PumpkinGlobal.mMQTT.sendMqttMessage(message, MQTT.message_type.SCREEN, mqttReceiveListener);
            // Checked after 3 seconds whether the device has responded.
            playHandler.postDelayed(new PlayerNotReadyRunnable(this), 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 投屏中切集：取该集的投屏地址
     */
    final void setProjectionMode(String playId) {
        // The episode or movie id to cast; the projection URL request uses the same id.
        screenMovieId = Integer.parseInt(playId);
        // The next button is enabled unless this is the last episode.
        statusCover.notifyTeleplayButton(true, !isLastEpisode());
        RequestManager.get_screen_play_urls(SOURCE, playId, new ScreenPlayUrlCallback(this));
    }

    private void exitProjection() {
        isProjecting = false;
        // Stops the DLNA playback, hides the projection view, stops progress updates and resumes
        // local playback.
        DLNAControl.stop(playHandler);
        statusCover.hideProjectScreenView();
        try {
            mediaPlayerController.pauseUpdateSeekBar();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        videoPlayer.resume();
    }

    @Override
    public void onBack() {
        VCLogGlobal.getInstance().setActionLog("B0", fromPageCode);
        finish();
    }

    @Override
    public void onDlnaStartSeek() {
        try {
            mediaPlayerController.pauseUpdateSeekBar();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDlnaStopSeek(long progress, long max) {
        // Seek target comes straight from the cover's progress value.
        DLNAControl.seek((int) progress, playHandler);
    }

    @Override
    public void onExitProjectionScreen() {
        VCLogGlobal.getInstance().setActionLog("B16");
        exitProjection();
    }

    @Override
    public void onOpenRateList() {
        showRateList();
    }

    @Override
    public void onPauseProjection() {
        DLNAControl.pause(playHandler);
    }

    @Override
    public void onPlayProjection() {
        DLNAControl.play(playHandler);
    }

    @Override
    public void onProScreenAddVolume() {
        // Volume goes up in steps of 10 and is capped at 100; for example, 95 gives 100.
        int volume = Math.min(ClingManager.getInstance().getmDeviceVolume() + 10, 100);
        ClingManager.getInstance().setmDeviceVolume(volume);
        DLNAControl.setVolume(volume);
    }

    @Override
    public void onProScreenNextEpisode() {
        goToNextEpisode();
    }

    @Override
    public void onProScreenReduceVolume() {
        // Volume goes down in steps of 10 and never below 0; for example, 5 gives 0.
        int volume = Math.max(ClingManager.getInstance().getmDeviceVolume() - 10, 0);
        ClingManager.getInstance().setmDeviceVolume(volume);
        DLNAControl.setVolume(volume);
    }

    @Override
    public void onProjectionScreenIntroduce() {
        ToastUtil.showToast(SPUtils.getInstance().getString("screen_projection_str"), 3000);
    }

    @Override
    public void onRefreshDevicesList() {
        openProjectionDevices();
    }

    @Override
    public void onShowTeleplayList() {
        showChooseSeasonDialog(true);
    }

    @Override
    public void onTryAgain() {
        // Retries by requesting the projection URL again.
        playHandler.sendEmptyMessage(MSG_REQUEST_SCREEN_URL);
    }

    /************************ 播放记录 ************************/

    /**
     * 保存观看历史，在线时同时经 MQTT 上报；playComplete 为 true 时记为已看完（-1）
     */
    private void savePlayHistory(boolean playComplete) {
        // Nothing is saved before first playback, without a movie id, or after the part was saved
        // as finished.
        if (!hasStartedPlay || movieId == 0 || playCompleted) {
            return;
        }
        // Once true, later saves do nothing until startPlayback clears it.
        playCompleted = playComplete;
        History history = new History();
        history.user_id = UserInfoGlobal.getInstance().getUserId();
        history.movie_id = movieId;
        history.movie_type = movieType;
        if (movieType == 2 && currentSeason != null) {
            history.movie_season_id = currentSeason.movie_id;
            history.movie_season_index = currentSeason.movie_season_now_number;
            history.movie_season_index_str = currentSeason.movie_name;
            history.movie_season_series_id = currentPlayId();
            history.movie_season_series_index = episodeIndex + 1;
            history.movie_total_number = currentSeason.movie_total_number;
            history.movie_update_number = currentSeason.movie_update_number;
            if (currentSeason.movie_series_list != null && episodeIndex < currentSeason.movie_series_list.size()) {
                history.movie_season_series_index_str = currentSeason.movie_series_list.get(episodeIndex).movie_number_str;
            }
        }
        if (movieDetail != null) {
            history.movie_name = movieDetail.movie_name;
            history.movie_image_url = movieDetail.movie_image_url;
            history.movie_country = movieDetail.movie_country;
            history.movie_year = movieDetail.movie_year;
        } else if (localVideoInfo != null) {
            history.movie_name = localVideoInfo.name;
            history.movie_image_url = localVideoInfo.movieImageUrl;
            history.movie_country = localVideoInfo.area;
            history.movie_year = localVideoInfo.year;
        }
        long position = videoPlayer.getCurrentPosition();
        history.movie_duration = proScreenDuration;
        history.play_time = "" + System.currentTimeMillis();
        // 最后一秒以内也算看完
        boolean finished = playComplete || (proScreenDuration > 0 && proScreenDuration * 1000L - position <= 1000L);
        history.play_length = finished ? -1L : position;
        // Only saves made while online are reported over MQTT.
        history.isNeedUpload = NetworkUtil.isNetworkValidate(this) ? 1 : 0;
        PumpkinGlobal.getInstance().mHistoryMovieOperator.saveOrUpdateHistoryInfo(history);
        lastSavedPosition = position;
        if (history.isNeedUpload == 1) {
            // Reports the position and the saved length, which is -1 when finished.
            reportPlayRecord(position, history.play_length);
        }
    }

    /**
     * 经 MQTT 上报播放记录（playLength 为上报的位置，看完为 -1）；观看时长不超过在本页停留的时间
     */
    private void reportPlayRecord(long position, long playLength) {
        try {
            // Nothing is sent without movie data or without an MQTT client.
            if (movieDetail == null || movieDetail.movie_id == 0 || PumpkinGlobal.mMQTT == null) {
                return;
            }
            // Season and episode fields are "0" for movies.
            String seasonIdText = "0", seasonIndexText = "0", seriesIdText = "0", seriesIndexText = "0";
            if (movieType == 2 && currentSeason != null) {
                seasonIdText = "" + currentSeason.movie_id;
                seasonIndexText = "" + currentSeason.movie_season_now_number;
                seriesIdText = "" + currentPlayId();
                seriesIndexText = "" + (episodeIndex + 1);
            }
            // Watched time is capped by the time spent since startPlayback; for example, resuming
            // at 3,000,000 ms after 120,000 ms on the page reports 120 s.
            long watched = Math.min(position, System.currentTimeMillis() - playStartTime);
            // Less than one whole second is not reported.
            if (watched / 1000L <= 0L) {
                return;
            }
            String message = MqttMessageFormat.playMovieRecord(String.valueOf(UserInfoGlobal.getInstance().getUserId()),
                    UserInfoGlobal.getInstance().getmDeviceId(), String.valueOf(movieDetail.movie_id), seasonIdText, seasonIndexText,
                    seriesIdText, seriesIndexText, String.valueOf(playUrl), String.valueOf(System.currentTimeMillis()),
                    String.valueOf(playLength), String.valueOf(watched / 1000L), "1",
                    com.belrafen.vcinemalibrary.utils.AppUtil.getVersion(this));
            BelrafenLogUtil.i(TAG, "historyMessage:" + message);
            PumpkinGlobal.mMQTT.sendMqttMessage(message, MQTT.message_type.PLAY, mqttReceiveListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /************************ 生命周期 ************************/

    @Override
    protected void onResume() {
        super.onResume();
        PlayerActionLoggerNewPlayer.isInBackGround = false;
        AppUtil.hideBottomUiMenu(playParentLayout);
        // Resumes only after playback has started, when not projecting, with the normal cover, and
        // when the player state reads 4.
        if (hasStartedPlay && !isProjecting && receiverMode == 1 && videoPlayer.getState() == 4) {
            videoPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When finishing, the save has already been done in finish.
        if (isFinishing()) {
            return;
        }
        PlayerActionLoggerNewPlayer.isInBackGround = true;
        PlayerActionLoggerNewPlayer.getInstance().onPause(true, 0, 0, videoPlayer.getCurrentPosition(), videoPlayer.getDuration());
        savePlayHistory(false);
        // While projecting the local player is left as it is.
        if (!isProjecting) {
            videoPlayer.pause();
        }
    }

    @Override
    public void finish() {
        // In float mode the history was already saved in getFloatPlayUrl.
        if (!isFloatMode) {
            savePlayHistory(false);
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        VCLogGlobal.getInstance().setActionLog("B0", fromPageCode);
        // Clears every pending message and runnable, including the periodic report and the P2P
        // fallback.
        playHandler.removeCallbacksAndMessages(null);
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
        }
        try {
            unbindService(upnpServiceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaPlayerController.destroy();
        // Unloads the VodController only when that route is enabled and started.
        if (PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1 && PumpkinAppGlobal.isTencentStart) {
            VodController.getInstance().unload();
        }
        statusCover.onDestroy();
        if (hdrCover != null) {
            hdrCover.onDestroy();
        }
        if (isFloatMode) {
            // 播放器已交给悬浮窗，只摘下本页的控制层
            videoPlayer.removeReceiver(COVER_STATUS, false);
            videoPlayer.removeReceiver(COVER_HDR, false);
        } else {
            PlayerActionLoggerNewPlayer.getInstance().onBack(0, 0, videoPlayer.getCurrentPosition(), videoPlayer.getDuration());
            // The shared player is released only when the float service has not taken it over.
            videoPlayer.releasePointer();
        }
        TimerUtil.cancel();
        PreviewImageController.getInstance().cancelDownloadPreviewImage();
        // Clears the flag set in onCreate.
        PumpkinGlobal.getInstance().isEnterPlay = false;
    }

    /**
     * 播放页消息：地址就绪、P2P 地址、投屏流程、推荐、定时上报播放记录与 DLNA 回调
     */
    static class PlayHandler extends Handler {

        /**
         * Held weakly so delayed messages do not keep a closed activity alive.
         */
        private final WeakReference<PlayActivityNewPlayer> reference;

        PlayHandler(PlayActivityNewPlayer activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayActivityNewPlayer activity = reference.get();
            // Messages that arrive after the activity is gone or finishing are dropped.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Any exception thrown while handling is printed and swallowed.
            try {
                activity.handlePlayMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handlePlayMessage(Message msg) throws InterruptedException {
        switch (msg.what) {
            case MSG_SET_VIDEO_RATE:
                // Replays URL handling with the stored entity as a first load, so the stored
                // sharpnessKey decides the rate.
                handleMovieUrlContent(movieUrlEntity, true);
                break;
            case MSG_TENCENT_PLAY_URL:
                // The P2P address has arrived; startPlayback removes the pending direct fallback.
                PumpkinGlobal.getInstance().aliP2P = 1;
                startPlayback(drmUrl((String) msg.obj), playTitle, false, true);
                break;
            case MSG_REQUEST_SCREEN_URL:
                isProjecting = true;
                // Series cast the current episode id, movies the movie id.
                setProjectionMode("" + (movieType == 2 ? currentPlayId() : movieId));
                break;
            case MSG_DEVICES_RESULT:
                if (devicesDialog != null) {
                    devicesDialog.setServiceData(((DevicesResult) msg.obj).content);
                }
                break;
            case MSG_PROJECTION_SUCCESS:
                isProjecting = true;
                statusCover.notifyProjectionScreenView(getString(R.string.projection_screen_success),
                        ProjectionScreenUtils.THE_SAME_ACCOUNT_PROJECTION_SCREEN_SUCCESS_CODE);
                break;
            case MSG_PROJECTIONING:
                statusCover.notifyProjectionScreenView(getString(R.string.projectioning_screen_reminder),
                        ProjectionScreenUtils.THE_SAME_ACCOUNT_PROJECTIONING_SCREEN_CODE);
                break;
            case MSG_PROJECTION_FAILED:
                statusCover.notifyProjectionScreenView(getString(R.string.projection_screen_failed),
                        ProjectionScreenUtils.THE_SAME_ACCOUNT_PROJECTION_SCREEN_FAILED_CODE);
                break;
            case MSG_REQUEST_RECOMMEND:
                presenter.getRecommendMovieData(SOURCE, movieId);
                break;
            case MSG_REPORT_PLAY_RECORD: {
                // Posted again before any check, so the cycle continues even when nothing is sent.
                playHandler.sendEmptyMessageDelayed(MSG_REPORT_PLAY_RECORD, PumpkinAppGlobal.getInstance().mMQTTSendTime);
                long position = videoPlayer.getCurrentPosition();
                // Skips position 0, an unchanged position and cache mode; the position is sent
                // both as current position and as play length.
                if (position != 0 && position != lastReportPosition && !isCacheMode) {
                    lastReportPosition = position;
                    reportPlayRecord(position, position);
                }
                break;
            }
            case MSG_PLAY_ON_SCREEN:
                // Without a projection URL this posts the 66670 failure case instead.
                if (TextUtils.isEmpty(proPlayUrl)) {
                    playHandler.sendEmptyMessage(66670);
                    break;
                }
                isScreenPlayComplete = false;
                DLNAControl.playNewItem(proPlayUrl, "" + screenMovieId, movieDetail.movie_name, "" + proScreenDuration, playHandler);
                statusCover.setRateText(rateName);
                statusCover.notifyTeleplayButton(movieType == 2, movieType == 2 && !isLastEpisode());
                break;
            case MSG_LOADING_TIMEOUT:
                statusCover.hideLoading();
                break;
            case 66660: // 电视开始播放
                mediaPlayerController.setCurrentState(TransportState.PLAYING);
                screenPlayState = 1;
                DLNAControl.setPlayState(ClingPlayControl.PLAY);
                statusCover.notifyPlayAndPauseButton(true);
                statusCover.notifyProjectionScreenView(getString(R.string.projectioning_screen_success_playing),
                        ProjectionScreenUtils.THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_SUCCESS_CODE);
                mediaPlayerController.startUpdateSeekBar();
                break;
            case 66661: // 暂停
                mediaPlayerController.setCurrentState(TransportState.PAUSED_PLAYBACK);
                screenPlayState = 2;
                DLNAControl.setPlayState(ClingPlayControl.PAUSE);
                statusCover.notifyPlayAndPauseButton(false);
                mediaPlayerController.pauseUpdateSeekBar();
                break;
            case 66662: // 停止
                mediaPlayerController.setCurrentState(TransportState.STOPPED);
                screenPlayState = 3;
                DLNAControl.setPlayState(ClingPlayControl.STOP);
                statusCover.notifyPlayAndPauseButton(false);
                mediaPlayerController.pauseUpdateSeekBar();
                break;
            case 66664: { // 进度
                PositionInfo positionInfo = (PositionInfo) msg.obj;
                // Progress with a 00:00:00 duration is ignored.
                if (positionInfo == null || "00:00:00".equals(positionInfo.getTrackDuration())) {
                    break;
                }
                int elapsed = (int) positionInfo.getTrackElapsedSeconds();
                int duration = (int) positionInfo.getTrackDurationSeconds();
                statusCover.notifyProjectionScreenProgress(elapsed, duration, positionInfo.getRelTime(), positionInfo.getTrackDuration());
                // The complete notice appears once, within 3 s of the end.
                if (!isScreenPlayComplete && duration - elapsed < 3) {
                    isScreenPlayComplete = true;
                    statusCover.notifyProjectionScreenView(getString(R.string.projection_screen_complete),
                            ProjectionScreenUtils.THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_COMPLETE_CODE);
                }
                break;
            }
            case 66665:
                mediaPlayerController.startUpdateSeekBar();
                break;
            case 66668: // 电视已收到地址
                isProjecting = true;
                // Registers the transport and rendering controls, then starts DLNA playback.
                ClingManager.getInstance().registerAVTransport(this);
                ClingManager.getInstance().registerRenderingControl(this);
                DLNAControl.play(playHandler);
                break;
            case 66669: // 从本地播放位置继续
                // Seeks the TV to the local player's current position, cast to int.
                DLNAControl.seek((int) videoPlayer.getCurrentPosition(), playHandler);
                break;
            case 66670:
                statusCover.notifyProjectionScreenView(getString(R.string.projectioning_screen_failed),
                        ProjectionScreenUtils.THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_FAILED_CODE);
                break;
            case 66671:
                isProjecting = false;
                statusCover.hideProjectScreenView();
                break;
            default:
                break;
        }
    }
}
