/*
 * Records player events as local logs. A singleton receives the player callbacks and keeps
 * positions, buffer timestamps and the last action; saveActionLog turns each event into a saved
 * event record. setActionLog builds the per-play log and hands it to a worker thread, which
 * resolves the CDN address and saves it. Play time comes from the shared timer, which the
 * callbacks start, stop and reset, or from the player's look time when the log type is "6". Once
 * lastAction is 4 (exit), buffer-end, seek-start and start callbacks return early until another
 * callback changes it.
 */
package com.belrafen.cinema.pad.player.log;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.belrafen.vclog.logCollect.MoviePlayerLogCollect;
import cn.belrafen.vclog.logCollect.PlayerActionLogCollect;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.player.entity.DataSource;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;
import com.belrafen.vcinemalibrary.utils.DeviceUtils;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;

public class PlayerActionLoggerNewPlayer implements PlayerActionNewPlayer {

    /**
     * 播放事件记录
     */
    private static final String TAG = "PlayerActionLoggerNewPlayer_tag";

    private static final String DEBUG_TAG = "PlayerActionLoggerNewPlayer_debug";
    /**
     * 播放日志
     */
    MoviePlayerLogCollect playerLog;

    /**
     * 单例
     */
    private static PlayerActionLoggerNewPlayer instance;

    /**
     * 上一次的操作事件
     */
    private int lastAction;

    /**
     * 开始的时间
     */
    private long startPosition = 0;
    /**
     * 结束时间
     */
    private long endPosition = 0;
    /**
     * Position stored by onSeekStart. It is written, together with seekEndPosition, only into seek
     * (type 1) records.
     */
    private long seekStartPosition = 0;
    /**
     * 快进结束位置
     */
    private long seekEndPosition = 0;
    /**
     * 开始缓冲的时间戳
     */
    private long bufferStartTime;
    /**
     * 结束缓冲时间戳
     */
    private long bufferEndTime;
    /**
     * 总时长
     */
    private long playTotalTime = 0;
    /**
     * 播放视频来源
     */
    private String viewSource = "";

    /**
     * Passed to each new play log. "6" makes saveActionLog read play time from the player instead
     * of the timer, and bindViewSource puts it back to "1".
     */
    public String log_type = "1";

    public static boolean isInBackGround;

    /**
     * Set by the upload task when it saves a start event, and cleared by onFirstStart. While it is
     * set, onFirstClickStart saves no start event of its own.
     */
    public static boolean isFirstStart = false;

    /**
     * Player whose look time, in milliseconds, feeds the play totals; the upload task also reads
     * it. onBufferEnd falls back to SinglePlayer.INSTANCE when this is null.
     */
    SinglePlayer singlePlayer;

    /**
     * Private, so instances come only from getInstance.
     */
    private PlayerActionLoggerNewPlayer() {

    }


    /**
     * Lazily creates the shared instance. After release sets it back to null, the next call builds
     * a new logger with default state, including log_type "1" and an empty view source.
     */
    public static PlayerActionLoggerNewPlayer getInstance() {
        if (instance == null) {
            instance = new PlayerActionLoggerNewPlayer();
        }
        return instance;
    }

    public void setSinglePlayer(SinglePlayer singlePlayer) {
        this.singlePlayer = singlePlayer;
    }

    /**
     * 区分播放类型
     *
     * @param type
     */
    public void bindLogType(String type) {
        // Logs the old type before it is replaced.
        BelrafenLogUtil.d(TAG, "log_type " + log_type);
        log_type = type;

    }

    /**
     * 来源增加绑定和变更
     *
     * @param source
     */
    public void bindViewSource(String source) {
        // Changing the source also returns the log type to "1".
        log_type = "1";
        BelrafenLogUtil.d(TAG, "bindViewSource " + source);
        viewSource = source;
    }

    /**
     * 按来源标记生成视频来源，无标记时使用分类id
     */
    public String createViewSources(boolean useSourceMinus21, boolean useSourceMinus2, boolean useSourceZero, String categoryId, boolean ignoredFlag) {
        BelrafenLogUtil.d(TAG, "categoryId = " + categoryId);
        // The flags are checked in order and the first true one wins. For example, useSourceMinus2
        // and useSourceZero both true give "-2". The category id is returned only when all three
        // are false.
        if (useSourceMinus21) {
            return "-21";
        }
        if (useSourceMinus2) {
            return "-2";
        }
        if (useSourceZero) {
            return "0";
        }
        return categoryId;
    }


    /**
     * 退出播放：保存退出事件并上报播放记录
     */
    @Override
    public synchronized void onBack(int jump_type, int error_code, long currentPosition, long duration) {
        BelrafenLogUtil.d(DEBUG_TAG, "onBack");
        // Marks the exit, so later buffer-end, seek-start and start callbacks return early.
        lastAction = 4;
        BelrafenLogUtil.d(TAG, "onBack......position = " + currentPosition);
        // Locks on the class as well as on the instance, so this block also excludes any code that
        // synchronizes on the class.
        synchronized (PlayerActionLoggerNewPlayer.class) {
            // 保存结束播放的事件
            endPosition=currentPosition;
            PlayTotalTimeUtils.getInstance().stopTimer();
            //直播播放时长计算（秒）
            int total = 0;

            if (singlePlayer == null) {
                total = 0;
            } else {
                // Look time is in milliseconds, and integer division gives whole seconds; for
                // example, 65400 gives 65.
                total = singlePlayer.getLookTime() / 1000;
            }
            BelrafenLogUtil.i(TAG, "PlayRecord onBack current：" + SystemClock.currentThreadTimeMillis() + " startTs:" + PlayRecordManagerNewPlayer.getInstance().getmAlertStartTimeTS() + "  totalAlert:" + total + " backGroundTotalTime:" + PlayRecordManagerNewPlayer.getInstance().getmBackgroundTotalTime());
            // Only jump type 0 posts the watch history, while the exit event is saved for every
            // jump type.
            if (jump_type == 0) {
                PlayRecordManagerNewPlayer.getInstance().postLiveHistoryData(currentPosition, duration, total);
            }
            saveActionLog(String.valueOf(4), error_code, currentPosition, duration);
            // The resets come after the save because saveActionLog reads the timer total and the
            // stored positions.
            PlayTotalTimeUtils.getInstance().reset();
            reset();
        }
    }

    @Override
    public void onBufferEnd(int what, int error_code, long currentPosition, long duration) {
        BelrafenLogUtil.d(DEBUG_TAG, "onBufferEnd");
        if (lastAction == 4){
            BelrafenLogUtil.d(DEBUG_TAG, "onBufferEnd  return");
            return;
        }

        if (singlePlayer == null) {
            // Falls back to the shared player so that getState below is not called on null.
            singlePlayer = SinglePlayer.INSTANCE;
        }
        // State 4 returns before the timer restarts, lastAction changes or the buffer timestamps
        // are cleared.
        if (singlePlayer.getState() == 4) {
            BelrafenLogUtil.d("zmq_log_debug", "buffer结束 返回");
            return;
        }
        BelrafenLogUtil.d("zmq_log_debug", "buffer结束上传");
        PlayTotalTimeUtils.getInstance().startTimer();
        lastAction = 5;
        bufferEndTime = System.currentTimeMillis();

        // Saves only buffers that have a recorded start and last over one second. For example,
        // start 10000 and end 10800 give 800 ms, so no record is saved, but both timestamps are
        // still cleared below.
        if (bufferStartTime > 0 && bufferEndTime > 0 && (bufferEndTime - bufferStartTime > 1000)) {
            saveActionLog(String.valueOf(5), error_code, currentPosition, duration);
        }
        BelrafenLogUtil.d(TAG, "onBufferEnd......buffer_end_time = " + bufferEndTime);
        bufferStartTime = 0;
        bufferEndTime = 0;
    }

    @Override
    public void setActionLog(String url, String industry_id, int jump_type, long duration) {
        BelrafenLogUtil.d(TAG, "---上报日志movieId--->" + industry_id + "      url    :   " + url);
        // Returns for an empty URL or id, a URL containing "video_local_pro", or id "0". In those
        // cases the previous playerLog stays in place.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(industry_id) || url.contains("video_local_pro") || industry_id.equals("0")) {
            return;
        }
        playerLog = new MoviePlayerLogCollect(log_type);
        playerLog.ispName_a_2 = DeviceUtils.getOperatorName(PumpkinApplication.getInstance());
        playerLog.ip_a_3 = NetworkUtil.getLocalIPV4Address();
        // 0 for a valid network that is not mobile-only, 1 for mobile-only, and 2 when there is no
        // valid network.
        int network_type = 0;
        if (NetworkUtil.isNetworkValidate(PumpkinApplication.getInstance())) {
            if (NetworkUtil.isOnlyMobileType(PumpkinApplication.getInstance())) {
                network_type = 1;
            }
        } else {
            network_type = 2;
        }
        playerLog.networkType_a_4 = network_type + "";
        playerLog.viewMode_a_5 = "0";
        playerLog.viewSource_a_6 = viewSource;
        BelrafenLogUtil.d(TAG, "viewSource_a_6 = " + viewSource);
        playerLog.movieId_a_7 = String.valueOf(industry_id);
        playerLog.movieUrl_a_8 = url;
        // 本机地址播放时记为1，否则为0
        int isPcdn = 0;
        // Any URL containing the loopback address counts as 1.
        if (url.contains("127.0.0.1")) {
            isPcdn = 1;
        }
        BelrafenLogUtil.d(TAG, "查看PCDN 播放日志 aliPcdn_a_9 = " + isPcdn);
        if (jump_type == 0) {
            playerLog.aliPcdn_a_9 = String.valueOf(isPcdn);
        } else {
            playerLog.aliPcdn_a_9 = String.valueOf(isPcdn);
        }


        // The upload task resolves the host and saves the log on a new thread, so the DNS lookup
        // does not block the caller. The duration travels as the task's startTime and later
        // reaches saveActionLog as its duration.
        new Thread(new PlayLogUploadTask(this, url, jump_type, duration)).start();

    }


    /**
     * 更新影片id并保存
     */
    public void updateMovieId(String movieId) {
        // Does nothing until setActionLog has built a log.
        if (playerLog != null) {
            playerLog.movieId_a_7 = movieId;
            playerLog.save();
        }

    }

    /**
     * 生成日志信息
     *
     * @param action
     * @param currentPosition
     * @param duration
     */
    final void saveActionLog(String action, int extra, long currentPosition, long duration) {
        //日志类型为6时从播放器读取观看时长
        if ("6".equals(log_type)) {
            // Look time is kept here in milliseconds, unlike the whole seconds posted to the watch
            // history.
            if (singlePlayer == null) {
                playTotalTime = 0;
            } else {
                playTotalTime = singlePlayer.getLookTime();
            }
        } else {
            playTotalTime = PlayTotalTimeUtils.getInstance().getPlayTotalTime();
        }

        BelrafenLogUtil.d(TAG, "---createLog--->" + playTotalTime);
        BelrafenLogUtil.d(TAG, "---createLog--->" + "action：" + action);
        // Each call builds and saves a new record, and every field is stored as a string.
        PlayerActionLogCollect log = new PlayerActionLogCollect();
        //解码类型 固定为0
        log.decodeType_p_1 = "0";
        //操作类型 0-开始播放；1-快进；2-暂停播放；3-继续播放；4-退出播放器 5-缓存；6-播放出错 7.后台播放规则上报，8播放完成，9滑动播放卡片，11切换码率，13切换码率提示
        log.operateType_p_2 = action;

        //是否是播放状态
        if (action.equals(String.valueOf(6))) {
            // Only error records are marked as not playing.
            log.isPlayStatus_p_3 = "0";
        } else {
            //判断是否是播放状态
            log.isPlayStatus_p_3 = "1";
        }
        //缓冲起止时间（只有在缓冲结束的时候才记录）
        if (action.equals(String.valueOf(5))) {
            // Type 5 records copy the buffer timestamps before onBufferEnd clears them.
            log.bufferStartTime_p_4 = bufferStartTime + "";
            log.bufferEndTime_p_5 = bufferEndTime + "";
        } else {
            log.bufferStartTime_p_4 = "0";
            log.bufferEndTime_p_5 = "0";
        }
        if (action.equals(String.valueOf(1))) {
            // Seek records carry the seek range. Every other type writes startPosition and
            // endPosition.
            log.startPosition_p_6 = seekStartPosition + "";
            log.endPosition_p_7 = seekEndPosition + "";
        } else {
            log.startPosition_p_6 = startPosition + "";
            log.endPosition_p_7 = endPosition + "";
        }
        //  小于2秒的播放时长，重置
        if (playTotalTime < 2 * 1000 || playTotalTime < 0) {
            // Totals under 2000 ms are stored as 0; for example, 1500 becomes 0 while 2000 stays
            // as it is.
            playTotalTime = 0;
        }
        BelrafenLogUtil.d("zmq_log_debug", "createLog：" + "  " + action + "---playTotalTime--->" + playTotalTime);
        BelrafenLogUtil.d(TAG, "---playTotalTime--->" + playTotalTime);

        //总播放时长，差值的毫秒数
        log.playTotalTime_p_8 = playTotalTime + "";
        //错误码
        log.errorCode_p_9 = extra + "";

        BelrafenLogUtil.d(TAG, "生成日志信息 准备保存到数据库 ：###   operateType_p_2 = " + action);
        log.save();
    }

    /**
     * Restarts the timer, then builds the play log from the player's current data source, using
     * its sid as the id and its data as the URL, with jump type 0. With no data source the timer
     * still runs, but no log is built.
     */
    public void onFirstStart() {
        PlayTotalTimeUtils.getInstance().reset();
        PlayTotalTimeUtils.getInstance().startTimer();
        DataSource mDataSource = SinglePlayer.get().getMDataSource();

        if (mDataSource == null) {
            return;
        }
        String industry_second_category_id = mDataSource.getSid();
        String movieUrl = mDataSource.getData();

        getInstance().setActionLog(movieUrl, industry_second_category_id, 0, SinglePlayer.get().getDuration());
    }

    @Override
    public void countDownMqttStart(long presentPosition, long duration) {

    }

    /**
     * 上报播放记录
     */
    @Override
    public void countDownMqttEnd(long presentPosition, long duration) {
        BelrafenLogUtil.d(DEBUG_TAG, "countDownMqttEnd");
        BelrafenLogUtil.d(TAG, "countDownMqttEnd......position = " + presentPosition);
        //直播播放时长计算（秒）
        int total = 0;
        // Posts the watch history without saving an event or resetting state, unlike onBack and
        // onComplete.
        if (singlePlayer == null) {
            total = 0;
        } else {
            total = singlePlayer.getLookTime() / 1000;
        }
        BelrafenLogUtil.i(TAG, "PlayRecord  current：" + SystemClock.currentThreadTimeMillis() + " startTs:" + PlayRecordManagerNewPlayer.getInstance().getmAlertStartTimeTS() + "  totalAlert:" + total + " backGroundTotalTime:" + PlayRecordManagerNewPlayer.getInstance().getmBackgroundTotalTime());
        PlayRecordManagerNewPlayer.getInstance().postLiveHistoryData(presentPosition, duration, total);
    }

    @Override
    public void onBufferStart(int what, int error_code, long currentPosition, long duration) {
        BelrafenLogUtil.d(DEBUG_TAG, "onBufferStart");
        //2.缓冲开始 计算缓冲开始时间
        PlayTotalTimeUtils.getInstance().stopTimer();
        bufferStartTime = System.currentTimeMillis();
        BelrafenLogUtil.d(TAG, "onBufferStart......buffer_start_time = " + bufferStartTime);
    }

    @Override
    public void onCartonTip(int what, int error_code, long currentPosition, long duration) {
        // Only pauses the timer; no event is saved.
        PlayTotalTimeUtils.getInstance().stopTimer();
    }

    @Override
    public void onChangeChipRate(int what, int error_code, long currentPosition, long duration) {
        // Value 11 makes the next onFirstStart return early, so a restart after a bitrate switch
        // keeps the current play log and timer.
        lastAction = 11;
        PlayTotalTimeUtils.getInstance().stopTimer();

        saveActionLog(String.valueOf(11), error_code, currentPosition, duration);
    }

    @Override
    public void onChangeChipRateTip(int what, int error_code, long currentPosition, long duration) {
        // Stops the timer and saves type 13 but leaves lastAction unchanged.
        PlayTotalTimeUtils.getInstance().stopTimer();
        saveActionLog(String.valueOf(13), error_code, currentPosition, duration);
    }

    @Override
    public void onInfo(int what, int extra, int error_code, long currentPosition, long duration) {

    }

    @Override
    public void onComplete(int what, int error_code, long currentPosition, long duration) {
        BelrafenLogUtil.d(TAG, "播放完成 " + " onComplete  :");
        BelrafenLogUtil.d(DEBUG_TAG, "onComplete");
        PlayTotalTimeUtils.getInstance().stopTimer();

        lastAction = 8;
        int total=0;

        if (singlePlayer == null) {
            total = 0;
        } else {
            total = singlePlayer.getLookTime() / 1000;
        }
        // Completion posts the watch history for every jump type, unlike onBack.
        PlayRecordManagerNewPlayer.getInstance().postLiveHistoryData(currentPosition, duration, total);


        saveActionLog(String.valueOf(8), error_code, currentPosition, duration);
        // Reset after the save for the same reason as in onBack.
        PlayTotalTimeUtils.getInstance().reset();
        reset();

    }


    @Override
    public void onError(int what, int extra, int error_code, long currentPosition, long duration) {
        BelrafenLogUtil.d(DEBUG_TAG, "onError");

        // Saves the error record without stopping the timer or changing lastAction.
        saveActionLog(String.valueOf(6), error_code, currentPosition, duration);
    }


    @Override
    public void onFirstClickStart(long currentPosition, long duration, String industry_first_category_id, String industry_second_category_id, String industry_id, String url) {
        // Unlike onFirstStart, this starts the timer without resetting it and builds no play log.
        lastAction = 0;
        startPosition = currentPosition;
        endPosition = startPosition;
        PlayTotalTimeUtils.getInstance().startTimer();

        // Skipped when the upload task has already saved a start event and set the flag.
        if (!isFirstStart) {
            saveActionLog(String.valueOf(0), 0, 0, duration);
        }
    }

    @Override
    public void onFirstStart(long currentPosition, long duration, String industry_first_category_id, String industry_second_category_id, String industry_id, String url) {

        BelrafenLogUtil.d(DEBUG_TAG, "onFirstStart");

        // A restart after a bitrate switch keeps the existing log, positions and timer.
        if (lastAction == 11){
            BelrafenLogUtil.d(DEBUG_TAG, "onFirstStart  return");
            return;
        }

        isFirstStart = false;
        lastAction = 0;
        startPosition = currentPosition;
        endPosition = startPosition;
        PlayTotalTimeUtils.getInstance().reset();

        PlayTotalTimeUtils.getInstance().startTimer();

        String movieId;
        // The first category id wins unless it is "-99" or "0", in which case the second category
        // id is used; for example, ("-99", "88", "5") gives "88". industry_id is used only when
        // the first id is empty. An empty result makes setActionLog return without building a log.
        if (!TextUtils.isEmpty(industry_first_category_id)) {
            if (industry_first_category_id.equals("-99") || industry_first_category_id.equals("0")) {
                movieId = industry_second_category_id;
            } else {
                movieId = industry_first_category_id;
            }
        } else if (!TextUtils.isEmpty(industry_id)) {
            movieId = industry_id;
        } else {
            movieId = "";
        }

        PlayerActionLoggerNewPlayer.getInstance().setActionLog(url, movieId, 0, duration);

        BelrafenLogUtil.d(TAG, "onFirstStart......start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);
    }

    @Override
    public void onPause(boolean isBackground, int what, int error_code, long currentPosition, long duration) {
        BelrafenLogUtil.d(DEBUG_TAG, "onPause");
        PlayTotalTimeUtils.getInstance().stopTimer();
        lastAction = 2;

        endPosition = currentPosition;
        // Background pauses save type 7 instead of 2. Both kinds move endPosition to the current
        // position first.
        if (isBackground) {
            BelrafenLogUtil.d(TAG, "onPause Background......start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);
            saveActionLog(String.valueOf(7), error_code, currentPosition, duration);
        } else {
            BelrafenLogUtil.d(TAG, "onPause Normal......start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);
            saveActionLog(String.valueOf(2), error_code, currentPosition, duration);
        }
    }

    @Override
    public void onSeekEnd(int what, int error_code, long position, long duration) {
        BelrafenLogUtil.d(TAG, "onSeekEnd position = " + position);
        BelrafenLogUtil.d(DEBUG_TAG, "onSeekEnd");
        lastAction = 1;
        // Negative positions are stored as 0.
        if (position < 0) {
            position = 0;
        }
        seekEndPosition = position;
        BelrafenLogUtil.d(TAG, "onSeekEnd...listenPlayRecord...  ** start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);


        // The seek record pairs seekStartPosition from onSeekStart with this end position.
        saveActionLog(String.valueOf(1), error_code, position, duration);
    }

    @Override
    public void onSeekStart(int what, int error_code, long position, long duration) {
        BelrafenLogUtil.d(DEBUG_TAG, "onSeekStart");
        // Seeks after exit are ignored, so the previous seek start stays in place.
        if (lastAction == 4) {
            BelrafenLogUtil.d(DEBUG_TAG, "onSeekStart   return");
            return;
        }
        //4.seek开始 记录seek开始位置
        seekStartPosition = position;
        BelrafenLogUtil.d(TAG, "onSeekStart...... startSeekPosition = " + seekStartPosition);
    }

    @Override
    public void onSmallVideoScrollClose(int what, int error_code, long currentPosition, long duration) {
        // Saves type 9 and clears the positions but, unlike onBack, leaves the shared timer alone
        // and posts no watch history.
        lastAction = 9;
        endPosition = currentPosition;
        BelrafenLogUtil.d(TAG, "playTotalTime = " + playTotalTime + " && endPosition = " + endPosition + " && startPosition = " + startPosition);

        saveActionLog(String.valueOf(9), error_code, currentPosition, duration);
        reset();

    }


    @Override
    public void onStart(int what, int error_code, long currentPosition, long duration) {
        BelrafenLogUtil.d(DEBUG_TAG, "onStart");

        if (lastAction == 4){
            BelrafenLogUtil.d(DEBUG_TAG, "onStart return");
            return;
        }

        PlayTotalTimeUtils.getInstance().startTimer();

        BelrafenLogUtil.d(TAG, "onstart  lastAction:" + lastAction);
        lastAction = 3;
        // Resuming moves endPosition, so the type 3 record spans from the first start position to
        // here.
        endPosition = currentPosition;
        BelrafenLogUtil.d(TAG, "onStart......start = " + startPosition + " end = " + endPosition + " total = " + playTotalTime / 1000);

        saveActionLog(String.valueOf(3), error_code, currentPosition, duration);
    }


    @Override
    public void release() {
        reset();
        PlayTotalTimeUtils.getInstance().reset();
        // Clearing the singleton makes getInstance build a new logger next time, while any code
        // still holding this reference keeps the old one.
        instance = null;
        BelrafenLogUtil.d(TAG, "release ... ");
    }

    /**
     * 重置时间
     */
    @Override
    public void reset() {
        BelrafenLogUtil.d(TAG, "reset ... ");
        // Clears positions, timestamps and the total, but not lastAction, log_type, viewSource or
        // the player.
        startPosition = 0;
        endPosition = 0;
        seekStartPosition = 0;
        seekEndPosition = 0;
        bufferStartTime = 0;
        bufferEndTime = 0;
        playTotalTime = 0;
    }

}
