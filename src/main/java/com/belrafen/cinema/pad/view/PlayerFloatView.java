/*
 * Plays a movie or series episode inside a small floating view on the shared SinglePlayer, and
 * records how far the viewer got. Callers store state with initValue; then initSinglePlayer
 * attaches the player, registers a PlayerFloatCover as a receiver and starts a repeating handler
 * that sends progress records over MQTT. URL, season, DRM-token and subtitle requests go through
 * RequestManager with callbacks built around this view, and a chosen URL flows through
 * selectPlayUrl and playFromUrl into the shared data source. stop() saves history and logs a pause
 * before releasing the player, and saveWatchHistory and reportPlayRecord share the position,
 * duration and episode fields.
 */
package com.belrafen.cinema.pad.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.tortetec.exoplayer.utils.AppUtil;
import cn.tortetec.exoplayer.utils.ToastUtils;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.cache.Play;
import cn.belrafen.terminal.cache.PlayType;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.edge.pcdn.PcdnManager;
import com.belrafen.base.player.subtitles.SubtitlesSignView;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.history.History;
import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.entity.history.UserHistoryEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieDetailEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieSeasonEntity;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.moviedownload.entity.VideoDownloadInfo;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.player.DataSourcePad;
import com.belrafen.cinema.pad.player.cover.PlayerFloatCover;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.service.DrmManager;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayerEventListener;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SDCardHelper;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

import java.io.File;
import java.util.List;
import java.util.Map;

public class PlayerFloatView extends RelativeLayout {
    /**
     * Tags the progress-report message so the handler can recognise it and remove only its own
     * pending tick.
     */
    private static final int PROGRESS_MESSAGE_WHAT = 90011;

    /**
     * Key under which floatCover is added as a receiver in initSinglePlayer and removed in stop;
     * both calls must use the same string.
     */
    private String floatType = "float_type";
    MovieUrlResult.MovieUrlEntity movieUrlEntity;
    MovieDetailEntity movieDetail;
    MovieSeasonEntity seasonEntity;
    MovieSeasonEntity seasonDetail;
    private int seriesId;
    ProgressBar loadingView;
    private RelativeLayout playerContainer;
    private String viewSource;
    int teleplayNumber;
    String mediaUrl;
    String playUrl;
    private String contentId;
    private long openTime;
    private long startOffset;
    private String mediaResolution;
    private String srtFilePath;
    Context context;
    private View rootView;
    SinglePlayer singlePlayer;
    DataSourcePad dataSource;
    int startPosition;
    int movieId;
    private int userId;
    int movieType;
    PlayerFloatCover.PlayFloatListener playFloatListener;
    /**
     * floatListener is the one handed to the cover; playFloatListener is the outside listener set
     * through setPlayFloatListener, which is told to close on an empty URL result and on
     * completion.
     */
    PlayerFloatCover.PlayFloatListener floatListener = new FloatCoverListener(this);
    PlayerFloatCover floatCover;
    private long movieDuration;
    SinglePlayerEventListener playerEventListener = new FloatPlayerEventListener(this);
    int sourceType;
    private PlaybackProgressHandler progressHandler;
    /**
     * Running total, in elapsed-realtime milliseconds, passed to Play.getPlayUrl; each playFromUrl
     * call adds the time since playStartElapsed.
     */
    long accumulatedPlayTime = 0L;
    private long currentElapsedTime = 0L;
    long playStartElapsed = 0L;
    private long lastReportedPosition = 0L; // 防重复上报
    /**
     * Last player position in milliseconds read by the progress handler; it starts at the
     * requested start position.
     */
    long currentPosition = 0;
    String drmKeyId;
    /**
     * Chooses the token request in selectPlayUrl and the DrmManager wrapping in playFromUrl;
     * drmKeyId is what DrmManager receives there.
     */
    boolean useDrm;
    /**
     * Set by loadDrmPlayUrls and reused by selectPlayUrl as the id for the play-token request.
     */
    private int drmPlayId;
    int mediaType;
    int playMode;

    public PlayerFloatView(Context context) {
        super(context);
        initViews(context);
    }

    public PlayerFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PlayerFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates with a null root and attachToRoot false, so the view stays empty until
     * initSinglePlayer adds rootView, while the container and loading view references are usable
     * right after construction.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.player_float_view, null, false);
        playerContainer = rootView.findViewById(R.id.play_float_player_view);
        loadingView = rootView.findViewById(R.id.loading_view);
    }

    /**
     * Only stores values; nothing is requested or played here. It must run before
     * initSinglePlayer, which reads srtFilePath and viewSource, and before stop or
     * saveWatchHistory, which read the ids, the duration in seconds and the zero-based episode
     * index. The seasonDetail argument is kept as seasonEntity.
     */
    public void initValue(int movieType, int movieId, long movieDuration, String PlayUrl, MovieDetailEntity
            movieDetail, MovieSeasonEntity seasonDetail, int seriesId, int teleplayNumber, int userId,
                          int sourceType, int mPosition, long openTime, long startOffset, String srtFilePath,
                          int mediaType, int playMode, boolean useDrm, String mediaResolution, String
                                  viewSource) {
        this.movieType = movieType;
        this.movieId = movieId;
        this.movieDuration = movieDuration;
        this.playUrl = PlayUrl;
        this.movieDetail = movieDetail;
        this.seasonEntity = seasonDetail;
        this.seriesId = seriesId;
        this.teleplayNumber = teleplayNumber;
        this.userId = userId;
        this.sourceType = sourceType;
        this.startPosition = mPosition;
        this.openTime = openTime;
        this.startOffset = startOffset;
        this.srtFilePath = srtFilePath;
        this.mediaType = mediaType;
        this.playMode = playMode;
        this.useDrm = useDrm;
        this.mediaResolution = mediaResolution;
        this.viewSource = viewSource;
    }

    /**
     * Points the player at a subtitle file for each matching entry: with no type chosen in
     * SubtitlePopupWindow, entries whose default status is 1; otherwise entries whose type equals
     * the chosen one. The file is the URL's last path segment under the external files directory,
     * so "a/b/en.srt?v=2" ends as "en.srt" there. Every match calls setSubtitleFile, so the last
     * match in the list wins, and nothing is set while isCloseSubtitle is true.
     */
    public void onDefaultSubTitleLoadSuccess(List<MovieUrlResult.SubtitleUrlListDTO> subtitleUrlList) {
        int defaultState;

        String internalPath = context.getExternalFilesDir(null) + File.separator;
        for (MovieUrlResult.SubtitleUrlListDTO subtitleUrlList1 : subtitleUrlList) {
            if (TextUtils.isEmpty(SubtitlePopupWindow.subtitleType)) {
                defaultState = subtitleUrlList1.getDefaultStatus();
                if (defaultState == 1) {
                    String[] temp = subtitleUrlList1.getSubtitleUrl().split("/");
                    if (!SubtitlePopupWindow.isCloseSubtitle) {
                        setSubtitleFile(internalPath, temp[temp.length - 1]);
                    }
                }
            } else {
                if (SubtitlePopupWindow.subtitleType.equals(subtitleUrlList1.getSubtitleType())) {
                    //准备获取到的字幕类型相同
                    String[] temp = subtitleUrlList1.getSubtitleUrl().split("/");
                    if (!SubtitlePopupWindow.isCloseSubtitle) {
                        setSubtitleFile(internalPath, temp[temp.length - 1]);
                    }
                }
            }
        }
    }

    /**
     * 播放器暂停
     */
    public void pauseVideo() {
        // Does nothing unless a player exists and is playing, so the cover's pause state changes
        // only when playback really paused.
        if (this.singlePlayer != null) {
            if (this.singlePlayer.isPlaying()) {
                this.singlePlayer.pause();
                if (floatCover != null) {
                    floatCover.setPause(true);
                }
            }
        }
    }

    public void setPlayFloatListener(PlayerFloatCover.PlayFloatListener playFloatListener) {
        this.playFloatListener = playFloatListener;
    }

    /**
     * Order matters: reportPause reads the player position, so it runs before releasePointer.
     * Removing the floatType receiver detaches the cover from the shared player, and clearing the
     * handler last stops further progress reports. progressHandler is created in initSinglePlayer,
     * so stop expects that method to have run.
     */
    public void stop() {
        reportPause();
        if (floatCover != null) {
            floatCover.onDestroy();
        }
        if (singlePlayer != null) {
            singlePlayer.removeReceiver(floatType, false);
            singlePlayer.pause();
            singlePlayer.releasePointer();
        }
        progressHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Applies a subtitle only when its file is already saved under the last URL segment without
     * its query; otherwise nothing changes.
     */
    final void setSubTitle(MovieUrlResult.SubtitleUrlListDTO subtitle) {
        String internalPath = context.getExternalFilesDir(null) + File.separator;
        String[] temp = subtitle.getSubtitleUrl().split("/");
        String mSubtitleSavePath = internalPath + temp[temp.length - 1].split("\\?")[0];
        if (SDCardHelper.isFileExist(mSubtitleSavePath)) {
            setSubtitleFile(internalPath, temp[temp.length - 1]);
        }
    }

    /**
     * Asynchronous; the result goes to a MovieUrlCallback built with this view.
     */
    final void loadMediaPlayUrl(String movieId, int moviePlayMode) {
        RequestManager.get_media_play_url(movieId, moviePlayMode, new MovieUrlCallback(this));
    }

    /**
     * Logs completion with the final position and duration before asking the outside listener to
     * close the float.
     */
    final void onPlayFinished() {
        PlayerActionLoggerNewPlayer.getInstance().onComplete(0, 0, singlePlayer.getCurrentPosition(), singlePlayer.getDuration());
        if (playFloatListener != null) {
            playFloatListener.clickClose();
        }
    }

    public SinglePlayer getSinglePlayer() {
        return singlePlayer;
    }

    /**
     * Requests the subtitle URL for one language; SubtitleCallback receives both this view and
     * that language.
     */
    public void getSubTitle(String movieId, String subtitleLanguge) {
        RequestManager.get_subtitle_url(subtitleLanguge, movieId, new SubtitleCallback(this,
                subtitleLanguge));
    }

    private void reportPause() {
        // The position is in seconds here, so movieDuration is in seconds. A position past the
        // duration saves no history at all; an exact match saves it as finished.
        long position = singlePlayer.getCurrentPosition() / 1000;
        if (position < movieDuration) {
            saveWatchHistory(false);
        } else if (position == movieDuration) {
            saveWatchHistory(true);
        }
        // The pause is logged on every call, whichever history branch ran, with the raw
        // millisecond position and duration.
        PlayerActionLoggerNewPlayer.getInstance().onPause(false, 0, 0, singlePlayer.getCurrentPosition(), singlePlayer.getDuration());
    }

    void loadMovieSeason(String movieId, int moviePlayMode) {
        RequestManager.get_movie_season(movieId, moviePlayMode, new SeasonResultCallback(this));
    }

    public MovieSeasonEntity getmSeasonEntity() {
        return seasonEntity;
    }

    public int getmTeleplayNumber() {
        return teleplayNumber;
    }

    /**
     * Picks one rate entry from the URL result and starts playback. An empty or missing list shows
     * a toast and asks the listener to close. Selection falls back in three passes: the entry
     * matching mediaResolution, else the entry with default_rate 1, else the first entry. For
     * example, with [720p default, 1080p] and mediaResolution "1080p" the 1080p URL is used; with
     * "4K" the default 720p is used instead.
     */
    void selectPlayUrl(MovieUrlResult.MovieUrlEntity urlEntity, boolean play) {
        if (urlEntity != null) {
            // Set before the list check, so the HDR flag follows this result even when playback is
            // abandoned.
            PumpkinAppGlobal.getInstance().isHaveHdr = urlEntity.deluxe_ready;
        }
        if (urlEntity == null || urlEntity.movie_url_list == null || urlEntity.movie_url_list.size() <= 0) {
            ToastUtils.showToast(context, R.string.video_detail_search_no_result);
            if (playFloatListener != null) {
                playFloatListener.clickClose();
            }
            return;
        }

        //清晰度切换
        mediaUrl = null;
        // There is no break: when several entries match, the last one in the list wins.
        for (MovieUrlResult.MovieChipRateEntity rate : urlEntity.movie_url_list) {
            if (mediaResolution != null && !"".equals(mediaResolution)) {
                if (mediaResolution.equals(rate.media_resolution)) {
                    mediaResolution = rate.media_resolution;
                    mediaUrl = rate.media_url;
                    contentId = rate.content_id;
                }
            } else {
                if (rate.default_rate == 1) {
                    mediaResolution = rate.media_resolution;
                    mediaUrl = rate.media_url;
                    contentId = rate.content_id;
                }
            }
        }
        if (mediaUrl == null || "".equals(mediaUrl)) {
            for (MovieUrlResult.MovieChipRateEntity rate : urlEntity.movie_url_list) {
                if (rate.default_rate == 1) {
                    mediaResolution = rate.media_resolution;
                    mediaUrl = rate.media_url;
                    contentId = rate.content_id;
                }
            }
        }
        if (mediaUrl == null || "".equals(mediaUrl)) {
            mediaResolution = urlEntity.movie_url_list.get(0).media_resolution;
            mediaUrl = urlEntity.movie_url_list.get(0).media_url;
            contentId = urlEntity.movie_url_list.get(0).content_id;
        }
        // Keeps the data source's default URL in step with the chosen rate; dataSource is null
        // until initSinglePlayer runs.
        if (dataSource != null) {
            dataSource.setDefaultPlayUrl(mediaUrl);
        }
        // With DRM, playback waits on a token request for drmPlayId and the chosen resolution
        // instead of playing the URL now.
        if (useDrm) {
            requestPlayToken(drmPlayId,mediaResolution,play);
        } else {
            playFromUrl(mediaUrl);
        }
    }

    /**
     * Turns a media URL into a playable address through Play.getPlayUrl and plays it on the
     * existing dataSource and singlePlayer. Without the PCDN play type, or with P2P off, the proxy
     * URL from the map is played; otherwise the PCDN service is started if needed and its address
     * is played. With useDrm either address first passes through DrmManager.startVideo. Any
     * exception, such as an episode index outside the list, is printed and this attempt plays
     * nothing.
     */
    void playFromUrl(String mediaUrl) {
        try {
            boolean PCDNEnabled = PumpkinAppGlobal.getInstance().P2P_ENABLED == 1;
            boolean tencentPCDNEnabled = PumpkinAppGlobal.getInstance().TENCENT_P2P_ENABLED == 1;
            currentElapsedTime = SystemClock.elapsedRealtime();
            // For example, playStartElapsed 10,000 and an elapsed realtime of 70,000 add 60,000 ms
            // to accumulatedPlayTime.
            accumulatedPlayTime = accumulatedPlayTime + (currentElapsedTime - playStartElapsed);
            Map map = Play.getPlayUrl(mediaUrl, accumulatedPlayTime, PCDNEnabled, tencentPCDNEnabled, false);
            String proxyUrl = (String) map.get("play_url");
            // teleplayNumber is a zero-based index into movie_series_list, as the +1 in
            // saveWatchHistory shows. Without seasonEntity the values from initValue are kept; an
            // index out of range falls into the catch, and nothing plays.
            if (seasonEntity != null) {
                seriesId = seasonEntity.movie_series_list.get(this.teleplayNumber).movie_id;
                movieDuration = seasonEntity.movie_series_list.get(this.teleplayNumber).movie_duration;
            }
            // Three cases fall back to the plain proxy URL: no play type in the map, a play type
            // other than the PCDN constant, or P2P_ENABLED not equal to 1.
            if (map.get("play_type") == null || !map.get("play_type").equals(PlayType.ALI_PCDN) || PumpkinAppGlobal.P2P_ENABLED != 1) {
                //使用代理播放
                PumpkinGlobal.getInstance().aliP2P = 0;
                if (useDrm) {
                    String playUrl = new DrmManager(context, drmKeyId, contentId).startVideo(proxyUrl, null, null, 0);
                    setToExoPlayerAndPlay(playUrl);
                } else {
                    setToExoPlayerAndPlay(proxyUrl);
                }
                return;
            }
            // isAliStart gates the start-up, so initPCDN runs only while that flag is false.
            if (!PumpkinAppGlobal.isAliStart) {
                PumpkinAppGlobal.getInstance().initPCDN();
            }
            String PCDNAddress = PcdnManager.PCDNAddress("vod", proxyUrl);
            // An address on the local loopback host sets aliP2P to 1 and any other sets it to 0;
            // either way the returned address is what gets played.
            if (PCDNAddress.contains("http://127.0.0.1")) {
                PumpkinGlobal.getInstance().aliP2P = 1;
            } else {
                //使用代理播放
                PumpkinGlobal.getInstance().aliP2P = 0;
            }
            if (useDrm) {
                String playUrl = new DrmManager(context, drmKeyId, contentId).startVideo(PCDNAddress, null, null, 0);
                setToExoPlayerAndPlay(playUrl);
            } else {
                setToExoPlayerAndPlay(PCDNAddress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取drm播放地址
     */
    void loadDrmPlayUrls(int movieId) {
        // Stores the id first so selectPlayUrl can later request a token for the same movie; the
        // URL result goes to PlayMovieUrlCallback.
        this.drmPlayId = movieId;
        RequestManager.get_drm_play_urls("pumpkin://belrafen.cn/source/movie/player", movieId, new PlayMovieUrlCallback(this, movieId));
    }

    /**
     * Builds the data source, attaches the shared SinglePlayer to this view's container, applies a
     * subtitle style when initValue gave an srt path, and starts playback at startPosition. It
     * also creates and schedules the progress handler that stop and the handler loop rely on. Run
     * it once per view: rootView is added here, and Android rejects adding a child that already
     * has a parent.
     */
    public void initSinglePlayer(String mediaUrl, String playUrl, int startPosition, int movieId) {
        this.playUrl = playUrl;
        this.mediaUrl = mediaUrl;
        dataSource = new DataSourcePad();
        // INSTANCE is a single shared player, so attaching it here moves that same player into
        // this view's container.
        singlePlayer = SinglePlayer.INSTANCE;
        singlePlayer.attachContainer(playerContainer);
        if (!TextUtils.isEmpty(srtFilePath)) {
            singlePlayer.setSrtFilePath(srtFilePath);
            SubtitlesSignView.StyleSetter subtitlesStyle = new SubtitlesSignView.StyleSetter();
            subtitlesStyle.setTextSize(AppUtil.sp2px(context, 12));
            subtitlesStyle.setTextColor(getResources().getColor(R.color.color_efefef));
            subtitlesStyle.setTopPadding(AppUtil.dp2px(context, 10));
            subtitlesStyle.setBottomPadding(AppUtil.dp2px(context, 10));
            singlePlayer.setSubtitlesStyle(subtitlesStyle);
        }
        addView(rootView);
        PlayerActionLoggerNewPlayer.getInstance().bindViewSource(viewSource);
        PlayerActionLoggerNewPlayer.getInstance().bindLogType("8");
        // The logger gets the view source, log type and player before play() starts producing
        // events.
        PlayerActionLoggerNewPlayer.getInstance().setSinglePlayer(singlePlayer);
        singlePlayer.addEventListener(playerEventListener);
        floatCover = new PlayerFloatCover(context);
        floatCover.setMovieId(String.valueOf(movieId));
        floatCover.setFloatPlay(true);
        floatCover.setPlayerAction(PlayerActionLoggerNewPlayer.getInstance());
        floatCover.setFullScreenValue(AppUtil.dp2px(context, 280), AppUtil.dp2px(context, 158));
        floatCover.setPlayFloatListener(this.floatListener);
        floatCover.setPlayer(singlePlayer);
        // The receiver key used here is the one stop removes.
        singlePlayer.addReceiver(floatType, floatCover);
        dataSource.setPlayId(movieId);
        dataSource.setDefaultPlayUrl(playUrl);
        dataSource.setData(mediaUrl);
        dataSource.setStartPos(startPosition);
        singlePlayer.play(dataSource, 2);
        //一旦播放开始就启动上报
        currentPosition = startPosition;
        lastReportedPosition = currentPosition;
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread. The first tick waits mMQTTSendTime + 1 ms.
        progressHandler = new PlaybackProgressHandler();
        progressHandler.sendEmptyMessageDelayed(PROGRESS_MESSAGE_WHAT,
                PumpkinAppGlobal.getInstance().mMQTTSendTime + 1);
    }

    /**
     * Reuses the dataSource from initSinglePlayer and replaces only the URL and start position, so
     * that method must have run first.
     */
    private void setToExoPlayerAndPlay(String uri) {
        dataSource.setData(uri);
        dataSource.setStartPos(startPosition);
        singlePlayer.play(dataSource, 2);
    }

    /**
     * Writes a local history row and, when online, also reports it. play_length is the player
     * position in milliseconds, or -1 when isZaoJv is true or the position is within a second of
     * movieDuration, which is in seconds. For example, movieDuration 3600 and position 3,599,500
     * give 3,600,000 − 3,599,500 = 500 ≤ 1000, so -1 is stored. A movieDuration of 0 skips that
     * test.
     */
    void saveWatchHistory(boolean isZaoJv) {
        History history = new History();
        history.user_id = userId;
        history.movie_id = movieId;
        // 2 为剧集类型
        if (movieType == 2) {
            if (seasonEntity != null) {
                //剧集电影
                history.movie_season_index = seasonEntity.movie_season_now_number;
                history.movie_season_id = seasonEntity.movie_id;
                history.movie_season_series_id = seriesId;
                // teleplayNumber is zero-based, so the stored episode number is one-based.
                history.movie_season_series_index = teleplayNumber + 1;
                history.movie_total_number = seasonEntity.movie_total_number;
                history.movie_update_number = seasonEntity.movie_update_number;
                history.movie_season_index_str = seasonEntity.movie_name;
                // The episode label is read only when the index lies inside the list, so an
                // out-of-range teleplayNumber just leaves it unset.
                if (seasonEntity.movie_series_list != null && teleplayNumber < seasonEntity.movie_series_list.size() &&
                        seasonEntity.movie_series_list.get(teleplayNumber) != null) {
                    history.movie_season_series_index_str = seasonEntity.movie_series_list.get(teleplayNumber).movie_number_str;
                }
            }
        }
        if (movieDetail != null) {
            //当movieDetail不为空的时候才会存下名称、封面、类型、产地、年份
            history.movie_name = movieDetail.movie_name;
            history.movie_image_url = movieDetail.movie_image_url;
            history.movie_type = movieDetail.movie_type;
            history.movie_country = movieDetail.movie_country;
            history.movie_year = movieDetail.movie_year;
        } else {
            // Without movieDetail, the name and artwork come from the finished download record:
            // sourceType 0 looks it up with episode 0, other types with the one-based episode
            // number. If no record is found these fields stay unset.
            VideoDownloadInfo orderVideo;
            if (sourceType == 0) {
                orderVideo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, sourceType, 0);
            } else {
                orderVideo = PumpkinGlobal.getInstance().mloadOperator.getFinishTaskVideo(movieId, sourceType, teleplayNumber + 1);
            }
            if (orderVideo != null) {
                history.movie_name = orderVideo.name;
                history.movie_image_url = orderVideo.movieImageUrl;
                history.movie_type = orderVideo.is_type;
                history.movie_country = orderVideo.area;
                history.movie_year = orderVideo.year;
            }
        }

        history.movie_duration = movieDuration;
        history.play_time = "" + System.currentTimeMillis();
        //已播完或距结尾不足一秒时记为-1
        long position = singlePlayer.getCurrentPosition();
        long last_play_time = position;
        if (isZaoJv) {
            last_play_time = -1;
        } else {
            if (movieDuration > 0 && movieDuration * 1000 - position <= 1000) {
                last_play_time = -1;
            }
        }
        history.play_length = last_play_time;
        // isNeedUpload is 1 only when the network check passes at save time.
        if (NetworkUtil.isNetworkValidate(context)) {
            history.isNeedUpload = 1;
        } else {
            history.isNeedUpload = 0;
        }
        PumpkinGlobal.getInstance().mHistoryMovieOperator.saveOrUpdateHistoryInfo(history);
        // The row is saved before this second network check, so it exists locally whether or not a
        // report is sent.
        if (NetworkUtil.isNetworkValidate(context)) {
            //有网络的时候上报播放记录
            reportPlayRecord(last_play_time);
        } else {
            //没网络的情况下记录seekbar的位置
            if (movieType == 2) {
                // commit() writes synchronously; reportPlayRecord overwrites the same two keys
                // when online.
                SharedPreferences sharedPreferences = context.getSharedPreferences("PlayLength", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("play_position", history.play_length);
                editor.putInt("tele_number", this.teleplayNumber);
                editor.commit();
            }
        }
    }

    /**
     * Sends one play record over MQTT for last_play_time in milliseconds. It does nothing when
     * movieDetail.movie_id is 0, and any exception, such as a missing movieDetail or seasonEntity,
     * is caught and printed. Series fields come from seasonEntity when movieDetail.movie_type is
     * 2. The same method serves the final save from saveWatchHistory and each progress tick.
     */
    void reportPlayRecord(long last_play_time) {
        try {
            if (movieDetail.movie_id != 0) {
                UserHistoryEntity userHistoryEntity = new UserHistoryEntity();
                UserHistory history = new UserHistory();
                history.movie_id = String.valueOf(movieDetail.movie_id);
                if (movieDetail.movie_type == 2) {
                    history.movie_season_id = seasonEntity.movie_id;
                    history.movie_season_index = seasonEntity.movie_season_now_number;
                    history.movie_season_series_id = seasonEntity.movie_series_list.get(teleplayNumber).movie_id;
                    history.movie_season_series_index = teleplayNumber + 1;
                }
                history.user_id = userId;
                history.movie_duration = movieDuration;
                history.state = 1;
                history.play_length = "" + last_play_time;
                history.movie_url = playUrl;
                history.start_time = "" + System.currentTimeMillis();
                userHistoryEntity.content = history;
                userHistoryEntity.device_id = UserInfoGlobal.getInstance().getmDeviceId();//设备id
                userHistoryEntity.msg_type = "play_record";
                //获取sharedprefer，如果没有则新建，有则更新，等上传当有网络时上传seekbar所在位置
                if (movieType == 2) {
                    // For series, the position is stored before any early return below, so it is
                    // kept even when nothing is sent.
                    SharedPreferences sharedPreferences = context.getSharedPreferences("PlayLength", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putLong("play_position", last_play_time);
                    editor.putInt("tele_number", this.teleplayNumber);
                    editor.commit();
                }
                // The reported watch time is capped by wall-clock time since openTime, minus
                // startOffset. For example, last_play_time 600,000 with goneTime 420,000 sends
                // "420" seconds. Anything under 1,000 ms, including the -1 marker, sends nothing.
                long goneTime = System.currentTimeMillis() - openTime - startOffset;
                if (goneTime < last_play_time) {
                    last_play_time = goneTime;
                }
                if (last_play_time / 1000 <= 0) {
                    return;
                }
                // play_length was filled in before the cap, so the message carries the uncapped
                // position alongside the capped seconds.
                String howLongPlay = String.valueOf(last_play_time / 1000);
                String json = MqttMessageFormat.playMovieRecord(String.valueOf(history.user_id),
                        String.valueOf(userHistoryEntity.device_id), String.valueOf(history.movie_id),
                        String.valueOf(history.movie_season_id), String.valueOf(history.movie_season_index),
                        String.valueOf(history.movie_season_series_id), String.valueOf(history.movie_season_series_index),
                        String.valueOf(history.movie_url), String.valueOf(history.start_time),
                        String.valueOf(history.play_length), howLongPlay, String.valueOf(history.state),
                        com.belrafen.vcinemalibrary.utils.AppUtil.getVersion(context));
                // The reply goes to an MqttReceiveListener built with this view.
                PumpkinGlobal.mMQTT.sendMqttMessage(json, MQTT.message_type.PLAY,
                        new MqttReceiveListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one chosen subtitle. If its file isn't saved yet it is downloaded to the external
     * files directory and ChosenSubtitleDownloadCallback receives the entry; otherwise setSubTitle
     * applies it at once. An empty URL does nothing.
     */
    void loadSubtitle(MovieUrlResult.SubtitleUrlListDTO mUrlValue) {
        String internalPath = context.getExternalFilesDir(null) + File.separator;
        String mUrl = mUrlValue.getSubtitleUrl();
        if (mUrl.isEmpty()) {
            return;
        }
        String[] temp = mUrl.split("/");
        String mSubtitleSavePath = internalPath + temp[temp.length - 1].split("\\?")[0];
        if (!SDCardHelper.isFileExist(mSubtitleSavePath)) {
            PumpkinGlobal.getInstance().downloadFile(mUrl, mSubtitleSavePath, new ChosenSubtitleDownloadCallback(this, mUrlValue));
        } else {
            setSubTitle(mUrlValue);
            BelrafenLogUtil.d("sssaa", "已经存在的文件: " + new File(mSubtitleSavePath).getName() + "：");
        }
    }

    /**
     * Walks the subtitle list of a URL result. With no chosen type, each entry with a URL is
     * downloaded if missing, or, if already saved, triggers onDefaultSubTitleLoadSuccess over the
     * whole list. With a chosen type, each matching entry triggers it too, after a per-language
     * URL request when the entry has no URL. A null or empty list does nothing, and
     * onDefaultSubTitleLoadSuccess can run several times in one pass.
     */
    void loadSubtitles(MovieUrlResult result) {
        String internalPath = context.getExternalFilesDir(null) + File.separator;
        //获取字幕列表
        if (result.content.subtitle_url_list == null || result.content.subtitle_url_list.isEmpty()) {
            return;
        }
        List<MovieUrlResult.SubtitleUrlListDTO> mSubtileUrlList = result.content.subtitle_url_list;
        for (int i = 0; i < mSubtileUrlList.size(); i++) {
            //循环遍历字幕列表
            String mUrl = mSubtileUrlList.get(i).getSubtitleUrl();
            if (TextUtils.isEmpty(SubtitlePopupWindow.subtitleType)) {
                if (!mUrl.isEmpty()) {
                    String[] temp = mUrl.split("/");
                    String mSubtitleSavePath = internalPath + temp[temp.length - 1].split("\\?")[0];
                    if (!SDCardHelper.isFileExist(mSubtitleSavePath)) {
                        // The callback gets the list, the index and the split URL so it can finish
                        // this entry once the download ends.
                        PumpkinGlobal.getInstance().downloadFile(mUrl, mSubtitleSavePath, new SubtitleDownloadCallback(this, mSubtileUrlList, i, temp));
                    } else {
                        onDefaultSubTitleLoadSuccess(mSubtileUrlList);
                        BelrafenLogUtil.d("sssaa", "已经存在的文件: " + new File(mSubtitleSavePath).getName() + "：");
                    }
                }
            } else {
                if (SubtitlePopupWindow.subtitleType.equals(mSubtileUrlList.get(i).getSubtitleType())) {
                    //准备获取到的字幕类型相同
                    if (TextUtils.isEmpty(mUrl)) {
                        getSubTitle("" + movieId, SubtitlePopupWindow.subtitleType);
                    }
                    onDefaultSubTitleLoadSuccess(mSubtileUrlList);
                }
            }
        }
    }

    /**
     * Drops any query from the file name, so "en.srt?v=2" becomes "en.srt", and keeps the path in
     * srtFilePath as well as on the player.
     */
    private void setSubtitleFile(String internalPath, String fileName) {
        srtFilePath = internalPath + fileName.split("\\?")[0];
        singlePlayer.setSrtFilePath(srtFilePath);
    }

    /**
     * The token request uses the given id and the resolution string; MovieTokenCallback receives
     * this view.
     */
    private void requestPlayToken(int movieId, String moviePlayMode , boolean play) {
        RequestManager.get_play_token("pumpkin://belrafen.cn/source/movie/player",
                movieId+"", moviePlayMode, new MovieTokenCallback(this));
    }

    /**
     * Runs on the thread that created it in initSinglePlayer. Each tick schedules the next one
     * before checking the player, so the loop keeps going at mMQTTSendTime intervals until stop
     * clears it, even while the position is 0.
     */
    private class PlaybackProgressHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == PROGRESS_MESSAGE_WHAT) {
                // Removing first keeps a single pending tick even if another was already queued.
                progressHandler.removeMessages(PROGRESS_MESSAGE_WHAT);
                progressHandler.sendEmptyMessageDelayed(PROGRESS_MESSAGE_WHAT,
                        PumpkinAppGlobal.getInstance().mMQTTSendTime);
                // 只有在正常播放状态下才上报
                if (singlePlayer.getCurrentPosition() == 0) return;
                currentPosition = singlePlayer.getCurrentPosition();
                // A tick with an unchanged position, such as while paused, sends nothing;
                // otherwise the position in milliseconds goes to reportPlayRecord.
                if (lastReportedPosition != currentPosition) {
                    lastReportedPosition = currentPosition;
                    reportPlayRecord(currentPosition);
                }
            }
        }
    }
}
