package com.belrafen.cinema.pad.activity.videoplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.tortetec.exoplayer.entity.VideoInfo;
import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;
import cn.tortetec.exoplayer.listener.ExoPlayerListener;
import cn.tortetec.exoplayer.manager.ExoPlayerManager;
import cn.tortetec.exoplayer.manager.ExoPlayerScreenOrientation;
import cn.tortetec.exoplayer.utils.AppUtil;
import cn.tortetec.exoplayer.utils.ExoPlayerUtils;
import cn.tortetec.exoplayer.utils.NetworkUtils;
import cn.tortetec.exoplayer.utils.ToastUtils;
import cn.vbyte.p2p.VodController;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.cache.Play;
import cn.belrafen.terminal.cache.PlayType;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.alibaba.fastjson.JSON;
import com.edge.pcdn.PcdnManager;
import com.intertrust.wasabi.media.MediaInfo;
import com.library.upnpdlna.DLNAControl;
import com.library.upnpdlna.MediaPlayerController;
import com.library.upnpdlna.control.ClingPlayControl;
import com.library.upnpdlna.entity.ClingDeviceList;
import com.library.upnpdlna.listener.BrowseRegistryListener;
import com.library.upnpdlna.service.ClingUpnpService;
import com.library.upnpdlna.service.manager.ClingManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.moviedetail.NewMovieDetailActivity;
import com.belrafen.cinema.pad.activity.recommend.RecommendActivity;
import com.belrafen.cinema.pad.activity.videoplay.presenter.VideoPlayPresenter;
import com.belrafen.cinema.pad.activity.videoplay.presenter.VideoPlayPresenterImpl;
import com.belrafen.cinema.pad.activity.videoplay.view.VideoPlayView;
import com.belrafen.cinema.pad.activity.web.WebViewActivity;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.base.PumpkinNoSwipBaseActivity;
import com.belrafen.cinema.pad.entity.exchangemsg.ExchangeMsgResult;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.entity.history.UserHistoryEntity;
import com.belrafen.cinema.pad.entity.projectionscreen.DeviceEntity;
import com.belrafen.cinema.pad.entity.projectionscreen.DevicesResult;
import com.belrafen.cinema.pad.entity.projectionscreen.ProjectionScreenRequest;
import com.belrafen.cinema.pad.entity.splendidpreview.TraillerPlayUrlResult;
import com.belrafen.cinema.pad.entity.user.UserInfo;
import com.belrafen.cinema.pad.entity.videodetail.GoodsPaidListEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonResult;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeriesEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.entity.videodetail.RecommendMovieList;
import com.belrafen.cinema.pad.entity.videoscreen.ScreenPlayUrlEntity;
import com.belrafen.cinema.pad.moviedownload.DownloadManager;
import com.belrafen.cinema.pad.moviedownload.entity.DownloadInfo;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.service.DrmManager;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.HomeWatcherReceiver;
import com.belrafen.cinema.pad.utils.Log;
import com.belrafen.cinema.pad.utils.TimerUtil;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.utils.singleton.LoginUserManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.cinema.pad.utils.thumbnail.PreviewImageController;
import com.belrafen.cinema.pad.view.customdialog.PlayListDialog;
import com.belrafen.cinema.pad.view.customdialog.PlaySpeedDialog;
import com.belrafen.cinema.pad.view.customdialog.ProScreenDevicesDialog;
import com.belrafen.cinema.pad.view.customdialog.RateDialog;
import com.belrafen.cinema.pad.view.customdialog.RecommendDialog;
import com.belrafen.cinema.pad.view.customdialog.SupportYoungModelTipDialog;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.mqtt.MQTTClient;
import com.belrafen.vcinemalibrary.utils.DateTools;
import com.belrafen.vcinemalibrary.utils.ExecutorUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.belrafen.vcinemalibrary.utils.TimeUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportState;

/**
 * Video player page.
 * Handles single movies, TV series, downloaded cache, projection screen (DLNA),
 * and DRM playback.
 */
public class PlayActivity extends PumpkinNoSwipBaseActivity implements VideoPlayView, View.OnClickListener, ExoPlayerListener.DlnaActionListener, ExoPlayerListener.PlayMonitorListener, MQTTClient.OnMQTTCallbackListener, PlaySpeedDialog.OnSpeedDialogListener, ExoPlayerListener.PlayTouchListener {

    /**
     * Log tag for this class; getTag returns it to helper classes in this package because the
     * field itself is private.
     */
    private static final String TAG = "com.belrafen.cinema.pad.activity.videoplay.PlayActivity";

    // ==================== Message Constants ====================
    private static final int MSG_SET_VIDEO_RATE = 90000;
    /**
     * Message codes handled by PlayHandler. They start at 90000, apart from the 66660–66671 codes
     * that DlnaReceiver and the DLNA calls given playHandler use, so both sets can share one
     * switch without colliding.
     */
    private static final int MSG_TENCENT_PLAY_URL = 90001;
    private static final int MSG_SEASON_LOADED = 90002;
    private static final int MSG_SHOW_DEVICES_DIALOG = 90003;
    /**
     * Package-private, unlike most codes here, so classes in the same package can post it; the
     * handler answers by resetting projectionElapsed and requesting screen play URLs for
     * playingMovieId.
     */
    static final int MSG_REQUEST_SCREEN_URL = 90004;
    private static final int MSG_DEVICES_RESULT = 90005;
    private static final int MSG_PROJECTION_SUCCESS = 90006;
    private static final int MSG_PROJECTIONING = 90007;
    /**
     * Also package-private; when it arrives the handler shows the projection-failed notice on the
     * player view.
     */
    static final int MSG_PROJECTION_FAILED = 90008;
    private static final int MSG_REQUEST_RECOMMEND = 90009;
    private static final int MSG_SHOW_RECOMMEND = 90010;
    private static final int MSG_REPORT_PLAY_RECORD = 90011;
    private static final int MSG_DISMISS_RATE_DIALOG = 90012;
    private static final int MSG_PLAY_ON_SCREEN = 90013;
    private static final int MSG_DISMISS_SPEED_DIALOG = 90014;
    private static final int MSG_SPEED_PLAY = 90015;
    private static final int MSG_DISMISS_PLAY_LIST = 90016;

    // ==================== UI Components ====================
    private SharedPreferences playLengthPrefs;
    private View playCompleteLayout;
    Button watchMovieButton;
    private ImageButton nextButton;
    ImageView dlnaImage;
    private LinearLayout replayLayout;
    private RelativeLayout playCloseLayout;
    TextView choiceRateText;
    ExoPlayerView exoPlayerView;
    /**
     * Wraps exoPlayerView; created in onCreate, driven by the lifecycle callbacks, and paused and
     * stopped before each episode switch loads a new source.
     */
    ExoPlayerManager exoPlayerManager;
    private MediaPlayerController mediaPlayerController;
    /**
     * Playback logger whose mMovieStarted and mMoviePlayEnd flags gate saveHistory, and whose
     * mMovieStarted and playLength feed the final player log written in onDestroy.
     */
    ExoPlayLogger exoPlayLogger;
    /**
     * Self reference assigned in onCreate; onClick does nothing until it is set, or once the
     * activity is finishing.
     */
    PlayActivity activity;
    /**
     * Created in onCreate with this activity as its view; the VideoPlayView callbacks below are
     * where its detail, season, URL and recommendation results are handled.
     */
    VideoPlayPresenter videoPlayPresenter;

    // ==================== Media Data ====================
    DeviceEntity projectionDevice;
    /**
     * Detail of the title being played. In offline cached play it stays null until detail loads,
     * and the URL, projection and report paths dereference it, so they need it set first.
     */
    MovieDetailEntity movieDetail;
    /**
     * Season whose movie_series_list is indexed by teleplayNumber; chosen from the season list in
     * getMovieDetailSuccess, parseIntent or openMovie, and replaced when playback moves to another
     * season.
     */
    MovieSeasonEntity currentSeason;
    /**
     * URL payload from the last getMovieUrlSuccess: movie_url_list gives the sharpness choices and
     * thumbnails, and movie_url_dot carries the end-credits marker.
     */
    MovieUrlResult.MovieUrlEntity movieUrlEntity;
    /**
     * Recommendations from getRecommendMovieSuccess; openRecommendOrFinish opens RecommendActivity
     * with them when non-empty, and MSG_SHOW_RECOMMEND shows the first entry in a dialog.
     */
    private RecommendMovieList recommendMovieList;
    /**
     * Finished download for the current item; when non-null and isCachePlay is set,
     * playCachedVideo plays its local file instead of a network URL.
     */
    VideoDownloadInfo downloadInfo;
    /**
     * Recreated for each DRM start in playMovieUrl and playTeleplayUrl from drmToken and
     * contentId; its startVideo turns the source URL into the URL handed to the player.
     */
    DrmManager drmManager;

    // ==================== Dialogs ====================
    private PlayListDialog playListDialog;
    private PlaySpeedDialog playSpeedDialog;
    ProScreenDevicesDialog devicesDialog;
    private RateDialog rateDialog;
    private RecommendDialog recommendDialog;
    private SupportYoungModelTipDialog youngModelTipDialog;
    List<ScreenPlayUrlEntity> screenPlayUrls;

    private BroadcastReceiver dlnaReceiver;
    private ImageView hdrRemindImage;
    private LinearLayout watchMovieLayout;
    private TextView choiceSpeedText;
    /**
     * Season shown in the episode dialog; getMovieSeasonSuccess fills it and, when isNextSeason is
     * set, also makes it currentSeason.
     */
    MovieSeasonEntity dialogSeason;
    private ImageView completeBackImage;
    TextView choiceEpisodeText;
    TextView tipsText;
    /**
     * Set when a detail or URL response carries error_code "99999"; the closing paths then skip
     * the "no result" toast.
     */
    boolean errorCodeReceived;
    TextView playDescText;
    private boolean isSeedMovie;
    private TextView movieNameText;
    private String categoryOutsideId;
    private TextView movieDetailText;
    /**
     * Description text shown in playDescText during online play when the global payDescStatuts
     * flag is 1; taken from the movie, or from the season for teleplays.
     */
    String playDesc;
    /**
     * True while the current title uses DRM; episode changes then go through requestDrmUrls and a
     * play token instead of the plain URL request.
     */
    boolean isDrm;
    private TextView speedPlayingTip;
    /**
     * Sharpness key loaded from the SHARPNESS_KEY_CODE preference; applyMovieUrls matches it
     * against media_resolution and overwrites it with the resolution actually chosen.
     */
    String defaultRate;
    String playUrl;
    /**
     * Duration in seconds of the current item, taken from movie_duration, an episode's
     * movie_duration or the download's movielength; onPause and onDestroy compare it with the
     * position in whole seconds, and saveHistory multiplies it by 1000.
     */
    long proScreenDuration;
    /**
     * Display name of the chosen sharpness, shown on choiceRateText and on the projection view.
     */
    String playRate;
    /**
     * Last position seen by the cached branch of notifyProgress; getRecommendMovieSuccess compares
     * it with the end-credits start before opening a dialog.
     */
    private long progressPosition;
    private String findMovieName;
    /**
     * Young-mode counter, loaded from and saved to preferences; notifyProgress adds one per
     * progress callback while the page is resumed.
     */
    private long youngModelPlayTime;
    /**
     * Source URL before P2P or DRM rewriting, or the local path for downloads; startPlayer hands
     * it to the logger.
     */
    private String playSourceUrl;
    /**
     * Set once a cached title has an end-credits marker, which lets getRecommendMovieSuccess open
     * a dialog on the cached path.
     */
    private boolean isCacheRecommendReady;
    /**
     * Token and content id handed to DrmManager; contentId is set by applyMovieUrls from the
     * chosen sharpness entry.
     */
    String drmToken;
    boolean rateChanged;
    String contentId;
    private boolean recommendRequested;
    /**
     * Screen URL for DLNA projection; MSG_PLAY_ON_SCREEN sends it to the renderer, or reports
     * failure when it is null or empty.
     */
    String proPlayUrl;
    /**
     * One-shot flag: when set, playTeleplayUrl clears it and keeps the current playPosition
     * instead of loading the episode's history position.
     */
    boolean skipHistoryPosition;
    /**
     * One-shot flag: when set, playCachedVideo ignores the position saved in the PlayLength
     * preferences for that call and then clears it.
     */
    boolean ignoreSpPosition;
    /**
     * True between onResume and onPause; notifyProgress counts young-mode time only while it is
     * set.
     */
    private boolean isResumed;
    /**
     * True while a long press holds 2.0x speed; the touch-up in dispatchTouchEvent restores
     * playSpeed and clears it.
     */
    private boolean isSpeedPlaying;
    /**
     * When set, blocks long-press speed play; checked both at touch-down and again when
     * MSG_SPEED_PLAY fires.
     */
    boolean speedPlayLocked;
    public UserInfo userInfo;
    int selectIndex;
    /**
     * Id passed to the last requestDrmUrls call; applyMovieUrls uses it for the play-token
     * request.
     */
    private int drmMovieId;

    // ==================== Playback State ====================
    int movieId = 0;
    /**
     * Season id from the Intent; 0 marks a single movie when looking up downloads and when picking
     * the history source.
     */
    int seasonId = 0;
    /**
     * Zero-based index into currentSeason.movie_series_list; downloads, history and reports use
     * teleplayNumber + 1, so index 0 is episode 1.
     */
    int teleplayNumber = 0;
    private String categoryId = "";
    /**
     * Page code logged with the B0 action on back and destroy; the normal Intent path replaces it
     * with the FROM_PAGE_CODE extra.
     */
    private String fromPageCode = "XX";
    /**
     * Number of cached episodes passed by the caller; offline completion caps the episode count at
     * this value.
     */
    private int playCacheSize = 0;
    /**
     * Start position in milliseconds handed to the player by startPlayer; a history value of -1
     * marks a finished item, and playTeleplayUrl maps it to 0.
     */
    long playPosition = 0L;
    private int userId = 0;
    /**
     * 1 is handled as a single movie and 2 as a teleplay with seasons; for downloads the value
     * comes from the download record's is_type.
     */
    int movieType = 0;
    /**
     * True while playing a finished download; it hides the DLNA and rate controls and turns off
     * seek thumbnails.
     */
    boolean isCachePlay = false;
    /**
     * Server time from the URL response, anchored to timestampElapsed, the elapsedRealtime when
     * the response arrived; playMovieUrl and playTeleplayUrl add the elapsed difference before
     * resolving the play URL, so the device wall clock is not used.
     */
    long serverTimestamp = 0L;
    long currentElapsed = 0L;
    long timestampElapsed = 0L;
    /**
     * From IS_FIND_JUMP_PLAY: plays a direct URL with the speed, rate, episode, DLNA and next
     * controls hidden, and shows the completion overlay at the end instead of moving on.
     */
    boolean isFindJumpPlay = false;
    /**
     * From the splendid preview page; getMovieDetailSuccess then starts from the first entry of
     * the season list.
     */
    private boolean isFromSplendidPreview = false;
    /**
     * Position of the last periodic report; MSG_REPORT_PLAY_RECORD skips reporting while the
     * position has not moved.
     */
    private long lastReportPosition = 0L;
    private long currentPlayPosition = 0L;
    boolean playFinished = false;
    /**
     * Season number (movie_season_now_number) of currentSeason; -1 until detail sets it, and used
     * on completion to find the next season.
     */
    int seasonNowNumber = -1;
    /**
     * Set when switching to the next season; getMovieSeasonSuccess then adopts the loaded season
     * as currentSeason, and MSG_SEASON_LOADED requests its episode URL.
     */
    boolean isNextSeason = false;
    /**
     * Keeps the recommend dialog from opening repeatedly; set when it opens, and cleared by
     * notifyProgress when the position is back before the end credits.
     */
    private boolean isOpenRecommendDialog = false;
    /**
     * Start of the end credits in milliseconds; 0 means no marker, which keeps the recommend
     * dialog closed.
     */
    long endSubtitlesStartPosition = 0L;

    // DLNA projection state
    private int projectionDuration = 0;
    /**
     * Elapsed seconds on the renderer from the last PositionInfo; reset when screen URLs are
     * requested. projectionDuration, just above, holds the renderer track length in seconds from
     * the same message.
     */
    int projectionElapsed = 0;
    /**
     * Seconds to seek the renderer to in SEEK_TO_PLAYLENGTH; while this is positive, the seek
     * waits until projectionStarted is set.
     */
    int projectionSeekPosition = 0;
    /**
     * Set once the renderer reports elapsed time above 0; cleared before a new item is sent to the
     * renderer.
     */
    boolean projectionStarted = false;
    /**
     * Id of the item actually playing: the movie id for movies, or the episode's own movie_id for
     * teleplays; used for history, projection and the logger.
     */
    int playingMovieId = 0;
    /**
     * True while playback is on a DLNA renderer; set by REGISTER_SERVICE and cleared by
     * REMOVE_ALL. onStart and onResume then leave the local player stopped, and episode changes
     * request screen URLs.
     */
    boolean isProjecting = false;
    private HomeWatcherReceiver homeWatcherReceiver = null;
    /**
     * Allows seek-bar thumbnail previews; getMovieUrlSuccess sets it again for each new URL list.
     */
    boolean thumbEnabled = true;
    /**
     * playStartTime and pausedDuration restart in startPlayer; pauseTime from onPause lets
     * onResume add the paused span, and reportPlayRecord caps the reported watch time with them.
     */
    private long playStartTime = 0L;
    private long pauseTime = 0L;
    private long pausedDuration = 0L;
    /**
     * Cling registry listener; registerListeners attaches a DeviceListListener to its device-list
     * changes.
     */
    BrowseRegistryListener registryListener = new BrowseRegistryListener();
    /**
     * Connection used by bindClingService and unbound in onDestroy.
     */
    private ServiceConnection upnpServiceConnection = new ClingServiceConnection(this);
    /**
     * Reset when a device-list request goes out, and set when a my_screen_device reply for this
     * device arrives.
     */
    boolean deviceListReceived = false;
    /**
     * Reset when a projection command goes out, and set when a go_screen_device_success reply
     * carrying a device arrives.
     */
    boolean projectionSucceeded = false;
    long projectionStartTime = 0L;
    long projectionStopTime = 0L;
    /**
     * User-selected speed, reapplied by playMovieUrl, playTeleplayUrl, playCachedVideo and
     * onResume; 1.0 shows the default label instead of a number.
     */
    private double playSpeed = 1.0;
    /**
     * Consecutive online episode starts without a touch: playTeleplayUrl adds one, touch-down
     * resets it while the close prompt is hidden, and notifyOnComplete shows the prompt at 2 or
     * more.
     */
    private int teleplayTimingCloseTime = 0;

    /**
     * Created by the field initializer on the UI thread, so messages posted to it run one after
     * another on the UI thread.
     */
    PlayActivity.PlayHandler playHandler = new PlayActivity.PlayHandler(this);
    /**
     * Runnable for the play-description countdown; getMovieUrlSuccess posts it 1 s after showing
     * the banner.
     */
    Runnable payDescRunnable = new PayDescCountdownRunner(this);

    // Dialog listeners
    private RateDialog.ChoiceRateListener rateChoiceListener = new RateChoiceListener(this);
    /**
     * Listener objects are created once and reattached to each new dialog instance.
     */
    private PlayListDialog.OnPlayListClickListener playListClickListener = new PlayActivityPlayListClickListener(this);
    private ProScreenDevicesDialog.ClickListenerInterface devicesClickListener = new ProScreenClickListener(this);
    private RecommendDialog.OnRecommendMovieListener recommendMovieListener = new PlayActivityRecommendMovieListener(this);

    // MQTT message listener
    public MQTTClient.MQTTReceiveListener mReceiveListener = new PlayActivityMqttReceiveListener(this);

    // ==================== Touch ====================

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Long-press double speed: touch-down schedules MSG_SPEED_PLAY for 1 s later and touch-up
        // cancels it, so only a hold longer than a second speeds up. The event always continues to
        // super, so the player view still receives it.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                // Cancelling here means a tap released within a second never reaches the speed
                // handler.
                playHandler.removeMessages(MSG_SPEED_PLAY);
                // After a hold, the user's chosen speed and its label come back, not a plain 1.0.
                if (isSpeedPlaying) {
                    exoPlayerManager.setSpeed((float) playSpeed);
                    if (playSpeed == 1.0) {
                        choiceSpeedText.setText(R.string.choice_teleplay_speed);
                    } else {
                        choiceSpeedText.setText("" + playSpeed);
                    }
                    isSpeedPlaying = false;
                    speedPlayingTip.setVisibility(View.GONE);
                }
            }
        } else {
            // Any touch counts as activity and resets the consecutive-episode counter, unless the
            // continue-or-rest prompt is already showing.
            if (playCloseLayout.getVisibility() != View.VISIBLE) {
                teleplayTimingCloseTime = 0;
            }
            boolean playWhenReady = exoPlayerView.getPlayer().getPlayWhenReady();
            String stateString = ExoPlayerUtils.getStateString(exoPlayerView.getPlayer().getPlaybackState());
            // Long press starts double speed playback
            if (playWhenReady && stateString.equals("R") && !exoPlayerView.getIsShowLightView() && !exoPlayerView.getIsSeek()
                    && !exoPlayerView.getIsPanelSeek() && !isFindJumpPlay && !speedPlayLocked && SPUtils.getInstance().getBoolean("SPEED_PLAY_STATUS")) {
                // Scheduled only while playing (playWhenReady with state string "R"), with no
                // light view, seek or panel seek in progress, outside find-jump play, when not
                // locked, and when the last URL response enabled speed play.
                playHandler.sendEmptyMessageDelayed(MSG_SPEED_PLAY, 1000L);
            }
            BelrafenLogUtil.e(TAG, "ACTION_DOWN---mTeleplayTimingCloseTime----" + teleplayTimingCloseTime);
        }
        return super.dispatchTouchEvent(event);
    }

    // ==================== Movie Detail ====================

    @Override
    public void getMovieDetailSuccess(MovieDetailResult result) {
        // A response without content is ignored.
        if (result.content != null) {
            if ("99999".equals(result.error_code)) {
                errorCodeReceived = true;
            }
            this.movieDetail = result.content;
            // isSeedMovie makes startPlayer log the fixed category "-43".
            if (this.movieDetail.seed_movie_status_int == 1) {
                isSeedMovie = true;
            } else {
                isSeedMovie = false;
            }
            // Online seed movies that are not exchanged leave this page: the demand list is
            // scanned for goods_paid_type "S" and "R", and those flags, the ids and the names go
            // to VodPlayActivity with category "-13" and page code "X25".
            if (!isCachePlay && movieDetail.seed_movie_status_int == 1 && movieDetail.exchange_status_int != 1) {
                int isSeedPay = 0;
                boolean isRPay = false;
                List<GoodsPaidListEntity> demandMovieTypeList = movieDetail.demand_movie_type_list;
                if (demandMovieTypeList != null && demandMovieTypeList.size() > 0) {
                    for (int i = 0; i < demandMovieTypeList.size(); i++) {
                        String paidType = demandMovieTypeList.get(i).goods_paid_type;
                        if (paidType.equals("S")) isSeedPay = 1;
                        if (paidType.equals("R")) isRPay = true;
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putInt("VIDEO_PLAY_MOVIE_ID", movieDetail.movie_id);
                bundle.putString("CATEGORY_ID", "-13");
                bundle.putString("CATEGORY_OUTSIDE_ID", categoryOutsideId);
                bundle.putString("FROM_PAGE_CODE", "X25");
                bundle.putString("GOODS_KEY", movieDetail.goods_key);
                bundle.putBoolean("IS_SEED_PAY", isSeedPay != 0);
                bundle.putBoolean("IS_R_PAY", isRPay);
                bundle.putString("MOVIE_NAME", movieDetail.movie_name);
                bundle.putString("DETAIL_TRAILLER_ID", movieDetail.trailler_id);
                bundle.putString("GOODS_KEY", movieDetail.goods_key);
                // Checked before leaving, so without network the page stays with a toast and no
                // URL is requested.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToast(R.string.net_error_check_net, 2000);
                    return;
                }
                Intent intent = new Intent(this, VodPlayActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // finish replaces this page with VodPlayActivity rather than stacking both.
                finish();
                return;
            }

            movieType = movieDetail.movie_type;
            // Single movie: request DRM URLs or the plain URL list for movieId; getMovieUrlSuccess
            // continues from there.
            if (movieType == 1) {
                this.playDesc = movieDetail.play_desc;
                if (movieDetail.drm_status) {
                    isDrm = true;
                    requestDrmUrls(movieId);
                } else {
                    isDrm = false;
                    videoPlayPresenter.getMovieUrlData("app://movie.example/source/movie/player", movieId);
                }
            } else if (movieType == 2) {
                // Pick the season: from the splendid preview page it is the first list entry with
                // seasonNowNumber 0; otherwise the entry whose movie_id equals the Intent's
                // seasonId. If none matches, currentSeason keeps its earlier value, may stay null,
                // and no URL is requested.
                if (movieDetail.movie_season_list != null && movieDetail.movie_season_list.size() > 0) {
                    for (MovieSeasonEntity ms : movieDetail.movie_season_list) {
                        if (isFromSplendidPreview) {
                            currentSeason = movieDetail.movie_season_list.get(0);
                            seasonId = currentSeason.movie_id;
                            seasonNowNumber = 0;
                            continue;
                        }
                        if (ms.movie_id == seasonId) {
                            currentSeason = ms;
                            seasonNowNumber = ms.movie_season_now_number;
                        }
                    }
                    // teleplayNumber comes from VIDEO_PLAY_PLAY_NUM, so the request is for the
                    // episode the caller chose; for example 3 requests the fourth entry.
                    if (currentSeason != null && currentSeason.movie_series_list != null && currentSeason.movie_series_list.size() > 0) {
                        this.playDesc = currentSeason.play_desc;
                        if (movieDetail.drm_status) {
                            isDrm = true;
                            requestDrmUrls(currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                        } else {
                            isDrm = false;
                            videoPlayPresenter.getMovieUrlData("app://movie.example/source/movie/player", currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                        }
                    }
                }
            }
            // Online cached titles wait for detail here, since checkSignatureAndInit starts them
            // directly only offline; with movieDetail and currentSeason now set, playCachedVideo
            // can decide whether to show the next button.
            if (isCachePlay) {
                playCachedVideo();
            }
        }
    }

    // ==================== TV Play Series/Season ====================

    @Override
    public void getMovieSeasonSuccess(MovieSeasonResult result) {
        // Stores a loaded season for the episode dialog or, after a season change, as the playing
        // season, then continues on the handler.
        if (result == null || result.content == null) return;
        this.dialogSeason = result.content;
        if (isNextSeason) {
            currentSeason = dialogSeason;
        }
        // Download state per episode from the download store: a record in state 4 becomes 3, any
        // other record becomes 2, and episodes without a record keep the server value. Entry i is
        // looked up as episode number i + 1.
        for (int i = 0; i < dialogSeason.movie_series_list.size(); i++) {
            DownloadInfo loadInfo = PumpkinGlobal.getInstance().mloadOperator.getTeleplayDownloadInfo("" + dialogSeason.movie_id, "" + (i + 1));
            if (loadInfo == null) {
                dialogSeason.movie_series_list.get(i).movie_download_state = dialogSeason.movie_series_list.get(i).movie_download_state;
            } else if (loadInfo.getState() != 4) {
                dialogSeason.movie_series_list.get(i).movie_download_state = 2;
            } else if (loadInfo.getState() == 4) {
                dialogSeason.movie_series_list.get(i).movie_download_state = 3;
            }
        }
        this.playDesc = dialogSeason.play_desc;
        playHandler.sendEmptyMessage(MSG_SEASON_LOADED);
    }

    // ==================== Movie URL ====================

    @Override
    public void getMovieUrlSuccess(MovieUrlResult result) {
        // Handles the URL list for the movie or episode just requested: records server time,
        // speed-play and HDR flags, the end-credits marker and thumbnails, and posts
        // MSG_SET_VIDEO_RATE so applyMovieUrls picks the stream on the handler. A response without
        // content closes the page.
        thumbEnabled = true;
        // Server time paired with the elapsedRealtime of its arrival; the playback methods later
        // advance serverTimestamp by the elapsed difference.
        serverTimestamp = result.timestamp;
        timestampElapsed = SystemClock.elapsedRealtime();
        if (result.content != null) {
            if ("99999".equals(result.error_code)) errorCodeReceived = true;

            // Handle HDR and speed play
            PumpkinAppGlobal.getInstance().isHaveHdr = result.content.deluxe_ready;
            // The saved flag gates both the speed button here and long-press speed play in
            // dispatchTouchEvent and MSG_SPEED_PLAY.
            SPUtils.getInstance().saveBoolean("SPEED_PLAY_STATUS", result.content.playback_speed_status);
            if (SPUtils.getInstance().getBoolean("SPEED_PLAY_STATUS")) {
                choiceSpeedText.setVisibility(View.VISIBLE);
            } else {
                choiceSpeedText.setVisibility(View.INVISIBLE);
            }

            movieUrlEntity = result.content;

            // Save client IP
            String pClientIp = movieUrlEntity.p_client_ip;
            // Stored for startPlayer, which passes it to the player manager.
            SPUtils.getInstance().saveString("P_CLIENT_IP", pClientIp);

            playHandler.sendEmptyMessage(MSG_SET_VIDEO_RATE);

            // Handle end subtitles recommendation
            if (movieUrlEntity.movie_url_dot != null && movieUrlEntity.movie_url_dot.size() > 0) {
                // Only the last dot is checked, and only when it is named
                // end_subtitles_start_position; its time is in seconds, so 5400 becomes 5,400,000
                // ms.
                MovieUrlResult.MovieDotEntity endSubtitlesEntity = movieUrlEntity.movie_url_dot.get(movieUrlEntity.movie_url_dot.size() - 1);
                if (endSubtitlesEntity != null && endSubtitlesEntity.movie_url_dot_name != null
                        && "end_subtitles_start_position".equals(endSubtitlesEntity.movie_url_dot_name)) {
                    endSubtitlesStartPosition = endSubtitlesEntity.movie_url_dot_time * 1000L;

                    // Recommendations are fetched for a single movie, or for a teleplay only on
                    // the last episode of the season.
                    if (movieDetail.movie_type == 1) {
                        playHandler.sendEmptyMessage(MSG_REQUEST_RECOMMEND);
                    } else if (movieDetail.movie_type == 2
                            && currentSeason != null && currentSeason.movie_series_list != null
                            && teleplayNumber == currentSeason.movie_series_list.size() - 1) {
                        playHandler.sendEmptyMessage(MSG_REQUEST_RECOMMEND);
                    }
                }
            }

            // Young model: no HDR
            if (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")) {
                // Young mode hides the HDR badge; otherwise it shows when deluxe_ready is set,
                // with the selected icon for user_deluxe_state 2 and the unselected one for 1 or
                // 3.
                hdrRemindImage.setVisibility(View.GONE);
            } else if (result.content.deluxe_ready) {
                hdrRemindImage.setVisibility(View.VISIBLE);
                if (userInfo != null) {
                    if (userInfo.user_deluxe_state == 2) {
                        hdrRemindImage.setImageResource(R.drawable.icon_hdr_selcted);
                    } else {
                        if (userInfo.user_deluxe_state == 1 || userInfo.user_deluxe_state == 3) {
                            hdrRemindImage.setImageResource(R.drawable.icon_hdr_not_selcted);
                        }
                    }
                }
            } else {
                hdrRemindImage.setVisibility(View.GONE);
            }

            // Play description banner
            if (!isCachePlay && PumpkinAppGlobal.payDescStatuts == 1) {
                // The description banner appears in online play when the global payDescStatuts
                // flag is 1, and payDescRunnable starts 1 s later.
                playDescText.setVisibility(View.VISIBLE);
                playDescText.setText(this.playDesc);
                playHandler.postDelayed(payDescRunnable, 1000L);
            } else {
                playDescText.setVisibility(View.GONE);
            }

            // Thumbnail preview
            if (result.content.movie_url_list != null && result.content.movie_url_list.size() > 0) {
                // The list is reversed in place; being the same list stored in movieUrlEntity, the
                // rate dialog, applyMovieUrls and getThumbUrl see the reversed order. The preview
                // cache is cleared before a 10 s timer starts.
                Collections.reverse(result.content.movie_url_list);
                PreviewImageController.getInstance().clearMemory(this);
                TimerUtil.timer(10000L, new ThumbnailTimerListener(this));
            }
        } else {
            // No content: a toast shows unless the server sent error 99999, and the page closes.
            if (!"99999".equals(result.error_code)) {
                ToastUtils.showToast(activity, R.string.video_detail_search_no_result);
            }
            finish();
        }
    }

    @Override
    public void getRecommendMovieSuccess(RecommendMovieList result) {
        // Stores the list; the dialog opens here only on the cached path, once the saved progress
        // has passed the end-credits start. Online, notifyProgress opens it when playback crosses
        // that point.
        this.recommendMovieList = result;
        if (isCacheRecommendReady && endSubtitlesStartPosition > 0L && progressPosition >= endSubtitlesStartPosition) {
            if (recommendMovieList != null && !isOpenRecommendDialog && recommendMovieList.content != null
                    && recommendMovieList.content.size() > 0) {
                playHandler.sendEmptyMessage(MSG_SHOW_RECOMMEND);
            }
        }
    }

    // ==================== Progress & Thumbnail ====================

    public String getThumbUrl() {
        // Returns the first entry's media_thumbnail when a dot list exists and the thumbnail is
        // non-empty, else an empty string; first here means first after the reversal in
        // getMovieUrlSuccess.
        if (movieUrlEntity != null && movieUrlEntity.movie_url_dot != null && movieUrlEntity.movie_url_dot.size() != 0) {
            String thumbnail = movieUrlEntity.movie_url_list.get(0).media_thumbnail;
            if (!TextUtils.isEmpty(thumbnail)) {
                return thumbnail;
            }
        }
        return "";
    }

    /**
     * Boolean form of the getThumbUrl test; touchCallLisenter uses it to decide whether seek
     * thumbnails are shown.
     */
    public boolean hasThumb() {
        return this.movieUrlEntity != null && movieUrlEntity.movie_url_dot != null
                && movieUrlEntity.movie_url_dot.size() != 0
                && !TextUtils.isEmpty(movieUrlEntity.movie_url_list.get(0).media_thumbnail);
    }

    // ==================== MQTT ====================

    @Override
    public void messageArrived(String message) {
        // MQTT callback registered in onCreate for projection replies; messages are told apart by
        // type, and other types are ignored.
        if (TextUtils.isEmpty(message)) {
            BelrafenLogUtil.i("MQTTClient", "message is null");
            return;
        }
        String messageType = DataUtils.getMQTTMessageType(message);
        if (messageType != null && !"".equals(messageType)) {
            // A device-list reply counts only when its phone_device_id equals this device's id;
            // its single device is wrapped in a DevicesResult and handed to the handler, which
            // fills the devices dialog.
            if (messageType.equals("my_screen_device")) {
                ProjectionScreenRequest request = DataUtils.getProjectionScreenRequest(message);
                if (request != null && request.content != null) {
                    String deviceName = request.content.device_name;
                    if (deviceName != null && !"".equals(deviceName)) {
                        String msgType = request.msg_type;
                        if (msgType != null && msgType.equals("my_screen_device")
                                && request.content.phone_device_id.equals(UserInfoGlobal.getInstance().getmDeviceId())) {
                            deviceListReceived = true;
                            DevicesResult devicesResult = new DevicesResult();
                            devicesResult.content = new ArrayList<>();
                            devicesResult.content.add(request.content);
                            Message msg = playHandler.obtainMessage();
                            msg.what = MSG_DEVICES_RESULT;
                            msg.obj = devicesResult;
                            playHandler.sendMessage(msg);
                        }
                    }
                }
            } else if (messageType.equals("go_screen_device_success")) {
                // Projection success reply: projectionSucceeded is set for any reply with a
                // device, while the success notice needs the reply to match this device, the
                // chosen device's id and name, the user and the current movie id.
                ProjectionScreenRequest request = DataUtils.getProjectionScreenRequest(message);
                if (request != null) {
                    DeviceEntity content = request.content;
                    if (content != null && content.device_id != null && !"".equals(content.device_name)) {
                        projectionSucceeded = true;
                        if (request.content.phone_device_id.equals(UserInfoGlobal.getInstance().getmDeviceId())
                                && request.content.device_id.equals(projectionDevice.device_id)
                                && request.content.device_name.equals(projectionDevice.device_name)
                                && request.content.user_id == UserInfoGlobal.getInstance().getUserId()
                                && request.content.movie_id.intValue() == movieDetail.movie_id) {
                            playHandler.sendEmptyMessage(MSG_PROJECTION_SUCCESS);
                        }
                    }
                }
            }
        }
    }

    // ==================== Playback Completion Handling ====================

    @Override
    public void notifyOnComplete() {
        // Player callback at the end of a source. The final position is reported first; then
        // find-jump play shows the completion overlay, a teleplay moves to the next episode, the
        // next season or the end, and a movie shows recommendations or closes.
        BelrafenLogUtil.e(TAG, "notifyOnComplete");
        // An exception while reading the position or reporting is printed, and the completion
        // logic below still runs.
        try {
            currentPlayPosition = exoPlayerView.getPlayer().getCurrentPosition();
            reportPlayRecord(currentPlayPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isFindJumpPlay) {
            playCompleteLayout.setClickable(true);
            playCompleteLayout.setVisibility(View.VISIBLE);
            exoPlayerView.setVisibility(View.INVISIBLE);
        } else {
            playCompleteLayout.setVisibility(View.GONE);

            if (movieType == 2) {
                // Local teleplay: saveHistory(true) stores the finished episode as play_length -1
                // before moving on.
                if (!isProjecting) {
                    // Normal teleplay playback (not projection)
                    saveHistory(true);

                    // Episode count: online, the season list size; offline, the number of download
                    // records capped by playCacheSize, so 10 records with playCacheSize 6 give 6.
                    int episodeCount;
                    if (NetworkUtils.isNetworkAvalidate(activity) && currentSeason != null && currentSeason.movie_series_list != null) {
                        episodeCount = currentSeason.movie_series_list.size();
                    } else {
                        List<?> downloadInfoList = PumpkinGlobal.getInstance().mloadOperator.getDownloadInfoList();
                        episodeCount = downloadInfoList != null ? downloadInfoList.size() : 0;
                        if (episodeCount > playCacheSize) {
                            episodeCount = playCacheSize;
                        }
                    }

                    // teleplayNumber is zero-based, so a next episode exists while it is below
                    // count - 1.
                    int lastIndex = episodeCount - 1;
                    if (teleplayNumber < lastIndex) {
                        teleplayNumber++;
                        // Check if next episode is cached
                        downloadInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, currentSeason.movie_id, teleplayNumber + 1);
                        // A finished download of the next episode (number teleplayNumber + 1)
                        // plays from disk before any network request is tried.
                        if (downloadInfo != null) {
                            BelrafenLogUtil.e(TAG, "缓存片自动播放下一集-----" + teleplayNumber);
                            exoPlayerManager.onPause();
                            exoPlayerManager.onStop();
                            isCachePlay = true;
                            playPosition = 0L;
                            ToastUtil.cancelToast();
                            ToastUtil.showToast(getResources().getString(R.string.video_detail_teleplay_play_finished), 2000);
                            playCachedVideo();
                            movieType = 2;
                        } else {
                            if (NetworkUtils.isNetworkAvalidate(activity)) {
                                List<MovieSeriesEntity> seriesList = currentSeason.movie_series_list;
                                // Online with a valid next episode id: stop the player and, unless
                                // the counter has reached 2, request the next URL with
                                // playPosition 0.
                                if (seriesList != null && seriesList.get(teleplayNumber) != null
                                        && currentSeason.movie_series_list.get(teleplayNumber).movie_id != 0) {
                                    // Online: auto-play next episode
                                    exoPlayerManager.onPause();
                                    exoPlayerManager.onStop();
                                    BelrafenLogUtil.e(TAG, "notifyOnComplete---mTeleplayTimingCloseTime----" + teleplayTimingCloseTime);
                                    // After two automatic starts without a touch, the index steps
                                    // back and the continue-or-rest prompt shows; btn_continue
                                    // steps it forward again. For example, episode 1 starts
                                    // (counter 1), episode 2 auto-starts (2), and when it ends the
                                    // prompt appears instead of episode 3.
                                    if (teleplayTimingCloseTime >= 2) {
                                        // Too many episodes played in a row, ask whether to go on
                                        teleplayNumber--;
                                        playCloseLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        playPosition = 0L;
                                        BelrafenLogUtil.e(TAG, "在线自动播放下一集------" + teleplayNumber);
                                        ToastUtil.cancelToast();
                                        ToastUtil.showToast(getResources().getString(R.string.video_detail_teleplay_play_finished), 2000);
                                        if (isDrm) {
                                            requestDrmUrls(currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                                        } else {
                                            videoPlayPresenter.getMovieUrlData("app://movie.example/source/movie/player", currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                                        }
                                    }
                                    // Returns so the fallback below does not pause or toast after
                                    // the next episode has been requested.
                                    isCachePlay = false;
                                    return;
                                }
                            }
                            // Reached offline without a download, or when the next id is 0:
                            // playback pauses, with a different toast on the last index.
                            if (teleplayNumber == lastIndex) {
                                exoPlayerView.getPlayer().setPlayWhenReady(false);
                                ToastUtils.showToast(activity, R.string.video_detail_movie_play_finished);
                            } else {
                                exoPlayerView.getPlayer().setPlayWhenReady(false);
                                ToastUtils.showToast(activity, R.string.video_detail_search_no_result);
                            }
                        }
                    } else {
                        // Last episode: switch to the next season, show recommend or finish
                        if (recommendDialog != null && recommendDialog.isShowing()) {
                            recommendDialog.dismiss();
                        }
                        if (movieDetail.movie_season_list != null && movieDetail.movie_season_list.size() > 0) {
                            // Finds the current season number in the list and targets the entry
                            // before it, treating earlier entries as later seasons. Example:
                            // numbers [3, 2, 1] with current 2 give index 0, season 3; with
                            // current 3 the test 3 < 3 fails and the page shows recommendations or
                            // closes.
                            int nextSeasonIndex = 0;
                            for (int i = 0; i < movieDetail.movie_season_list.size(); i++) {
                                if (seasonNowNumber == movieDetail.movie_season_list.get(i).movie_season_now_number) {
                                    nextSeasonIndex = i - 1;
                                }
                            }
                            if (seasonNowNumber < movieDetail.movie_season_list.get(0).movie_season_now_number && nextSeasonIndex >= 0) {
                                currentSeason = movieDetail.movie_season_list.get(nextSeasonIndex);
                                if (currentSeason != null) {
                                    seasonNowNumber = currentSeason.movie_season_now_number;
                                    teleplayNumber = 0;
                                    playPosition = 0L;
                                    isNextSeason = true;
                                    exoPlayerManager.onPause();
                                    exoPlayerManager.onStop();
                                    ToastUtil.cancelToast();
                                    ToastUtil.showToast(getResources().getString(R.string.video_detail_teleplay_play_finished), 2000);
                                    isCachePlay = false;
                                    // isNextSeason makes getMovieSeasonSuccess adopt the loaded
                                    // season and MSG_SEASON_LOADED request episode 0 of it.
                                    videoPlayPresenter.getMovieSeasonData("app://movie.example/source/movie/player", currentSeason.movie_id);
                                } else {
                                    openRecommendOrFinish();
                                }
                            } else {
                                openRecommendOrFinish();
                            }
                        } else {
                            openRecommendOrFinish();
                        }
                    }
                } else {
                    // Projection screen teleplay mode
                    if (teleplayNumber < currentSeason.movie_series_list.size() - 1) {
                        // During projection the next episode goes to the renderer: isTopActivity
                        // requests its screen play URLs instead of starting the local player.
                        teleplayNumber++;
                        if (NetworkUtils.isNetworkAvalidate(activity) && currentSeason.movie_series_list != null && currentSeason.movie_series_list.get(teleplayNumber).movie_id != 0) {
                            exoPlayerManager.onPause();
                            exoPlayerManager.onStop();
                            playPosition = 0L;
                            isTopActivity("" + currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                        } else {
                            exoPlayerView.getPlayer().setPlayWhenReady(false);
                            ToastUtils.showToast(activity, R.string.video_detail_search_no_result);
                        }
                    } else {
                        ToastUtils.showToast(activity, R.string.video_detail_movie_play_finished);
                        finish();
                    }
                }
            } else {
                // Single movie
                saveHistory(true);
                // An open recommend dialog is closed first, since openRecommendOrFinish leaves the
                // page.
                if (recommendDialog != null && recommendDialog.isShowing()) {
                    recommendDialog.dismiss();
                }
                openRecommendOrFinish();
            }
        }
    }

    @Override
    public void notifyProgress(long position, long duration) {
        // Player progress callback; it drives the end-credits recommendation and the young-mode
        // time limit.
        BelrafenLogUtil.i(TAG, "position:" + position + "  duration:" + duration);

        if (movieDetail != null) {
            // Recommendation only for a movie or the last episode of a teleplay
            boolean isLastPart = movieDetail.movie_type == 1
                    || (movieDetail.movie_type == 2 && currentSeason != null && currentSeason.movie_series_list != null
                    && currentSeason.movie_series_list.size() > 0
                    && teleplayNumber == currentSeason.movie_series_list.size() - 1);
            if (isLastPart) {
                // Seeking back before the credits clears the opened flag, so crossing the point
                // again can open the dialog again.
                if (endSubtitlesStartPosition > 0L && position < endSubtitlesStartPosition) {
                    isOpenRecommendDialog = false;
                }
                BelrafenLogUtil.i(TAG, "position:" + position + "  mEndSubtitlesStartPosition:" + endSubtitlesStartPosition);
                BelrafenLogUtil.i(TAG, "(null != mRecommendMovieList):"
                        + (recommendMovieList != null ? (Object) Integer.valueOf(recommendMovieList.content.size()) : "0"));
                // Opens once the position reaches the credits start and a non-empty list has
                // arrived; with credits at 5,400,000 ms, a position of 5,400,500 opens it.
                if (endSubtitlesStartPosition > 0L && position >= endSubtitlesStartPosition
                        && recommendMovieList != null && !isOpenRecommendDialog && recommendMovieList.content.size() > 0) {
                    playHandler.sendEmptyMessage(MSG_SHOW_RECOMMEND);
                }
            }
        } else if (downloadInfo != null && downloadInfo.movie_end_subtitles_start_position != 0L) {
            // Path without detail: the download's credits time in seconds becomes ms, the position
            // is kept, and recommendations are requested on each such callback;
            // getRecommendMovieSuccess decides whether to show them.
            endSubtitlesStartPosition = downloadInfo.movie_end_subtitles_start_position * 1000L;
            if (endSubtitlesStartPosition > 0L && position < endSubtitlesStartPosition) {
                isOpenRecommendDialog = false;
            }
            isCacheRecommendReady = true;
            progressPosition = position;
            playHandler.sendEmptyMessage(MSG_REQUEST_RECOMMEND);
        }

        // Young model time limit check
        if (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL") && isResumed) {
            // Young mode adds one per callback while resumed; the limit is teen_mode_limit_time *
            // 60, so 40 gives 2400. Past it the count is saved, playback stops and the tip dialog
            // shows if not already showing.
            youngModelPlayTime += 1L;
            if (youngModelPlayTime > PumpkinAppGlobal.teen_mode_limit_time * 60) {
                SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_TIME", youngModelPlayTime);
                exoPlayerManager.onPause();
                exoPlayerManager.onStop();
                if (!youngModelTipDialog.isShowing()) {
                    youngModelTipDialog.show();
                }
            }
        }
    }

    // ==================== Lifecycle ====================

    @Override
    public void onAttachedToWindow() {
        getWindow().setFlags(8, 8);
        hideSystemUi(getWindow().getDecorView());
        getWindow().clearFlags(8);
        super.onAttachedToWindow();
    }

    @Override
    public void onBack() {
        // Logs the B0 back action with the source page code before closing.
        VCLogGlobal.getInstance().setActionLog("B0", fromPageCode);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Click handler for player and overlay buttons; clicks are ignored once the page is
        // finishing.
        if (activity != null && !activity.isFinishing()) {
            switch (view.getId()) {
                // Continue after the prompt: reset the counter, advance past the episode
                // notifyOnComplete stepped back from, and request it from the start.
                case R.id.btn_continue:
                    VCLogGlobal.getInstance().setActionLog("B50");
                    playCloseLayout.setVisibility(View.GONE);
                    teleplayTimingCloseTime = 0;
                    playPosition = 0L;
                    teleplayNumber++;
                    ToastUtil.cancelToast();
                    ToastUtil.showToast(getResources().getString(R.string.video_detail_teleplay_play_finished), 2000);
                    if (isDrm) {
                        requestDrmUrls(currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                        break;
                    }
                    videoPlayPresenter.getMovieUrlData("app://movie.example/source/movie/player",
                            currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                    break;
                case R.id.btn_rest:
                    VCLogGlobal.getInstance().setActionLog("B51");
                    finish();
                    break;
                // Opens the detail page for movieId with category "-9" and page code "X9" and
                // closes this page; with no id a toast shows.
                case R.id.btn_watch_movie:
                    if (movieId != 0) {
                        Intent intent = new Intent(this, NewMovieDetailActivity.class);
                        intent.putExtra("MOVIE_ID", movieId);
                        intent.putExtra("MOVIE_TYPE", movieType);
                        intent.putExtra("CATEGORY_ID", "-9");
                        intent.putExtra("FROM_PAGE_CODE", "X9");
                        startActivity(intent);
                        finish();
                        break;
                    }
                    ToastUtil.showToast(R.string.text_no_data, 2000);
                    break;
                // Manual next episode: saves the current one as unfinished and advances, then
                // plays a download of the next episode, or its URL online, or reloads detail when
                // the current one was cached and the next has no id.
                case R.id.exo_controll_next: {
                    VCLogGlobal.getInstance().setActionLog("B18");
                    if (movieDetail.movie_type == 2) {
                        List<MovieSeriesEntity> seriesList = currentSeason.movie_series_list;
                        if (seriesList != null && teleplayNumber < seriesList.size() - 1) {
                            saveHistory(false);
                            teleplayNumber++;
                            downloadInfo = PumpkinGlobal.getInstance().mloadOperator
                                    .getFinishTaskVideo(movieId, currentSeason.movie_id, teleplayNumber + 1);
                            if (downloadInfo != null) {
                                exoPlayerManager.onPause();
                                exoPlayerManager.onStop();
                                isCachePlay = true;
                                playPosition = 0L;
                                playCachedVideo();
                                movieType = 2;
                            } else {
                                // Offline with no download: pause with a network toast and return
                                // before the DLNA button update.
                                if (!NetworkUtils.isNetworkAvalidate(activity)) {
                                    exoPlayerView.getPlayer().setPlayWhenReady(false);
                                    ToastUtils.showToast(activity, R.string.net_error_check_net);
                                    return;
                                }
                                List<MovieSeriesEntity> nextSeriesList = currentSeason.movie_series_list;
                                if (nextSeriesList != null && nextSeriesList.get(teleplayNumber).movie_id != 0) {
                                    exoPlayerManager.onPause();
                                    exoPlayerManager.onStop();
                                    playPosition = 0L;
                                    isCachePlay = false;
                                    if (isDrm) {
                                        requestDrmUrls(currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                                    } else {
                                        videoPlayPresenter.getMovieUrlData("app://movie.example/source/movie/player",
                                                currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                                    }
                                } else if (isCachePlay) {
                                    // The current episode was local and the next has no URL id:
                                    // detail is reloaded so getMovieDetailSuccess resolves the
                                    // episode again.
                                    exoPlayerManager.onPause();
                                    exoPlayerManager.onStop();
                                    playPosition = 0L;
                                    isCachePlay = false;
                                    videoPlayPresenter.getMovieDetailData("app://movie.example/source/movie/player", movieId, seasonId);
                                } else {
                                    exoPlayerView.getPlayer().setPlayWhenReady(false);
                                    ToastUtils.showToast(activity, R.string.video_detail_search_no_result);
                                }
                            }
                            // DLNA is offered only for network play.
                            if (isCachePlay) {
                                dlnaImage.setVisibility(View.GONE);
                                break;
                            }
                            dlnaImage.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
                // Pauses local playback and opens the device dialog through the handler, which
                // also sends the device-list request.
                case R.id.image_dlna:
                    VCLogGlobal.getInstance().setActionLog("B5");
                    if (NetworkUtil.isNetworkAvailable(activity)) {
                        exoPlayerView.getPlayer().setPlayWhenReady(false);
                        playHandler.sendEmptyMessage(MSG_SHOW_DEVICES_DIALOG);
                        break;
                    }
                    ToastUtils.showToast(activity, R.string.net_error_check_net);
                    break;
                case R.id.image_play_complete_back:
                    finish();
                    break;
                // Replays the find-jump URL from playPosition after the completion overlay.
                case R.id.layout_replay:
                    playCompleteLayout.setVisibility(View.GONE);
                    exoPlayerView.setVisibility(View.VISIBLE);
                    startPlayer(playUrl, findMovieName, false);
                    break;
                case R.id.layout_watch_movie:
                    playCompleteLayout.setVisibility(View.GONE);
                    if (movieId != 0) {
                        Intent intent = new Intent(this, NewMovieDetailActivity.class);
                        intent.putExtra("MOVIE_ID", movieId);
                        intent.putExtra("MOVIE_TYPE", movieType);
                        intent.putExtra("CATEGORY_ID", "-9");
                        intent.putExtra("FROM_PAGE_CODE", "X9");
                        startActivity(intent);
                        finish();
                        break;
                    }
                    ToastUtil.showToast(R.string.text_no_data, 2000);
                    break;
                // Episode dialog: needs detail and a season. Download states for the season are
                // refreshed, then the dialog opens on the current season and episode and closes
                // itself after 8 s through MSG_DISMISS_PLAY_LIST.
                case R.id.txt_choice_episode: {
                    if (movieDetail == null || currentSeason == null) {
                        Toast.makeText(activity, R.string.text_no_data, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    activity.runOnUiThread(new EpisodeDialogRunnable(this));
                    exoPlayerView.hideController();
                    this.dialogSeason = currentSeason;
                    for (int i = 0; i < dialogSeason.movie_series_list.size(); i++) {
                        DownloadInfo loadInfo = PumpkinGlobal.getInstance().mloadOperator.getTeleplayDownloadInfo("" + dialogSeason.movie_id, "" + (i + 1));
                        if (loadInfo == null) {
                            dialogSeason.movie_series_list.get(i).movie_download_state = dialogSeason.movie_series_list.get(i).movie_download_state;
                        } else if (loadInfo.getState() != 4) {
                            dialogSeason.movie_series_list.get(i).movie_download_state = 2;
                        } else if (loadInfo.getState() == 4) {
                            dialogSeason.movie_series_list.get(i).movie_download_state = 3;
                        }
                    }
                    playListDialog = new PlayListDialog(activity, movieDetail, dialogSeason);
                    playListDialog.show(getSupportFragmentManager(), "playactivity");
                    if (dialogSeason == null) {
                        Toast.makeText(activity, R.string.text_no_data, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    playListDialog.setChoiceIndex(dialogSeason.movie_season_now_number, teleplayNumber);
                    playListDialog.setOnPlayListClickListener(playListClickListener);
                    playHandler.sendEmptyMessageDelayed(MSG_DISMISS_PLAY_LIST, 8000L);
                    break;
                }
                // Rate dialog only when sharpness choices exist; it closes itself after 3 s.
                case R.id.txt_choice_rate: {
                    VCLogGlobal.getInstance().setActionLog("B20");
                    if (movieUrlEntity != null && movieUrlEntity.movie_url_list != null && movieUrlEntity.movie_url_list.size() != 0) {
                        activity.runOnUiThread(new RateDialogRunnable(this));
                        exoPlayerView.hideController();
                        rateDialog = new RateDialog(activity, movieUrlEntity, defaultRate);
                        rateDialog.show();
                        rateDialog.setChoiceRateListener(rateChoiceListener);
                        playHandler.sendEmptyMessageDelayed(MSG_DISMISS_RATE_DIALOG, 3000L);
                        break;
                    }
                    return;
                }
                // Speed dialog preset to the current speed; this activity receives onSpeedClick,
                // and the dialog closes after 3 s.
                case R.id.txt_choice_speed: {
                    activity.runOnUiThread(new SpeedDialogRunnable(this));
                    exoPlayerView.hideController();
                    playSpeedDialog = new PlaySpeedDialog(activity);
                    playSpeedDialog.show();
                    playSpeedDialog.setCurrentSpeed(playSpeed);
                    playSpeedDialog.setOnSpeedDialogListener(this);
                    playSpeedDialog.setOnDismissListener(new SpeedDialogDismissListener(this));
                    playHandler.sendEmptyMessageDelayed(MSG_DISMISS_SPEED_DIALOG, 3000L);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Sets up views, listeners and the player, then parseIntent starts the chosen mode; young
        // mode is checked last.
        super.onCreate(bundle);
        setContentView(R.layout.activity_play);
        AppUtil.hideActionBarAndBottomUiMenu(this);
        getWindow().addFlags(128);
        activity = this;
        // Stays up until startPlayer dismisses it.
        showProgressDialog(this);
        userInfo = LoginUserManager.getInstance().getUserInfo();
        playLengthPrefs = getSharedPreferences("PlayLength", 0);
        PumpkinGlobal.getInstance().isEnterPlay = true;
        videoPlayPresenter = new VideoPlayPresenterImpl(this);
        exoPlayerView = (ExoPlayerView) findViewById(R.id.exoplayerview);
        speedPlayingTip = (TextView) findViewById(R.id.tv_speed_playing_tip);
        // These controls live inside the player view, so they are looked up on exoPlayerView
        // rather than the activity layout.
        nextButton = (ImageButton) exoPlayerView.findViewById(R.id.exo_controll_next);
        choiceRateText = (TextView) exoPlayerView.findViewById(R.id.txt_choice_rate);
        choiceSpeedText = (TextView) exoPlayerView.findViewById(R.id.txt_choice_speed);
        if (SPUtils.getInstance().getBoolean("SPEED_PLAY_STATUS")) {
            choiceSpeedText.setVisibility(View.VISIBLE);
        } else {
            choiceSpeedText.setVisibility(View.INVISIBLE);
        }
        choiceEpisodeText = (TextView) exoPlayerView.findViewById(R.id.txt_choice_episode);
        dlnaImage = (ImageView) exoPlayerView.findViewById(R.id.image_dlna);
        hdrRemindImage = (ImageView) exoPlayerView.findViewById(R.id.hdr_remind);
        watchMovieButton = (Button) exoPlayerView.findViewById(R.id.btn_watch_movie);
        watchMovieButton.setOnClickListener(this);
        playDescText = (TextView) findViewById(R.id.txt_play_desc);
        playCloseLayout = (RelativeLayout) findViewById(R.id.layout_play_close);
        ((Button) findViewById(R.id.btn_rest)).setOnClickListener(this);
        ((Button) findViewById(R.id.btn_continue)).setOnClickListener(this);
        bindCompleteViews();
        // Without network the DLNA and episode buttons are hidden; parseIntent and
        // checkSignatureAndInit may change them again.
        if (!NetworkUtils.isNetworkAvalidate(activity)) {
            dlnaImage.setVisibility(View.GONE);
            choiceEpisodeText.setVisibility(View.GONE);
        } else {
            dlnaImage.setVisibility(View.VISIBLE);
            choiceEpisodeText.setVisibility(View.VISIBLE);
        }
        tipsText = (TextView) exoPlayerView.findViewById(R.id.txt_tips);
        mediaPlayerController = new MediaPlayerController(playHandler);
        PumpkinGlobal.getInstance();
        // Routes MQTT messages to messageArrived while this page is open.
        if (PumpkinGlobal.mMQTT != null) {
            PumpkinGlobal.getInstance();
            PumpkinGlobal.mMQTT.setOnMQTTCallbackListener(this);
        }
        registerListeners();
        AppUtil.hideBottomUiMenu((ViewGroup) exoPlayerView.getParent());
        exoPlayerView.setExoPlayerViewContainer((ViewGroup) exoPlayerView.getParent());
        // The manager and logger must exist before parseIntent, which can call startPlayer at once
        // in find-jump play or offline cached play.
        exoPlayerManager = new ExoPlayerManager(this, exoPlayerView);
        exoPlayLogger = new ExoPlayLogger(exoPlayerView);
        parseIntent();
        exoPlayLogger.setOnChangeRateBufferEndListener(new RateBufferEndListener(this));
        exoPlayerView.setOnPlayerViewLockListener(new PlayerViewLockListener(this));
        // Young mode: the stored counter resets when the last exit was on another day by
        // server-verified time; if it has already reached teen_mode_limit_time * 60, playback
        // stops and the tip shows at once.
        if (SPUtils.getInstance().getBoolean("IS_YOUNG_MODEL")) {
            String tip = getResources().getString(R.string.support_young_model_time,
                    "" + PumpkinAppGlobal.teen_mode_limit_time, "" + PumpkinAppGlobal.teen_mode_limit_time);
            youngModelTipDialog = new SupportYoungModelTipDialog(this, tip);
            long exitTime = SPUtils.getInstance().getLong("YOUNG_MODEL_PLAY_Exit_TIME");
            // Young model play time is counted per day
            if (!TimeUtil.isSameDayOfMillis(DateTools.getServerVerifyTimeMillis(), exitTime)) {
                SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_TIME", 0L);
            }
            youngModelPlayTime = SPUtils.getInstance().getLong("YOUNG_MODEL_PLAY_TIME");
            if (youngModelPlayTime >= PumpkinAppGlobal.teen_mode_limit_time * 60) {
                exoPlayerManager.onPause();
                exoPlayerManager.onStop();
                if (!youngModelTipDialog.isShowing()) {
                    youngModelTipDialog.show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown: receivers and logs, the final player log, P2P unload, dialogs, history, the
        // player and DLNA controller, pending handler messages, the Cling binding and receiver,
        // then the young-mode counters.
        super.onDestroy();
        if (homeWatcherReceiver != null) {
            unregisterReceiver(homeWatcherReceiver);
        }
        if (isFindJumpPlay) {
            VCLogGlobal.getInstance().setActionLog("V3");
        } else {
            VCLogGlobal.getInstance().setActionLog("B0", fromPageCode);
        }
        if (exoPlayLogger.mMovieStarted) {
            DataUtils.savePlayerActionLog("4", 0, 0L, 0L, exoPlayerView.getPlayer().getCurrentPosition(),
                    exoPlayerView.getPlayer().getCurrentPosition(), exoPlayLogger.playLength);
        }
        // The VodController session is unloaded only when that P2P mode is enabled and was
        // started.
        if (PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1 && PumpkinAppGlobal.isTencentStart) {
            VodController.getInstance().unload();
        }
        if (recommendDialog != null) {
            recommendDialog.dismiss();
            recommendDialog = null;
        }
        ExoPlayerScreenOrientation.mIsScreenLock = false;
        BelrafenLogUtil.i(TAG, "mExoPlayerView:" + exoPlayerView + ";mExoPlayerView.getPlayer():" + exoPlayerView.getPlayer());
        // History by whole seconds: before the duration the position is saved, exactly at it the
        // item is saved as finished, and past it nothing is saved; duration 3600 with position
        // 3599 s saves the position.
        if (exoPlayerView != null && exoPlayerView.getPlayer() != null) {
            long position = exoPlayerView.getPlayer().getCurrentPosition() / 1000L;
            BelrafenLogUtil.i(TAG, "currentPlayPosition:" + position + ";mProScreenDuration:" + proScreenDuration);
            if (position < proScreenDuration) {
                saveHistory(false);
            } else if (position == proScreenDuration) {
                saveHistory(true);
            }
        }
        exoPlayerManager.destroy();
        mediaPlayerController.destroy();
        mediaPlayerController = null;
        // Clears queued and delayed messages, including the repeating play-record report, so none
        // run on the destroyed page.
        playHandler.removeCallbacksAndMessages(null);
        unbindService(upnpServiceConnection);
        unregisterReceiver(dlnaReceiver);
        if (ClingManager.getInstance() != null && ClingManager.getInstance().getControlPoint() != null) {
            ClingManager.getInstance().destroy();
            ClingDeviceList.getInstance().destroy();
        }
        // The exit time lets onCreate reset the young-mode counter on a new day.
        SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_Exit_TIME", DateTools.getServerVerifyTimeMillis());
        SPUtils.getInstance().saveLong("YOUNG_MODEL_PLAY_TIME", youngModelPlayTime);
    }

    // ==================== DLNA Progress Control ====================

    @Override
    public void onDlnaStartSeek() {
        // Stops seek-bar refresh from the renderer while the user drags.
        try {
            mediaPlayerController.pauseUpdateSeekBar();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDlnaStopSeek(long progress, long max) {
        // Maps the seek fraction onto the renderer duration in seconds, then to ms: progress 250
        // of 1000 with projectionDuration 3600 gives 900 s, sent as 900000.
        DLNAControl.seek((int) (projectionDuration * ((float) progress / max)) * 1000, playHandler);
    }

    @Override
    public void onExitProjectionScreen() {
        // While projecting, the renderer is stopped as well; otherwise only the projection view
        // closes. The two log codes tell these cases apart.
        if (isProjecting) {
            DLNAControl.stop(playHandler);
            exoPlayerView.notifyHideProjectionScreenView();
            VCLogGlobal.getInstance().setActionLog("B11");
        } else {
            exoPlayerView.notifyHideProjectionScreenView();
            VCLogGlobal.getInstance().setActionLog("B15");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While projecting, volume keys return true so the default key handling is skipped, and
        // they log B9 or B10.
        if (isProjecting) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                int volume = ClingManager.getInstance().getmDeviceVolume() + 5;
                VCLogGlobal.getInstance().setActionLog("B9");
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                int volume = ClingManager.getInstance().getmDeviceVolume() - 5;
                VCLogGlobal.getInstance().setActionLog("B10");
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    // ==================== Onchoise Rate/Speed ====================

    @Override
    public void onOpenRateList() {
        RateDialog dialog = new RateDialog(activity, movieUrlEntity, defaultRate);
        dialog.show();
        dialog.setChoiceRateListener(rateChoiceListener);
    }

    @Override
    protected void onPause() {
        // Pauses local playback, starts timing the pause for reportPlayRecord, and saves history
        // with the same seconds rule as onDestroy.
        super.onPause();
        exoPlayerManager.onPause();
        isResumed = false;
        pauseTime = System.currentTimeMillis();
        if (exoPlayerView != null && exoPlayerView.getPlayer() != null) {
            long position = exoPlayerView.getPlayer().getCurrentPosition() / 1000L;
            BelrafenLogUtil.i(TAG, "currentPlayPosition:" + position + ";mProScreenDuration:" + proScreenDuration);
            if (position < proScreenDuration) {
                saveHistory(false);
            } else if (position == proScreenDuration) {
                saveHistory(true);
            }
        }
    }

    @Override
    public void onPauseProjection() {
        DLNAControl.play(playHandler);
        DLNAControl.getPositionInfo(playHandler);
    }

    @Override
    public void onPlayProjection() {
        DLNAControl.pause(playHandler);
    }

    @Override
    public void onProScreenAddVolume() {
        // Raises renderer volume by 5, capped at 100 (98 becomes 100), and broadcasts it;
        // DlnaReceiver turns the broadcast into UPDATE_SET_DEVICE_VOLUME, which stores and applies
        // it.
        int volume = ClingManager.getInstance().getmDeviceVolume() + 5;
        int finalVolume = volume > 100 ? 100 : volume;
        sendBroadcast(new Intent("com.zane.androidupnpdemo.action.set_volume").putExtra("currentVolume", finalVolume));
        VCLogGlobal.getInstance().setActionLog("B9");
    }

    @Override
    public void onProScreenNextEpisode() {
        // Same as the projection branch of notifyOnComplete: the next episode's screen URLs are
        // requested when online with a valid id, and on the last episode the page closes.
        if (teleplayNumber < currentSeason.movie_series_list.size() - 1) {
            teleplayNumber++;
            if (NetworkUtils.isNetworkAvalidate(activity) && currentSeason.movie_series_list != null && currentSeason.movie_series_list.get(teleplayNumber).movie_id != 0) {
                exoPlayerManager.onPause();
                exoPlayerManager.onStop();
                playPosition = 0L;
                isTopActivity("" + currentSeason.movie_series_list.get(teleplayNumber).movie_id);
            } else {
                exoPlayerView.getPlayer().setPlayWhenReady(false);
                ToastUtils.showToast(activity, R.string.video_detail_search_no_result);
            }
        } else {
            ToastUtils.showToast(activity, R.string.video_detail_movie_play_finished);
            finish();
        }
    }

    @Override
    public void onProScreenReduceVolume() {
        // Lowers by 5 with a floor of 0 (3 becomes 0), through the same broadcast path as raising.
        int volume = ClingManager.getInstance().getmDeviceVolume() - 5;
        int finalVolume = volume < 0 ? 0 : volume;
        sendBroadcast(new Intent("com.zane.androidupnpdemo.action.set_volume").putExtra("currentVolume", finalVolume));
        VCLogGlobal.getInstance().setActionLog("B10");
    }

    @Override
    public void onProjectionScreenIntroduce() {
        // Opens the projection help page in WebViewActivity.
        VCLogGlobal.getInstance().setActionLog("B7");
        Intent help = new Intent(activity, WebViewActivity.class);
        help.putExtra("WEB_H5", Constants.PROJECTION_SCREEN_EXPLAIN);
        startActivity(help);
    }

    @Override
    public void onRefreshDevicesList() {
        // Reopens the devices dialog through the handler, which sends a new device-list request.
        VCLogGlobal.getInstance().setActionLog("B12");
        if (NetworkUtil.isNetworkAvailable(activity)) {
            playHandler.sendEmptyMessage(MSG_SHOW_DEVICES_DIALOG);
        } else {
            ToastUtils.showToast(activity, R.string.net_error_check_net);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // playStartTime restarts in startPlayer. The time since onPause is added to
        // pausedDuration.
        if (pauseTime != 0L) {
            pausedDuration += System.currentTimeMillis() - pauseTime;
        }
        isResumed = true;
        // The local player resumes only when not projecting, with the chosen speed reapplied when
        // it is not 1.0.
        if (!isProjecting) {
            exoPlayerManager.onResume();
            if (playSpeed != 1.0) {
                exoPlayerManager.setSpeed((float) playSpeed);
            }
        }
        checkYoungModelWatchTime();
        AppUtil.hideBottomUiMenu((ViewGroup) exoPlayerView.getParent());
    }

    @Override
    public void onShowTeleplayList() {
        // Episode list opened from the projection view: same download-state refresh and dialog as
        // the episode button, without the 8 s auto-dismiss.
        dialogSeason = currentSeason;
        for (int i = 0; i < dialogSeason.movie_series_list.size(); i++) {
            DownloadInfo loadInfo = PumpkinGlobal.getInstance().mloadOperator.getTeleplayDownloadInfo("" + dialogSeason.movie_id, "" + (i + 1));
            if (loadInfo == null) {
                dialogSeason.movie_series_list.get(i).movie_download_state = dialogSeason.movie_series_list.get(i).movie_download_state;
            } else if (loadInfo.getState() != 4) {
                dialogSeason.movie_series_list.get(i).movie_download_state = 2;
            } else if (loadInfo.getState() == 4) {
                dialogSeason.movie_series_list.get(i).movie_download_state = 3;
            }
        }
        playListDialog = new PlayListDialog(activity, movieDetail, dialogSeason);
        playListDialog.show(getSupportFragmentManager(), "playactivity");
        playListDialog.setChoiceIndex(dialogSeason.movie_season_now_number, teleplayNumber);
        playListDialog.setOnPlayListClickListener(playListClickListener);
    }

    @Override
    public void onSpeedClick(double speed) {
        AppUtil.hideBottomUiMenu((ViewGroup) exoPlayerView.getParent());
        exoPlayerView.hideController();
        playSpeed = speed;
        exoPlayerManager.setSpeed((float) speed);
        if (speed == 1.0) {
            choiceSpeedText.setText(R.string.choice_teleplay_speed);
        } else {
            choiceSpeedText.setText("" + speed);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isProjecting) {
            exoPlayerManager.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        exoPlayerManager.onStop();
    }

    @Override
    public void onTryAgain() {
        // Resends the projection command to the same device when online.
        if (NetworkUtil.isNetworkAvailable(activity)) {
            projectToScreen(projectionDevice);
        } else {
            ToastUtils.showToast(activity, R.string.net_error_check_net);
        }
        VCLogGlobal.getInstance().setActionLog("B16");
    }

    @Override
    public void touchCallLisenter(ImageView seekImageView, long currentPosition) {
        // Seek thumbnails: off for local files and without network; otherwise on only when the URL
        // list has a thumbnail and thumbEnabled is set, in which case the preview for
        // currentPosition loads into seekImageView.
        if (isCachePlay) {
            exoPlayerView.getController().getSeekView().setSupportThumb(false);
        } else if (NetworkUtils.isNetworkAvalidate(PumpkinApplication.getInstance().getApplicationContext())) {
            if (hasThumb()) {
                if (thumbEnabled) {
                    exoPlayerView.getController().getSeekView().setSupportThumb(true);
                    PreviewImageController.getInstance().loadPreview(seekImageView, currentPosition, 0);
                } else {
                    exoPlayerView.getController().getSeekView().setSupportThumb(false);
                }
            } else {
                exoPlayerView.getController().getSeekView().setSupportThumb(false);
            }
        } else {
            exoPlayerView.getController().getSeekView().setSupportThumb(false);
        }
    }

    // ==================== Navigation ====================

    private void openRecommendOrFinish() {
        // Opens RecommendActivity with the list when it has entries, otherwise toasts; the page
        // closes either way.
        if (recommendMovieList != null && recommendMovieList.content != null && recommendMovieList.content.size() > 0) {
            Intent intent = new Intent(this, RecommendActivity.class);
            intent.putExtra("RECOMMEND_MOVIE_DETAIL", recommendMovieList);
            startActivity(intent);
        } else {
            ToastUtils.showToast(activity, R.string.video_detail_movie_play_finished);
        }
        finish();
    }

    // ==================== Register Listeners ====================

    private void registerListeners() {
        // Wires click listeners for the player controls, the Cling binding, the DLNA broadcast
        // receiver and the home-key receiver (both unregistered in onDestroy), and the player view
        // listeners.
        nextButton.setOnClickListener(this);
        choiceRateText.setOnClickListener(this);
        choiceSpeedText.setOnClickListener(this);
        choiceEpisodeText.setOnClickListener(this);
        dlnaImage.setOnClickListener(this);

        bindClingService();

        // Register dlna broadcast receiver
        dlnaReceiver = new DlnaReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zane.androidupnpdemo.action.playing");
        intentFilter.addAction("com.zane.androidupnpdemo.action.paused_playback");
        intentFilter.addAction("com.zane.androidupnpdemo.action.stopped");
        intentFilter.addAction("com.zane.androidupnpdemo.action.change_device");
        intentFilter.addAction("com.zane.androidupnpdemo.action.transitioning");
        intentFilter.addAction("com.zane.androidupnpdemo.action.set_volume");
        intentFilter.addAction("com.zane.androidupnpdemo.action.update_last_change");
        registerReceiver(dlnaReceiver, intentFilter);

        homeWatcherReceiver = new HomeWatcherReceiver();
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcherReceiver, homeFilter);
        homeWatcherReceiver.setOnHomeKeyListener(new PlayActivityHomeKeyExitListener(this));

        registryListener.setOnDeviceListChangedListener(new DeviceListListener(this));

        exoPlayerView.addProjectionScreenListener(this);
        exoPlayerView.addPlayMonitorListener(this);
        exoPlayerView.addPlayTouchListener(this);
    }

    // ==================== Cached Play ====================

    final void playCachedVideo() {
        BelrafenLogUtil.d(TAG, "playcachevideo");
        if (downloadInfo == null) return;

        String videoName = downloadInfo.name;
        if (movieType == 2) {
            // A local episode resets the consecutive-episode counter, so the continue prompt only
            // follows online starts.
            teleplayTimingCloseTime = 0;
            videoName = downloadInfo.name + downloadInfo.season_name + activity.getResources().getString(R.string.cache_teleplay_episode_number, "" + downloadInfo.teleplayIndex);
            // With the season hidden (movie_season_is_show 0), the title leaves out the season
            // name.
            if (downloadInfo.movie_season_is_show == 0) {
                videoName = downloadInfo.name + activity.getResources().getString(R.string.cache_teleplay_episode_number, "" + downloadInfo.teleplayIndex);
            }
            PumpkinGlobal.getInstance().mloadOperator.updateTeleplaySaw(downloadInfo.teleplay_episode_id);
            nextButton.setVisibility(View.VISIBLE);

            // Next is hidden on the last episode; that test needs detail, so before detail loads
            // the button stays visible.
            if (movieDetail != null && currentSeason != null && currentSeason.movie_series_list != null
                    && teleplayNumber == currentSeason.movie_series_list.size() - 1) {
                nextButton.setVisibility(View.GONE);
            }

            // Resume point: the history value for this episode id, replaced by the preference
            // value when that was saved for the same episode index and ignoreSpPosition is not
            // set. Example: history 120000, saved play_position 300000 with tele_number 2 and
            // teleplayNumber 2 gives 300000; with tele_number 1 it stays 120000.
            playPosition = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayPlayLength(downloadInfo.teleplay_episode_id);
            long spPlayLength = playLengthPrefs.getLong("play_position", -2L);
            int teleNumber = playLengthPrefs.getInt("tele_number", -2);
            if (spPlayLength != -2L && teleplayNumber == teleNumber && !ignoreSpPosition) {
                playPosition = spPlayLength;
            }
            // One-shot: the next call reads the preference again.
            ignoreSpPosition = false;
            BelrafenLogUtil.e(TAG, "playCacheVideo---->mPlayPosition:" + playPosition + ";spPlayLength:" + spPlayLength + ";mTeleplayNumber:" + teleplayNumber + ";teleNumber:" + teleNumber);
        } else {
            PumpkinGlobal.getInstance().mloadOperator.updateMovieSaw(downloadInfo.video_id);
            choiceEpisodeText.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
        }

        choiceRateText.setVisibility(View.GONE);
        // Local items take their duration from the download record.
        proScreenDuration = downloadInfo.movielength;
        BelrafenLogUtil.d(TAG, "ownloadInfo.getFullDir()-----" + downloadInfo.getFullDir());
        playSourceUrl = downloadInfo.getFullDir();

        startPlayer("file://" + downloadInfo.getFullDir(), videoName, true);
        exoPlayerManager.setSpeed((float) playSpeed);
        if (playSpeed == 1.0) {
            choiceSpeedText.setText(R.string.choice_teleplay_speed);
        } else {
            choiceSpeedText.setText("" + playSpeed);
        }
    }

    // ==================== UI Setup ====================

    private void bindCompleteViews() {
        playCompleteLayout = findViewById(R.id.layout_play_complete);
        movieNameText = (TextView) findViewById(R.id.movie_name);
        movieDetailText = (TextView) findViewById(R.id.movie_detail);
        replayLayout = (LinearLayout) findViewById(R.id.layout_replay);
        replayLayout.setOnClickListener(this);
        watchMovieLayout = (LinearLayout) findViewById(R.id.layout_watch_movie);
        watchMovieLayout.setOnClickListener(this);
        completeBackImage = (ImageView) findViewById(R.id.image_play_complete_back);
        completeBackImage.setOnClickListener(this);
    }

    private void parseIntent() {
        // Reads the Intent. Find-jump play starts the given URL at once; the normal path reads
        // ids, the history position and cache flags, then checkSignatureAndInit chooses between
        // local and network play.
        isFindJumpPlay = getIntent().getBooleanExtra("IS_FIND_JUMP_PLAY", false);
        if (isFindJumpPlay) {
            choiceSpeedText.setVisibility(View.INVISIBLE);
            choiceRateText.setVisibility(View.GONE);
            choiceEpisodeText.setVisibility(View.GONE);
            dlnaImage.setVisibility(View.GONE);
            watchMovieButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            playUrl = getIntent().getStringExtra("FIND_JUMP_PLAY_MOVIE_URL");
            findMovieName = getIntent().getStringExtra("FIND_JUMP_PLAY_MOVIE_NAME");
            String movieDetailString = getIntent().getStringExtra("FIND_JUMP_PLAY_MOVIE_DETAIL");
            movieId = getIntent().getIntExtra("FIND_JUMP_PLAY_MOVIE_ID", 0);
            movieType = getIntent().getIntExtra("FIND_JUMP_PLAY_MOVIE_TYPE", 0);
            categoryId = getIntent().getStringExtra("FIND_JUMP_PLAY_MOVIE_CATEGORY_ID");

            // No id to open: both watch-movie entries are hidden.
            if (movieId == 0) {
                watchMovieButton.setVisibility(View.GONE);
                watchMovieLayout.setVisibility(View.GONE);
            }
            movieNameText.setText(findMovieName);
            movieDetailText.setText(movieDetailString);
            playSourceUrl = playUrl;
            dismissProgressDialog();
            startPlayer(playUrl, findMovieName, false);
        } else {
            choiceRateText.setVisibility(View.VISIBLE);
            choiceEpisodeText.setVisibility(View.VISIBLE);
            dlnaImage.setVisibility(View.VISIBLE);
            watchMovieButton.setVisibility(View.GONE);

            movieId = getIntent().getIntExtra("VIDEO_PLAY_MOVIE_ID", 0);
            categoryOutsideId = getIntent().getStringExtra("CATEGORY_OUTSIDE_ID");
            isFromSplendidPreview = getIntent().getBooleanExtra("IS_FROM_SPLENDID_PREVIEW_PAGE", false);
            movieType = getIntent().getIntExtra("MOVIE_TYPE", 0);

            // Without an id there is nothing to load, so the page closes.
            if (movieId == 0) {
                ToastUtils.showToast(activity, R.string.video_detail_search_no_result);
                finish();
                return;
            }

            // Start from the history position for this movie id, if any; the report baseline
            // equals it, so the first periodic report goes out only after playback moves.
            History history = PumpkinGlobal.getInstance().mHistoryMovieOperator.getHistory(movieId);
            if (history != null) {
                playPosition = history.play_length;
            }
            currentPlayPosition = playPosition;
            lastReportPosition = currentPlayPosition;

            seasonId = getIntent().getIntExtra("VIDEO_PLAY_SEASON_ID", 0);
            teleplayNumber = getIntent().getIntExtra("VIDEO_PLAY_PLAY_NUM", 0);
            categoryId = getIntent().getStringExtra("CATEGORY_ID");
            fromPageCode = getIntent().getStringExtra("FROM_PAGE_CODE");
            playCacheSize = getIntent().getIntExtra("VIDEO_PLAYCACHE_SIZE", 0);

            // Cached launch: the detail comes with the Intent, and for a teleplay the last season
            // with episodes becomes currentSeason.
            if (1 == getIntent().getIntExtra("VIDEO_PLAY_MOVIE_IS_CACHE", 0)) {
                isCachePlay = true;
                movieDetail = (MovieDetailEntity) getIntent().getSerializableExtra("VIDEO_PLAY_MOVIE_DETAIL");
                if (movieDetail != null && movieDetail.movie_type == 2) {
                    for (MovieSeasonEntity ms : movieDetail.movie_season_list) {
                        if (ms != null && ms.movie_series_list != null && ms.movie_series_list.size() > 0) {
                            currentSeason = ms;
                        }
                    }
                }
            }

            userId = UserInfoGlobal.getInstance().getUserId();
            defaultRate = SPUtils.getInstance().getString("SHARPNESS_KEY_CODE");
            checkSignatureAndInit();
        }
    }

    // ==================== Device Request ====================

    final void requestScreenDevices() {
        // Asks over MQTT for the user's screen devices with a get_screen_device_list JSON message
        // carrying the user id and this device id; replies reach messageArrived, and
        // SendMessageRunnable runs 3 s later.
        try {
            deviceListReceived = false;

            Map<String, String> contentMap = new HashMap<>();
            contentMap.put("user_id", "" + UserInfoGlobal.getInstance().getUserId());

            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("msg_type", "get_screen_device_list");
            jsonMap.put("timestamp", "" + System.currentTimeMillis());
            jsonMap.put("device_id", UserInfoGlobal.getInstance().getmDeviceId());
            jsonMap.put("content", contentMap);

            String json = JSON.toJSONString(jsonMap);
            PumpkinGlobal.mMQTT.sendMqttMessage(json, MQTT.message_type.SCREEN, mReceiveListener);
            playHandler.postDelayed(new SendMessageRunnable(this), 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== DLNA Service Binding ====================

    private void bindClingService() {
        // Binds ClingUpnpService with BIND_AUTO_CREATE through upnpServiceConnection; onDestroy
        // unbinds it.
        bindService(new Intent(activity, ClingUpnpService.class), upnpServiceConnection, BIND_AUTO_CREATE);
    }

    // ==================== Signature Check & Init ====================

    private void checkSignatureAndInit() {
        // Looks up a finished download when the Intent asked for cached play, checks the package
        // name and signing certificate, then starts local play or requests detail.
        if (isCachePlay) {
            // seasonId 0 means a movie, looked up as episode 0; otherwise episode teleplayNumber +
            // 1 of that season.
            if (seasonId == 0) {
                movieType = 1;
                downloadInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, seasonId, 0);
            } else {
                movieType = 2;
                downloadInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, seasonId, teleplayNumber + 1);
            }
        }

        // The MD5 of the package name and the signature digest are compared with fixed strings. On
        // a mismatch the app releases logging, cancels a running download, closes its activities,
        // releases the share SDK, disconnects MQTT, stops PCDN when enabled, notifies the
        // analytics agent, resets auto lighting, waits up to 300 ms on the executor and kills its
        // own process.
        String packageName = AppUtils.md5ForString(AppUtils.getPackageName(this));
        String appSignature = AppUtils.getAppSignatureMD5(this.getPackageName(), this);

        if (!packageName.equals("863a103ea5686b95da7058e0b649b567") || !appSignature.equals("2D:19:B7:73:A0:EE:2B:D9:07:13:24:D6:14:A7:F5:C4")) {
            // Signature mismatch — exit
            VCLogGlobal.getInstance().release(this);
            super.onBackPressed();
            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }
            ToastUtil.cancelToast();
            BaseApplication.StopAllActivity();
            UMShareAPI.get(this).release();
            PumpkinGlobal.getInstance();
            PumpkinGlobal.mMQTT.disConnectMqtt();
            try {
                PumpkinAppGlobal.getInstance();
                if (PumpkinAppGlobal.P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }
                MobclickAgent.onKillProcess(this);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                ExecutorUtils.getPool().awaitTermination(300L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }

        // A found download switches to cached play with its own type; offline it starts now, while
        // online getMovieDetailSuccess starts it once detail arrives.
        if (downloadInfo != null) {
            isCachePlay = true;
            movieType = downloadInfo.is_type;
            if (!NetworkUtils.isNetworkAvalidate(activity)) {
                playCachedVideo();
            }
        }

        if (isCachePlay) {
            dlnaImage.setVisibility(View.GONE);
            choiceRateText.setVisibility(View.GONE);
        } else {
            dlnaImage.setVisibility(View.VISIBLE);
            choiceRateText.setVisibility(View.VISIBLE);
        }

        // Online, detail is requested for cached play too; offline without a download the page
        // closes.
        if (NetworkUtils.isNetworkAvalidate(activity)) {
            videoPlayPresenter.getMovieDetailData("app://movie.example/source/movie/player", movieId, seasonId);
        } else if (!isCachePlay) {
            ToastUtils.showToast(activity, R.string.net_error_check_net);
            finish();
        }
    }

    // ==================== Access for listeners in this package ====================

    static void callRequestScreenPlayUrls(PlayActivity activity, String seriesId) {
        activity.isTopActivity(seriesId);
    }

    static String getTag() {
        return TAG;
    }

    static void callPlayTeleplayUrl(PlayActivity activity, MovieDetailEntity entity, String url) {
        activity.playTeleplayUrl(entity, url);
    }

    static void callSaveHistory(PlayActivity activity, boolean flag) {
        activity.saveHistory(flag);
    }

    static void callRequestDrmUrls(PlayActivity activity, int movieId) {
        activity.requestDrmUrls(movieId);
    }

    static void callProjectToScreen(PlayActivity activity, DeviceEntity device) {
        activity.projectToScreen(device);
    }

    static void callOpenMovie(PlayActivity activity, MovieDetailEntity data) {
        activity.openMovie(data);
    }

    // ==================== Playback URL Handling ====================

    final void playMovieUrl(String url) {
        // Starts a single movie from a server URL. Play.getPlayUrl resolves it with the current
        // server time; when not projecting it then goes through PCDN, the VodController P2P loader
        // or straight to the player, with DRM wrapping where needed. While projecting, screen URLs
        // are requested instead.
        playSourceUrl = url;
        try {
            nextButton.setVisibility(View.GONE);
            BelrafenLogUtil.i(TAG, "playUrl:" + url);
            PumpkinAppGlobal.getInstance();
            boolean isP2pEnable = PumpkinAppGlobal.P2P_ENABLED == 1;
            PumpkinAppGlobal.getInstance();
            boolean isTencentEnable = PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1;

            // Advance server time by the time since the URL response: 1,000,000 received at
            // elapsed 50,000 and used at elapsed 53,000 gives 1,003,000.
            currentElapsed = SystemClock.elapsedRealtime();
            serverTimestamp += currentElapsed - timestampElapsed;

            Map playUrlMap = Play.getPlayUrl(url, serverTimestamp, isP2pEnable, isTencentEnable, false);
            String moviePlayUrl = (String) playUrlMap.get("play_url");
            BelrafenLogUtil.i(TAG, "moviePlayUrl:" + moviePlayUrl);
            // playingMovieId and proScreenDuration feed history, logging and projection.
            playingMovieId = movieDetail.movie_id;
            proScreenDuration = movieDetail.movie_duration;

            if (!isProjecting) {
                if (playUrlMap.get("play_type") != null && playUrlMap.get("play_type").equals(PlayType.ALI_PCDN) && PumpkinAppGlobal.P2P_ENABLED == 1) {
                    if (!PumpkinAppGlobal.isAliStart) {
                        PumpkinAppGlobal.getInstance().initPCDN();
                    }
                    String httpPlayUrl = PcdnManager.PCDNAddress("vod", moviePlayUrl);
                    if (httpPlayUrl.contains("http://127.0.0.1")) {
                        PumpkinGlobal.getInstance().aliP2P = 1;
                    } else {
                        PumpkinGlobal.getInstance().aliP2P = 0;
                    }
                    // DRM wraps the final URL through DrmManager.startVideo and plays the URL it
                    // returns.
                    if (isDrm) {
                        drmManager = new DrmManager(this, drmToken, contentId);
                        Log.e(TAG, "drm 之前的播放地址---" + httpPlayUrl);
                        String drmPlayUrl = drmManager.startVideo(httpPlayUrl, null, null, 0);
                        Log.e(TAG, "drm 之后的播放地址---" + drmPlayUrl);
                        startPlayer(drmPlayUrl, movieDetail.movie_name, false);
                    } else {
                        startPlayer(httpPlayUrl, movieDetail.movie_name, false);
                    }
                } else if (playUrlMap.get("play_type") != null && PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1) {
                    // Other play types with the VodController P2P mode: loading starts here, and
                    // PlayUrlTask is posted for 10 s later with the raw URL.
                    if (!PumpkinAppGlobal.isTencentStart) {
                        PumpkinAppGlobal.getInstance().initTencentPCDN();
                    }
                    PumpkinGlobal.getInstance().aliP2P = 0;
                    startTencentP2p(moviePlayUrl);
                    playHandler.postDelayed(new PlayUrlTask(this, moviePlayUrl), 10000L);
                } else {
                    PumpkinGlobal.getInstance().aliP2P = 0;
                    if (isDrm) {
                        drmManager = new DrmManager(this, drmToken, contentId);
                        Log.e(TAG, "drm 之前的播放地址---" + moviePlayUrl);
                        String drmPlayUrl = drmManager.startVideo(moviePlayUrl, null, null, 0);
                        Log.e(TAG, "drm 之后的播放地址---" + drmPlayUrl);
                        startPlayer(drmPlayUrl, movieDetail.movie_name, false);
                    } else {
                        startPlayer(moviePlayUrl, movieDetail.movie_name, false);
                    }
                }
            } else {
                // While projecting, the renderer gets the item through a screen URL request
                // instead.
                exoPlayerView.notifyTeleplayButtonIsShow(false, false);
                playHandler.sendEmptyMessage(MSG_REQUEST_SCREEN_URL);
            }
            // Reapply the chosen speed for the new source.
            exoPlayerManager.setSpeed((float) playSpeed);
            if (playSpeed == 1.0) {
                choiceSpeedText.setText(R.string.choice_teleplay_speed);
            } else {
                choiceSpeedText.setText("" + playSpeed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops any earlier VodController session, installs SecurityUrlGenerator and loads the URL at
     * "UHD"; VideoLoadedListener receives the outcome, and errors are only printed.
     */
    private void startTencentP2p(String url) {
        try {
            VodController.getInstance().unload();
            VodController.getInstance().setUrlGenerator(new SecurityUrlGenerator(this));
            VodController.getInstance().load(url, "UHD", new VideoLoadedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideSystemUi(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            view.setSystemUiVisibility(5894);
        }
    }

    // Picks the play url of the chosen sharpness, the default one, or the first one
    private void applyMovieUrls(MovieUrlResult.MovieUrlEntity entity) {
        if (entity != null && entity.movie_url_list != null && entity.movie_url_list.size() > 0) {
            // First pass: with a saved sharpness only an exact media_resolution match is taken;
            // without one, the entry flagged default_rate 1 is taken.
            playUrl = null;
            for (MovieUrlResult.MovieChipRateEntity rateEntity : entity.movie_url_list) {
                if (defaultRate != null && !"".equals(defaultRate)) {
                    if (defaultRate.equals(rateEntity.media_resolution)) {
                        defaultRate = rateEntity.media_resolution;
                        playUrl = rateEntity.media_url;
                        playRate = rateEntity.media_name;
                        contentId = rateEntity.content_id;
                    }
                    continue;
                }
                if (rateEntity.default_rate == 1) {
                    defaultRate = rateEntity.media_resolution;
                    playUrl = rateEntity.media_url;
                    playRate = rateEntity.media_name;
                    contentId = rateEntity.content_id;
                }
            }
            // Second pass when the saved sharpness is not offered: fall back to the
            // default-flagged entry.
            if (playUrl == null || "".equals(playUrl)) {
                for (MovieUrlResult.MovieChipRateEntity rateEntity : entity.movie_url_list) {
                    if (rateEntity.default_rate == 1) {
                        defaultRate = rateEntity.media_resolution;
                        playUrl = rateEntity.media_url;
                        playRate = rateEntity.media_name;
                        contentId = rateEntity.content_id;
                    }
                }
            }
            // Last resort is the first entry. Example: saved "1080" with entries 720 (default) and
            // 480 picks 720; with no default flag, the first entry wins.
            if (playUrl == null || "".equals(playUrl)) {
                defaultRate = entity.movie_url_list.get(0).media_resolution;
                playUrl = entity.movie_url_list.get(0).media_url;
                playRate = entity.movie_url_list.get(0).media_name;
                contentId = entity.movie_url_list.get(0).content_id;
            }
            // The rate button shows the chosen name for network play only.
            if (entity.movie_url_list != null && entity.movie_url_list.size() > 0 && !isCachePlay) {
                choiceRateText.setVisibility(View.VISIBLE);
                choiceRateText.setText(playRate);
            } else {
                choiceRateText.setVisibility(View.GONE);
            }
            Log.e(TAG, "当前码率-----mPlayUrl-----" + playUrl + "---mPlayRate---" + playRate + "----mDefaultRate---" + defaultRate);
            // DRM first needs a play token for drmMovieId at the chosen sharpness; otherwise
            // movies and episodes start now. Cached play stops here.
            if (isDrm) {
                requestPlayToken(drmMovieId, defaultRate);
            } else if (!isCachePlay) {
                if (movieType == 1) {
                    choiceEpisodeText.setVisibility(View.GONE);
                    playMovieUrl(playUrl);
                } else {
                    choiceEpisodeText.setVisibility(View.VISIBLE);
                    playTeleplayUrl(movieDetail, playUrl);
                }
            }
            BelrafenLogUtil.d(TAG, "setVideoRate----->mDefaultRate:" + defaultRate + ";mPlayRate:" + playRate);
            return;
        }
        // No URLs: a toast unless the server sent error 99999, and the page closes.
        if (!errorCodeReceived) {
            ToastUtils.showToast(activity, R.string.video_detail_search_no_result);
        }
        finish();
    }

    /**
     * Teleplay counterpart of playMovieUrl: builds the episode title, resolves the URL with server
     * time, takes the resume position from history, and counts consecutive starts for the continue
     * prompt.
     */
    private void playTeleplayUrl(MovieDetailEntity entity, String url) {
        playSourceUrl = url;
        try {
            // The title joins the movie, season and episode names, leaving out the season when
            // movie_season_is_show is 0.
            String fullName = entity.movie_name + currentSeason.movie_name + currentSeason.movie_series_list.get(teleplayNumber).movie_number_str;
            String videoName = entity.movie_season_is_show == 0
                    ? entity.movie_name + currentSeason.movie_series_list.get(teleplayNumber).movie_number_str : fullName;
            nextButton.setVisibility(View.VISIBLE);
            if (teleplayNumber == currentSeason.movie_series_list.size() - 1) {
                nextButton.setVisibility(View.GONE);
            }
            PumpkinAppGlobal.getInstance();
            boolean isP2pEnable = PumpkinAppGlobal.P2P_ENABLED == 1;
            PumpkinAppGlobal.getInstance();
            boolean isTencentEnable = PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1;

            currentElapsed = SystemClock.elapsedRealtime();
            serverTimestamp += currentElapsed - timestampElapsed;

            Map playUrlMap = Play.getPlayUrl(url, serverTimestamp, isP2pEnable, isTencentEnable, false);
            String moviePlayUrl = (String) playUrlMap.get("play_url");
            // The episode's own id drives the history lookup, reports and projection.
            playingMovieId = currentSeason.movie_series_list.get(teleplayNumber).movie_id;
            proScreenDuration = currentSeason.movie_series_list.get(teleplayNumber).movie_duration;
            // The resume position comes from history unless skipHistoryPosition was set for this
            // one call; a stored -1 (finished) restarts from 0.
            if (skipHistoryPosition) {
                skipHistoryPosition = false;
            } else {
                playPosition = PumpkinGlobal.getInstance().mHistoryMovieOperator.getTeleplayPlayLength(playingMovieId);
            }
            if (playPosition == -1L) {
                playPosition = 0L;
            }

            if (!isProjecting) {
                // Counts toward the continue prompt, which notifyOnComplete shows at 2.
                teleplayTimingCloseTime++;
                if (playUrlMap.get("play_type") != null && playUrlMap.get("play_type").equals(PlayType.ALI_PCDN) && PumpkinAppGlobal.P2P_ENABLED == 1) {
                    if (!PumpkinAppGlobal.isAliStart) {
                        PumpkinAppGlobal.getInstance().initPCDN();
                    }
                    String httpPlayUrl = PcdnManager.PCDNAddress("vod", moviePlayUrl);
                    if (httpPlayUrl.contains("http://127.0.0.1")) {
                        PumpkinGlobal.getInstance().aliP2P = 1;
                    } else {
                        PumpkinGlobal.getInstance().aliP2P = 0;
                    }
                    if (isDrm) {
                        drmManager = new DrmManager(this, drmToken, contentId);
                        Log.e(TAG, "drm 之前的播放地址---" + httpPlayUrl);
                        String drmPlayUrl = drmManager.startVideo(httpPlayUrl, null, null, 0);
                        Log.e(TAG, "drm 之后的播放地址---" + drmPlayUrl);
                        startPlayer(drmPlayUrl, videoName, false);
                    } else {
                        startPlayer(httpPlayUrl, videoName, false);
                    }
                } else if (playUrlMap.get("play_type") != null && PumpkinAppGlobal.TENCENT_P2P_ENABLED == 1) {
                    if (!PumpkinAppGlobal.isTencentStart) {
                        PumpkinAppGlobal.getInstance().initTencentPCDN();
                    }
                    PumpkinGlobal.getInstance().aliP2P = 0;
                    startTencentP2p(moviePlayUrl);
                    playHandler.postDelayed(new TeleplayPlayUrlTask(this, moviePlayUrl, videoName), 10000L);
                } else {
                    PumpkinGlobal.getInstance().aliP2P = 0;
                    if (isDrm) {
                        drmManager = new DrmManager(this, drmToken, contentId);
                        Log.e(TAG, "drm 之前的播放地址---" + moviePlayUrl);
                        String drmPlayUrl = drmManager.startVideo(moviePlayUrl, null, null, 0);
                        Log.e(TAG, "drm 之后的播放地址---" + drmPlayUrl);
                        startPlayer(drmPlayUrl, videoName, false);
                    } else {
                        startPlayer(moviePlayUrl, videoName, false);
                    }
                }
            } else {
                // While projecting, the projection view shows episode buttons (next hidden on the
                // last episode) and screen URLs are requested.
                exoPlayerView.notifyTeleplayButtonIsShow(true, true);
                if (teleplayNumber == currentSeason.movie_series_list.size() - 1) {
                    exoPlayerView.notifyTeleplayButtonIsShow(true, false);
                }
                playHandler.sendEmptyMessage(MSG_REQUEST_SCREEN_URL);
            }
            exoPlayerManager.setSpeed((float) playSpeed);
            if (playSpeed == 1.0) {
                choiceSpeedText.setText(R.string.choice_teleplay_speed);
            } else {
                choiceSpeedText.setText("" + playSpeed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Playback Start ====================

    final void startPlayer(String url, String movieName, boolean isCache) {
        // Common start: resets the watch-time clock, checks the package-name and app-name hashes,
        // then hands the URL, logger, resume position and client details to the player manager and
        // schedules the periodic report. A hash mismatch shuts the app down as
        // checkSignatureAndInit does.
        playStartTime = System.currentTimeMillis();
        pausedDuration = 0L;
        dismissProgressDialog();

        String packageName = AppUtils.md5ForString(AppUtils.getPackageName(this));
        String appMd5 = AppUtils.md5ForString(AppUtils.getAppName(this));
        if (packageName.equals("863a103ea5686b95da7058e0b649b567") && appMd5.equals("7f43687cf0370c8a6b509cfea1a596e6")) {
            // Prefix the outside category: "7" and "12" become "7|12".
            if (!TextUtils.isEmpty(categoryOutsideId)) {
                categoryId = categoryOutsideId + "|" + categoryId;
            }

            BelrafenLogUtil.d(TAG, "向播放器注入数据开始播放--mPlayUrl----" + url);
            String userIdString = String.valueOf(userId);
            String pClientIp = SPUtils.getInstance().getString("P_CLIENT_IP");

            // Seed movies log the fixed category "-43".
            if (isSeedMovie) {
                exoPlayLogger.setVariable("" + playingMovieId, playSourceUrl, "-43", false, "1");
            } else {
                exoPlayLogger.setVariable("" + playingMovieId, playSourceUrl, categoryId, false, "1");
            }

            // VideoInfo is keyed by movieId, the series id for teleplays, while the logger gets
            // playingMovieId.
            VideoInfo videoInfo = new VideoInfo("" + movieId, movieName, url, isCache);
            exoPlayerManager.addVideoDataAndPreviewImage(videoInfo, exoPlayLogger, playPosition, pClientIp, userIdString);
            // The first report comes after mMQTTSendTime; the handler then reschedules itself.
            playHandler.sendEmptyMessageDelayed(MSG_REPORT_PLAY_RECORD, PumpkinAppGlobal.getInstance().mMQTTSendTime);
        } else {
            VCLogGlobal.getInstance().release(this);
            super.onBackPressed();
            if (DownloadManager.getInstance().isDownloading) {
                DownloadManager.getInstance().cancel(13);
            }
            ToastUtil.cancelToast();
            BaseApplication.StopAllActivity();
            UMShareAPI.get(this).release();
            PumpkinGlobal.getInstance();
            PumpkinGlobal.mMQTT.disConnectMqtt();
            try {
                PumpkinAppGlobal.getInstance();
                if (PumpkinAppGlobal.P2P_ENABLED == 1) {
                    PcdnManager.stop("vod");
                    PcdnManager.exit("vod");
                }
                MobclickAgent.onKillProcess(this);
                PumpkinGlobal.getInstance().setAutoLighting(PumpkinGlobal.getInstance().mIsAutoLighting);
                ExecutorUtils.getPool().awaitTermination(300L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Switches in place to a movie picked from recommendations: resets speed, episode, credits
     * marker and recommendations, sets category "-18", takes the history position, then plays a
     * finished download or requests URLs.
     */
    private void openMovie(MovieDetailEntity data) {
        playSpeed = 1.0;
        movieId = data.movie_id;
        movieDetail = data;
        movieType = data.movie_type;
        teleplayNumber = 0;
        endSubtitlesStartPosition = 0L;
        recommendMovieList = null;
        categoryId = "-18";

        History history = PumpkinGlobal.getInstance().mHistoryMovieOperator.getHistory(movieId);
        if (history != null) {
            playPosition = history.play_length;
        }

        // Movies look up download 0; teleplays take the last season with episodes and its episode
        // 1.
        if (data.movie_type == 1) {
            seasonId = 0;
            downloadInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, 0, 0);
        } else {
            if (movieDetail.movie_season_list != null && movieDetail.movie_season_list.size() > 0) {
                for (MovieSeasonEntity ms : movieDetail.movie_season_list) {
                    if (ms.movie_series_list != null && ms.movie_series_list.size() > 0) {
                        currentSeason = ms;
                        seasonId = ms.movie_id;
                    }
                }
            }
            downloadInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, seasonId, 1);
        }

        if (downloadInfo != null) {
            isCachePlay = true;
            playCachedVideo();
        } else {
            // URL requests need isCachePlay to be false; a teleplay also needs a season list and a
            // non-empty currentSeason.
            if (movieType == 1 && !isCachePlay) {
                if (data.drm_status) {
                    isDrm = true;
                    requestDrmUrls(movieId);
                } else {
                    isDrm = false;
                    videoPlayPresenter.getMovieUrlData("app://movie.example/source/movie/player", movieId);
                }
            } else if (movieType == 2 && !isCachePlay
                    && movieDetail.movie_season_list != null && movieDetail.movie_season_list.size() > 0
                    && currentSeason.movie_series_list != null && currentSeason.movie_series_list.size() > 0) {
                if (data.drm_status) {
                    isDrm = true;
                    requestDrmUrls(currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                } else {
                    isDrm = false;
                    videoPlayPresenter.getMovieUrlData("app://movie.example/source/movie/player", currentSeason.movie_series_list.get(teleplayNumber).movie_id);
                }
            }
        }
    }

    /**
     * Sends a go_screen_device command over MQTT to project the current item at its current
     * position onto device, shows the in-progress notice and posts DelayedRunnableQa for 3 s
     * later; replies reach messageArrived.
     */
    private void projectToScreen(DeviceEntity device) {
        try {
            Log.e(TAG, "投屏11111111111111");
            projectionSucceeded = false;

            ProjectionScreenRequest request = new ProjectionScreenRequest();
            DeviceEntity content = new DeviceEntity();
            content.user_id = UserInfoGlobal.getInstance().getUserId();
            content.device_id = device.device_id;
            content.device_name = device.device_name;
            content.movie_id = movieDetail.movie_id;
            // Teleplays add the season id and number, the playing episode id and its 1-based
            // index.
            if (movieDetail.movie_type == 2) {
                content.movie_season_id = currentSeason.movie_id;
                content.movie_season_index = currentSeason.movie_season_now_number;
                content.movie_season_series_id = playingMovieId;
                content.movie_season_series_index = teleplayNumber + 1;
            }
            // The local position in ms is sent as the start point on the renderer.
            long currentPosition = exoPlayerView.getPlayer().getCurrentPosition();
            content.play_length = currentPosition;
            request.content = content;
            request.device_id = UserInfoGlobal.getInstance().getmDeviceId();
            request.msg_type = "go_screen_device";
            request.timestamp = System.currentTimeMillis();

            String projectionCommand = MqttMessageFormat.startTvScreen(
                    String.valueOf(content.user_id),
                    String.valueOf(content.device_id),
                    String.valueOf(content.device_name),
                    String.valueOf(content.movie_id),
                    String.valueOf(content.movie_season_id),
                    String.valueOf(content.movie_season_index),
                    String.valueOf(content.movie_season_series_id),
                    String.valueOf(content.movie_season_series_index),
                    String.valueOf(currentPosition),
                    com.belrafen.vcinemalibrary.utils.AppUtil.getVersion(this));

            PumpkinGlobal.mMQTT.sendMqttMessage(projectionCommand, MQTT.message_type.SCREEN, mReceiveListener);
            playHandler.sendEmptyMessage(MSG_PROJECTIONING);
            playHandler.postDelayed(new DelayedRunnableQa(this), 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the current item to local history and, online, reports it; offline teleplays keep the
     * position in the PlayLength preferences. flag true saves the item as finished.
     */
    private void saveHistory(boolean flag) {
        // Skipped until the logger has seen the movie start or end.
        if (exoPlayLogger.mMovieStarted || exoPlayLogger.mMoviePlayEnd) {
            History history = new History();
            history.user_id = userId;
            history.movie_id = movieId;
            if (movieType == 2 && currentSeason != null) {
                history.movie_season_index = currentSeason.movie_season_now_number;
                history.movie_season_id = currentSeason.movie_id;
                history.movie_season_series_id = playingMovieId;
                history.movie_season_series_index = teleplayNumber + 1;
                history.movie_total_number = currentSeason.movie_total_number;
                history.movie_update_number = currentSeason.movie_update_number;
                history.movie_season_index_str = currentSeason.movie_name;

                if (currentSeason.movie_series_list != null && teleplayNumber < currentSeason.movie_series_list.size()) {
                    if (currentSeason.movie_series_list.get(teleplayNumber) != null) {
                        history.movie_season_series_index_str = currentSeason.movie_series_list.get(teleplayNumber).movie_number_str;
                    }
                }
            }
            // Name and image come from detail, or from the download record when detail is missing.
            if (movieDetail != null) {
                history.movie_name = movieDetail.movie_name;
                history.movie_image_url = movieDetail.movie_image_url;
                history.movie_type = movieDetail.movie_type;
                history.movie_country = movieDetail.movie_country;
                history.movie_year = movieDetail.movie_year;
            } else {
                VideoDownloadInfo videoDownloadInfo;
                if (seasonId == 0) {
                    videoDownloadInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, seasonId, 0);
                } else {
                    videoDownloadInfo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, seasonId, teleplayNumber + 1);
                }
                if (videoDownloadInfo != null) {
                    history.movie_name = videoDownloadInfo.name;
                    history.movie_image_url = videoDownloadInfo.movieImageUrl;
                    history.movie_type = videoDownloadInfo.is_type;
                    history.movie_country = videoDownloadInfo.area;
                    history.movie_year = videoDownloadInfo.year;
                }
            }
            history.movie_duration = proScreenDuration;
            history.play_time = "" + System.currentTimeMillis();
            long currentPosition = exoPlayerView.getPlayer().getCurrentPosition();
            long forReport = -1L;

            // Finished: play_length is -1, and mMovieStarted is cleared so a later save is skipped
            // unless the logger recorded the end.
            if (flag) {
                history.play_length = -1L;
                exoPlayLogger.mMovieStarted = false;
            } else {
                history.play_length = currentPosition;
                // Within the last second counts as watched to the end
                if (proScreenDuration > 0L && proScreenDuration * 1000L - currentPosition <= 1000L) {
                    history.play_length = -1L;
                } else {
                    forReport = currentPosition;
                }
            }

            // isNeedUpload records whether the network was up at save time.
            if (NetworkUtil.isNetworkValidate(activity)) {
                history.isNeedUpload = 1;
            } else {
                history.isNeedUpload = 0;
            }
            PumpkinGlobal.getInstance().mHistoryMovieOperator.saveOrUpdateHistoryInfo(history);

            // A forReport of -1 divides to 0 seconds in reportPlayRecord, so finished items send
            // no MQTT report from here.
            if (NetworkUtil.isNetworkValidate(activity)) {
                reportPlayRecord(forReport);
            } else {
                if (movieType == 2) {
                    SharedPreferences.Editor editor = playLengthPrefs.edit();
                    editor.putLong("play_position", history.play_length);
                    editor.putInt("tele_number", teleplayNumber);
                    editor.commit();
                }
            }
        }
    }

    /**
     * Builds a play_record for the current movie or episode and sends it over MQTT; teleplays also
     * store the position in the PlayLength preferences. Errors, missing detail included, are
     * printed and dropped.
     */
    private void reportPlayRecord(long position) {
        try {
            if (movieDetail.movie_id != 0) {
                UserHistoryEntity historyEntity = new UserHistoryEntity();
                UserHistory history = new UserHistory();
                history.movie_id = String.valueOf(movieDetail.movie_id);

                if (movieDetail.movie_type == 2) {
                    history.movie_season_id = currentSeason.movie_id;
                    history.movie_season_index = currentSeason.movie_season_now_number;
                    history.movie_season_series_id = currentSeason.movie_series_list.get(teleplayNumber).movie_id;
                    history.movie_season_series_index = teleplayNumber + 1;
                }

                history.user_id = userId;
                history.movie_duration = proScreenDuration;
                history.state = 1;
                history.play_length = "" + position;
                history.movie_url = playUrl;
                history.start_time = "" + System.currentTimeMillis();
                historyEntity.content = history;
                historyEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();
                historyEntity.msg_type = "play_record";

                // Stored before the send checks, so even an unsent report updates the offline
                // resume point.
                if (movieType == 2) {
                    SharedPreferences.Editor editor = playLengthPrefs.edit();
                    editor.putLong("play_position", position);
                    editor.putInt("tele_number", teleplayNumber);
                    editor.commit();
                }

                // Watched time is capped by the time spent on this page minus paused time
                long playLength = System.currentTimeMillis() - playStartTime - pausedDuration;
                if (playLength < position) {
                    position = playLength;
                }
                // Less than one whole second is not sent.
                if (position / 1000L <= 0L) return;
                String watchedSeconds = String.valueOf(position / 1000L);

                String message = MqttMessageFormat.playMovieRecord(
                        String.valueOf(history.user_id),
                        String.valueOf(historyEntity.device_id),
                        String.valueOf(history.movie_id),
                        String.valueOf(history.movie_season_id),
                        String.valueOf(history.movie_season_index),
                        String.valueOf(history.movie_season_series_id),
                        String.valueOf(history.movie_season_series_index),
                        String.valueOf(history.movie_url),
                        String.valueOf(history.start_time),
                        String.valueOf(history.play_length),
                        watchedSeconds,
                        String.valueOf(history.state),
                        com.belrafen.vcinemalibrary.utils.AppUtil.getVersion(this));

                BelrafenLogUtil.i(TAG, "historyMessage:" + message);
                PumpkinGlobal.mMQTT.sendMqttMessage(message, MQTT.message_type.PLAY, mReceiveListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a DRM play token for the id and sharpness; PlayActivityPlayTokenCallback handles
     * the reply.
     */
    private void requestPlayToken(int movieId, String sharpness) {
        Log.e(TAG, "getPlayToken----sharpness----" + sharpness);
        RequestManager.get_play_token("app://movie.example/source/movie/player", "" + movieId, sharpness, new PlayActivityPlayTokenCallback(this));
    }

    /**
     * Keeps the id for the later token request and asks for DRM URLs; PlayActivityMovieUrlCallback
     * receives the id together with the reply.
     */
    private void requestDrmUrls(int movieId) {
        drmMovieId = movieId;
        RequestManager.get_drm_play_urls("app://movie.example/source/movie/player", movieId, new PlayActivityMovieUrlCallback(this, movieId));
    }

    private void isTopActivity(String seriesId) {
        // Requests screen play URLs for the given id, and the result goes to
        // PlayActivityScreenPlayUrlCallback.
        RequestManager.get_screen_play_urls("app://movie.example/source/movie/player", seriesId, new PlayActivityScreenPlayUrlCallback(this));
    }

    /**
     * These view callbacks have no work on this page.
     */
    @Override
    public void getExchangeMsgSuccess(ExchangeMsgResult result) { }

    @Override
    public void getTraillerPlayUrlSuccess(TraillerPlayUrlResult result) { }

    @Override
    public void notifyPlayError() { }

    @Override
    public void onFailed(String errorMsg) { }

    // ==================== PlayHandler ====================

    class PlayHandler extends Handler {
        /**
         * Holds the activity weakly, and messages are dropped once it is gone or finishing. Each
         * case first removes queued copies of its own code, so a burst collapses into the one
         * running now.
         */
        private WeakReference<PlayActivity> activityReference;

        public PlayHandler(PlayActivity context) {
            this.activityReference = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message message) {
            PlayActivity handlerActivity = activityReference.get();
            if (handlerActivity == null || handlerActivity.isFinishing()) return;
            try {
                switch (message.what) {
                    // Renderer playing: record the state, update the button and notice, and resume
                    // seek-bar refresh.
                    case 66660: // PLAY_ACTION
                        playHandler.removeMessages(66660);
                        BelrafenLogUtil.i("DLNAControl", "Execute PLAY_ACTION");
                        mediaPlayerController.setCurrentState(TransportState.PLAYING);
                        DLNAControl.setPlayState(ClingPlayControl.PLAY);
                        exoPlayerView.notifyPlayAndpauseButtonUI(true);
                        exoPlayerView.notifyProjectionScreen(
                                getResources().getString(R.string.projectioning_screen_success_playing), 6);
                        mediaPlayerController.startUpdateSeekBar();
                        break;

                    // Paused and stopped both stop seek-bar refresh and show the play button.
                    case 66661: // PAUSE_ACTION
                        playHandler.removeMessages(66661);
                        BelrafenLogUtil.i("PlaybackCommand", "Execute PAUSE_ACTION");
                        mediaPlayerController.setCurrentState(TransportState.PAUSED_PLAYBACK);
                        DLNAControl.setPlayState(ClingPlayControl.PAUSE);
                        exoPlayerView.notifyPlayAndpauseButtonUI(false);
                        mediaPlayerController.pauseUpdateSeekBar();
                        break;

                    case 66662: // STOP_ACTION
                        playHandler.removeMessages(66662);
                        BelrafenLogUtil.i("PlaybackCommand", "Execute STOP_ACTION");
                        mediaPlayerController.setCurrentState(TransportState.STOPPED);
                        DLNAControl.setPlayState(ClingPlayControl.STOP);
                        exoPlayerView.notifyPlayAndpauseButtonUI(false);
                        mediaPlayerController.pauseUpdateSeekBar();
                        break;

                    case 66663: { // UPDATE_MEDIA_ACTION
                        playHandler.removeMessages(66663);
                        MediaInfo mediaInfo = (MediaInfo) message.obj;
                        break;
                    }

                    // Renderer position. A duration of 00:00:00 means no track length yet, so the
                    // position is requested again at once. Within 3 s of the end the completion
                    // notice shows, as with 3598 of 3600.
                    case 66664: { // UPDATE_POSITION_ACTION
                        playHandler.removeMessages(66664);
                        PositionInfo positionInfo = (PositionInfo) message.obj;
                        if (positionInfo != null) {
                            String relTime = positionInfo.getRelTime();
                            String trackDuration = positionInfo.getTrackDuration();
                            if (trackDuration != null && trackDuration.equals("00:00:00")) {
                                DLNAControl.getPositionInfo(playHandler);
                                BelrafenLogUtil.i("DLNAControl", "trackDuration:" + trackDuration);
                                return;
                            }
                            int elapsedSeconds = (int) positionInfo.getTrackElapsedSeconds();
                            int durationSeconds = (int) positionInfo.getTrackDurationSeconds();
                            exoPlayerView.notifyProjectionScreenProgress(elapsedSeconds, durationSeconds, relTime, trackDuration);
                            if (elapsedSeconds == durationSeconds || durationSeconds - elapsedSeconds < 3) {
                                exoPlayerView.notifyProjectionScreen(
                                        getResources().getString(R.string.projection_screen_complete), 8);
                            }
                            BelrafenLogUtil.i(getTag(), "elapsedSeconds:" + elapsedSeconds);
                            BelrafenLogUtil.i("JJJJ", "durationSeconds:" + durationSeconds);
                            projectionElapsed = elapsedSeconds;
                            if (elapsedSeconds > 0) {
                                projectionStarted = true;
                            }
                            projectionDuration = durationSeconds;
                        }
                        break;
                    }

                    case 66665: // UPDATE_PLAY_STATE_ACTION
                        playHandler.removeMessages(66665);
                        mediaPlayerController.startUpdateSeekBar();
                        break;

                    case 66666: // UPDATE_DEVICE_VOLUME
                        playHandler.removeMessages(66666);
                        ClingManager.getInstance().setmDeviceVolume(message.arg1);
                        break;

                    case 66667: // UPDATE_SET_DEVICE_VOLUME
                        playHandler.removeMessages(66667);
                        ClingManager.getInstance().setmDeviceVolume(message.arg1);
                        DLNAControl.setVolume(message.arg1);
                        break;

                    // Renderer services registered: projection mode begins and play is sent.
                    case 66668: // REGISTER_SERVICE
                        isProjecting = true;
                        playHandler.removeMessages(66668);
                        ClingManager.getInstance().registerAVTransport(handlerActivity);
                        ClingManager.getInstance().registerRenderingControl(handlerActivity);
                        DLNAControl.play(playHandler);
                        break;

                    // Seek after start: while the renderer has not reported progress and a
                    // positive target exists, retry every 3 s; then seek in ms and mark it
                    // playing.
                    case 66669: // SEEK_TO_PLAYLENGTH
                        playHandler.removeMessages(66669);
                        BelrafenLogUtil.i("DLNAControl", "Execute SEEK_TO_PLAYLENGTH");
                        if (!projectionStarted && projectionSeekPosition > 0) {
                            playHandler.sendEmptyMessageDelayed(66669, 3000L);
                            return;
                        }
                        DLNAControl.seek(projectionSeekPosition * 1000, playHandler);
                        exoPlayerView.notifyProjectionScreen(
                                getResources().getString(R.string.projectioning_screen_success_playing), 6);
                        playHandler.sendEmptyMessage(66660);
                        break;

                    case 66670: // PLAY_URL_NULL (projection)
                        playHandler.removeMessages(66670);
                        exoPlayerView.notifyProjectionScreen(
                                getResources().getString(R.string.projectioning_screen_failed), 7);
                        break;

                    case 66671: // REMOVE_ALL
                        isProjecting = false;
                        playHandler.removeMessages(66671);
                        exoPlayerView.notifyHideProjectionScreenView();
                        break;

                    // The URL list is applied only when both detail and URLs are present;
                    // otherwise the page closes.
                    case MSG_SET_VIDEO_RATE:
                        playHandler.removeMessages(MSG_SET_VIDEO_RATE);
                        if (movieDetail != null && movieUrlEntity != null) {
                            applyMovieUrls(movieUrlEntity);
                            break;
                        }
                        if (!errorCodeReceived) {
                            ToastUtils.showToast(activity, R.string.video_detail_search_no_result);
                        }
                        finish();
                        return;

                    // P2P URL ready: played with the episode title for teleplays or the movie name
                    // otherwise.
                    case MSG_TENCENT_PLAY_URL: {
                        playHandler.removeMessages(MSG_TENCENT_PLAY_URL);
                        PumpkinGlobal.getInstance().aliP2P = 1;
                        String tencentP2pPlayUrl = (String) message.obj;
                        BelrafenLogUtil.i(getTag(), "tencentPlayUrl : " + tencentP2pPlayUrl);
                        if (movieDetail.movie_type == 2) {
                            String appendStr = movieDetail.movie_name + currentSeason.movie_name + currentSeason.movie_series_list.get(teleplayNumber).movie_number_str;
                            if (movieDetail.movie_season_is_show == 0) {
                                appendStr = movieDetail.movie_name + currentSeason.movie_series_list.get(teleplayNumber).movie_number_str;
                            }
                            startPlayer(tencentP2pPlayUrl, appendStr, false);
                            break;
                        }
                        startPlayer(tencentP2pPlayUrl, movieDetail.movie_name, false);
                        break;
                    }

                    // Season loaded: after a season change the URL of episode teleplayNumber is
                    // requested, otherwise the open episode dialog is refreshed; either way the
                    // season goes back to the caller as the activity result.
                    case MSG_SEASON_LOADED:
                        playHandler.removeMessages(MSG_SEASON_LOADED);
                        if (dialogSeason != null && dialogSeason.movie_series_list != null && dialogSeason.movie_series_list.size() > 0) {
                            if (isNextSeason) {
                                if (isDrm) {
                                    callRequestDrmUrls(PlayActivity.this, dialogSeason.movie_series_list.get(teleplayNumber).movie_id);
                                } else {
                                    videoPlayPresenter.getMovieUrlData("app://movie.example/source/movie/player", dialogSeason.movie_series_list.get(teleplayNumber).movie_id);
                                }
                            } else {
                                playListDialog.setChoiceIndex(dialogSeason.movie_season_now_number, teleplayNumber);
                                playListDialog.setSeriesAdapterData(dialogSeason.movie_series_list, currentSeason.movie_season_now_number);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DETAIL_SEASON_SERISE_DATAS", dialogSeason);
                            bundle.putInt("CURRENT_PLAY_SEASON_NUMBER", dialogSeason.movie_season_now_number);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                        }
                        break;

                    // Opens a fresh devices dialog and sends the device-list request.
                    case MSG_SHOW_DEVICES_DIALOG:
                        playHandler.removeMessages(MSG_SHOW_DEVICES_DIALOG);
                        AppUtil.hideBottomUiMenu((ViewGroup) exoPlayerView.getParent());
                        devicesDialog = new ProScreenDevicesDialog(handlerActivity);
                        devicesDialog.show();
                        devicesDialog.setClicklistener(devicesClickListener);
                        requestScreenDevices();
                        break;

                    // Screen URL request for the playing item, with the projection elapsed time
                    // reset.
                    case MSG_REQUEST_SCREEN_URL:
                        playHandler.removeMessages(MSG_REQUEST_SCREEN_URL);
                        projectionElapsed = 0;
                        callRequestScreenPlayUrls(PlayActivity.this, "" + playingMovieId);
                        break;

                    // Fills the devices dialog with the reply passed on by messageArrived.
                    case MSG_DEVICES_RESULT: {
                        playHandler.removeMessages(MSG_DEVICES_RESULT);
                        DevicesResult devicesResult = (DevicesResult) message.obj;
                        devicesDialog.setServiceData(devicesResult.content);
                        break;
                    }

                    case MSG_PROJECTION_SUCCESS:
                        playHandler.removeMessages(MSG_PROJECTION_SUCCESS);
                        exoPlayerView.notifyProjectionScreen(handlerActivity.getResources()
                                .getString(R.string.projection_screen_success), 2);
                        break;

                    case MSG_PROJECTIONING:
                        playHandler.removeMessages(MSG_PROJECTIONING);
                        exoPlayerView.notifyProjectionScreen(handlerActivity.getResources()
                                .getString(R.string.projectioning_screen_reminder), 1);
                        break;

                    case MSG_PROJECTION_FAILED:
                        playHandler.removeMessages(MSG_PROJECTION_FAILED);
                        exoPlayerView.notifyProjectionScreen(handlerActivity.getResources()
                                .getString(R.string.projection_screen_failed), 3);
                        break;

                    case MSG_REQUEST_RECOMMEND:
                        playHandler.removeMessages(MSG_REQUEST_RECOMMEND);
                        recommendRequested = true;
                        videoPlayPresenter.getRecommendMovieData("app://movie.example/source/movie/player", movieId);
                        break;

                    // One dialog at a time; it shows the first recommendation and marks the dialog
                    // as opened.
                    case MSG_SHOW_RECOMMEND:
                        playHandler.removeMessages(MSG_SHOW_RECOMMEND);
                        if (recommendDialog != null && recommendDialog.isShowing()) {
                            return;
                        }
                        BelrafenLogUtil.i(getTag(), "isOpenRecommendDialog:" + isOpenRecommendDialog);
                        isOpenRecommendDialog = true;
                        recommendDialog = new RecommendDialog(PlayActivity.this, recommendMovieList.content.get(0));
                        recommendDialog.setClicklistener(recommendMovieListener);
                        recommendDialog.show();
                        break;

                    // Repeating report: rescheduled first, so it keeps running until onDestroy
                    // clears the queue; it sends only when the position is non-zero and has
                    // changed.
                    case MSG_REPORT_PLAY_RECORD:
                        playHandler.removeMessages(MSG_REPORT_PLAY_RECORD);
                        playHandler.sendEmptyMessageDelayed(MSG_REPORT_PLAY_RECORD, PumpkinAppGlobal.getInstance().mMQTTSendTime);
                        if (exoPlayerView.getPlayer() != null && exoPlayerView.getPlayer().getCurrentPosition() != 0L) {
                            currentPlayPosition = exoPlayerView.getPlayer().getCurrentPosition();
                            if (lastReportPosition != currentPlayPosition) {
                                lastReportPosition = currentPlayPosition;
                                reportPlayRecord(currentPlayPosition);
                            }
                            break;
                        }
                        return;

                    case MSG_DISMISS_RATE_DIALOG:
                        playHandler.removeMessages(MSG_DISMISS_RATE_DIALOG);
                        rateDialog.dismiss();
                        break;

                    // Sends proPlayUrl to the renderer with title and duration, shows the rate and
                    // sets episode buttons for teleplays; an empty URL reports failure through
                    // PLAY_URL_NULL.
                    case MSG_PLAY_ON_SCREEN: {
                        playHandler.removeMessages(MSG_PLAY_ON_SCREEN);
                        String screenUrl = proPlayUrl;
                        Log.e(getTag(), "投屏222222222222222-----proPlayUrl------" + screenUrl);
                        if (screenUrl != null && !"".equals(screenUrl)) {
                            projectionStarted = false;
                            DLNAControl.playNewItem(screenUrl, "" + playingMovieId, movieDetail.movie_name, "" + proScreenDuration, playHandler);
                            exoPlayerView.notifyProjectionScreenRate(playRate);
                            if (movieDetail.movie_type == 2) {
                                exoPlayerView.notifyTeleplayButtonIsShow(true, true);
                                if (teleplayNumber == currentSeason.movie_series_list.size() - 1) {
                                    exoPlayerView.notifyTeleplayButtonIsShow(true, false);
                                }
                                break;
                            }
                            exoPlayerView.notifyTeleplayButtonIsShow(false, false);
                            break;
                        }
                        playHandler.sendEmptyMessage(66670);
                        return;
                    }

                    case MSG_DISMISS_SPEED_DIALOG:
                        playHandler.removeMessages(MSG_DISMISS_SPEED_DIALOG);
                        playSpeedDialog.dismiss();
                        break;

                    // Hold lasted a second: the same checks as at touch-down run again, then 2.0x
                    // starts with the tip visible.
                    case MSG_SPEED_PLAY: {
                        playHandler.removeMessages(MSG_SPEED_PLAY);
                        boolean playWhenReady = exoPlayerView.getPlayer().getPlayWhenReady();
                        String playbackState = ExoPlayerUtils.getStateString(exoPlayerView.getPlayer().getPlaybackState());
                        if (playWhenReady && playbackState.equals("R")
                                && !exoPlayerView.getIsShowLightView()
                                && !exoPlayerView.getIsSeek()
                                && !exoPlayerView.getIsPanelSeek() && !isFindJumpPlay
                                && !speedPlayLocked
                                && SPUtils.getInstance().getBoolean("SPEED_PLAY_STATUS")) {
                            isSpeedPlaying = true;
                            exoPlayerManager.setSpeed(2.0F);
                            choiceSpeedText.setText("2.0");
                            speedPlayingTip.setVisibility(View.VISIBLE);
                        }
                        break;
                    }

                    case MSG_DISMISS_PLAY_LIST:
                        playHandler.removeMessages(MSG_DISMISS_PLAY_LIST);
                        playListDialog.dismiss();
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // ==================== DLNA Broadcast Receiver ====================

    private class DlnaReceiver extends BroadcastReceiver {
        /**
         * Maps DLNA service broadcasts to handler codes: playing, paused and stopped to the
         * transport states, change_device to position and volume queries, and set_volume to
         * UPDATE_SET_DEVICE_VOLUME with the level in arg1.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zane.androidupnpdemo.action.playing".equals(intent.getAction())) {
                playHandler.sendEmptyMessage(66660);
            } else if ("com.zane.androidupnpdemo.action.paused_playback".equals(intent.getAction())) {
                playHandler.sendEmptyMessage(66661);
            } else if ("com.zane.androidupnpdemo.action.stopped".equals(intent.getAction())) {
                playHandler.sendEmptyMessage(66662);
            } else if ("com.zane.androidupnpdemo.action.change_device".equals(intent.getAction())) {
                DLNAControl.getPositionInfo(playHandler);
                DLNAControl.getVolume(playHandler);
            } else if ("com.zane.androidupnpdemo.action.set_volume".equals(intent.getAction())) {
                Message.obtain(playHandler, 66667, intent.getIntExtra("currentVolume", 0), 0).sendToTarget();
            } else {
                "com.zane.androidupnpdemo.action.update_last_change".equals(intent.getAction());
            }
        }
    }
}
