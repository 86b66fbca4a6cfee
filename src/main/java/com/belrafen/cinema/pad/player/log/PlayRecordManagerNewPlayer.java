/*
 * Holds the ids and live play length for the current live session and sends them to the server as
 * a live play record over MQTT. Callers first set the channel id, live id and play length through
 * the setters, then call postLiveHistoryData, which builds a UserHistory, formats it with
 * MqttMessageFormat and sends it if an MQTT client is present. A single shared instance keeps
 * these fields between calls, along with the entry timestamp and the total background time, which
 * are only stored and read back.
 */
package com.belrafen.cinema.pad.player.log;

import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.net.MQTT;
import cn.belrafen.vclog.utils.ExceptionErrorCollectManager;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.cinema.pad.entity.history.UserHistory;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;
import com.belrafen.vcinemalibrary.base.BaseApplication;
import com.belrafen.vcinemalibrary.utils.AppUtil;
import com.belrafen.vcinemalibrary.utils.UserInfoGlobal;

/**
 * 单例模式 管理播放记录
 */
public class PlayRecordManagerNewPlayer {

    private final String logTag = "PlayRecordManagerNewPlayer";

    /**
     * Created lazily on the first getInstance call and reused after that, so every caller reads
     * and writes the same live ids and timestamps.
     */
    private static PlayRecordManagerNewPlayer instance;
    private String liveId = "";//直播id
    private String channelId = "";//频道id
    /**
     * Sent as play_length in the record. It comes only from setLivePlayLenth, not from the
     * arguments of postLiveHistoryData.
     */
    private long playLength = 0L;//直播播放时长

    /**
     * Wall-clock milliseconds taken when setmAlertStartTimeTS runs. It stays 0 until then.
     */
    private long alertStartTimeTS = 0; //用户进入播放页面的时间

    private long backgroundTotalTime = 0L; //后台累积的总时长


    public PlayRecordManagerNewPlayer() {

    }

    /**
     * 获取一个对象
     */
    public static PlayRecordManagerNewPlayer getInstance() {
        if (instance == null) {
            instance = new PlayRecordManagerNewPlayer();
        }
        return instance;
    }


    public long getmAlertStartTimeTS() {
        return alertStartTimeTS;
    }

    public long getmBackgroundTotalTime() {
        return backgroundTotalTime;
    }



    /**
     * 向服务器提交直播播放记录
     */

    public void postLiveHistoryData(long current_time, long movie_duration, long playTime) {
        BelrafenLogUtil.i(logTag, "postLiveHistoryData() : position = " + current_time + " *** duration = " + movie_duration + " *** playTime = " + playTime);
        try {
            UserHistory userHistory = new UserHistory();
            userHistory.movie_duration = movie_duration;
            userHistory.user_id = UserInfoGlobal.getInstance().getUserId();
            userHistory.state = 1;
            // The stored live play length is used here. playTime is sent as its own separate field
            // further down.
            userHistory.play_length = String.valueOf(playLength);
            userHistory.movie_id = liveId;
            // The start time is the moment the record is built, not when playback began.
            userHistory.start_time = String.valueOf(System.currentTimeMillis());
            userHistory.movie_url = String.valueOf(SinglePlayer.INSTANCE.getMDataSource().getDefaultPlayUrl());

            BelrafenLogUtil.d(logTag, "---postOnlineHistoryData---playTime--->"+playTime);

            // The season and series fields are never set on this UserHistory, so their default
            // values are sent.
            String historyMessage = MqttMessageFormat.playLiveBroadcastRecord(channelId,
                    String.valueOf(userHistory.user_id),
                    String.valueOf(UserInfoGlobal.getInstance().getmDeviceId()),
                    String.valueOf(userHistory.movie_id),
                    String.valueOf(userHistory.movie_season_id),
                    String.valueOf(userHistory.movie_season_index),
                    String.valueOf(userHistory.movie_season_series_id),
                    String.valueOf(userHistory.movie_season_series_index),
                    String.valueOf(userHistory.movie_url),
                    String.valueOf(userHistory.start_time),
                    String.valueOf(userHistory.play_length),
                    String.valueOf(playTime),
                    String.valueOf(userHistory.state),
                    AppUtil.getVersion(BaseApplication.getContext()));
            BelrafenLogUtil.i(logTag, "live historyMessage = " + historyMessage);

            // With no MQTT client, the record is built and logged but not sent.
            if (PumpkinGlobal.mMQTT!=null) {
                PumpkinGlobal.mMQTT.sendMqttMessage(historyMessage, MQTT.message_type.PLAY, new PlayRecordMqttListener(this));
            }

        } catch (Exception exception) {

            // Any failure while building or sending, such as a missing data source, is logged and
            // collected here and never reaches the caller.
            BelrafenLogUtil.i(logTag, "提交播放记录到服务器 异常 : "+exception);

            ExceptionErrorCollectManager.getInstance().collectError(exception);
        }
    }



    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }


    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLivePlayLenth(long playLenth) {
        this.playLength = playLenth;
    }



    /**
     * 设置提醒开始 时间戳
     */

    public void setmAlertStartTimeTS(String time){


        BelrafenLogUtil.d(logTag,"绑定时间："+time);

        //使用用户进入播放页的时间
        alertStartTimeTS = System.currentTimeMillis();

    }

    /**
     * 设置后台累计总时长
     */
    public void setmBackgroundTotalTime(long totalTime){


        this.backgroundTotalTime = totalTime;

    }



}
