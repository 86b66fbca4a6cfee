/*
 * Playback event logger for an ExoPlayerView. It overrides EventLogger callbacks to save player
 * action logs through DataUtils, to send tap action codes through VCLogGlobal, and to keep the
 * mMovieStarted and mMoviePlayEnd flags. The host calls setVariable and the two find setters
 * first; those values feed onPrepareLog and pick the code each tap or seek records. onSeekLog
 * stores a seek direction that the later onSeekProcessed reads, and each *Log callback copies its
 * playTime into playLength before saving.
 */
package com.belrafen.cinema.pad.activity.videoplay;

import android.os.SystemClock;
import android.view.Surface;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;
import cn.tortetec.exoplayer.listener.EventLogger;
import cn.tortetec.exoplayer.utils.ExoPlayerUtils;
import cn.vbyte.p2p.VodController;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.belrafen.cinema.pad.utils.DataUtils;
import com.belrafen.cinema.pad.utils.singleton.PumpkinAppGlobal;
import com.belrafen.cinema.pad.utils.singleton.PumpkinGlobal;

public class ExoPlayLogger extends EventLogger {
    private static final String TAG = ExoPlayLogger.class.getName();
    public String categoryId;
    private ExoPlayerView exoPlayerView;
    /**
     * Set when playWhenReady is true and the state string is "R"; cleared on a player error, a
     * period transition, or the end branch of onPlayerStateChanged.
     */
    public boolean mMovieStarted = false;
    public boolean mMoviePlayEnd = false;
    /**
     * Read only by the state log line in onPlayerStateChanged, where it becomes a session time
     * offset.
     */
    private long sessionStartTime;
    /**
     * Set by onSeekLog; onSeekProcessed logs a direction code only while this is true.
     */
    private boolean seeking = false;
    public String movieId;
    private String extraParam;
    private boolean isPreview;
    private boolean isFromFind;
    private boolean isFromFindFullScreen;
    public String movieUrl;
    /**
     * Last playTime passed to any *Log callback; every saved action log sends it as its final
     * argument.
     */
    public long playLength = 0;
    private long lastSeekTime = 0;
    /**
     * Direction of the last seek whose start and stop differed; stays true until a backward seek
     * is logged.
     */
    private boolean seekForward = true;
    public long position;

    public interface OnChangeRateBufferEndListener {
        void onChangeRateBufferEnd();
    }

    /**
     * 播放Log对象
     * 负责收集播放数据
     * @param playerView
     */
    public ExoPlayLogger(ExoPlayerView playerView) {
        super(playerView);
        this.exoPlayerView = playerView;
        this.sessionStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void lockTap(boolean isLocked) {
        // The superclass handles the lock first; this then logs one action code for locking and a
        // different one for unlocking.
        super.lockTap(isLocked);
        if (isLocked) {
            BelrafenLogUtil.d(TAG,"close");
            VCLogGlobal.getInstance().setActionLog("B24");
        } else {
            BelrafenLogUtil.d(TAG,"open");
            VCLogGlobal.getInstance().setActionLog("B25");
        }
    }

    @Override
    public void onBufferLog(long bufferStartTime, long bufferEndTime, long playTime) {
        BelrafenLogUtil.d(TAG,"---onBufferLog---bufferStartTime--->"+bufferStartTime+"---bufferEndTime--->"+bufferEndTime + "---playTime--->" + playTime);
        playLength = playTime;
        // Both position arguments take the player's current position, so getPlayer() must be
        // non-null whenever buffering is logged.
        DataUtils.savePlayerActionLog("5", 0, bufferStartTime, bufferEndTime,exoPlayerView.getPlayer().getCurrentPosition(), exoPlayerView.getPlayer().getCurrentPosition(),playLength);
    }

    @Override
    public void onChangeRateBufferEnd() {
        // Copied to a local so the null check and the call use the same listener.
        OnChangeRateBufferEndListener listener = onChangeRateBufferEndListener;
        if (listener != null) {
            listener.onChangeRateBufferEnd();
        }
    }

    @Override
    public void onDroppedFrames(int droppedFrames, long elapsedMs) {
        super.onDroppedFrames(droppedFrames, elapsedMs);
    }

    @Override
    public void onErrorLog(long errorPosition, int code,long playTime) {
        BelrafenLogUtil.d(TAG,"---onErrorLog---currentPosition--->"+errorPosition + "---playTime--->" + playTime);
        playLength = playTime;
        // Error logs carry the error code, zero buffer times, and errorPosition as both positions.
        DataUtils.savePlayerActionLog("6", code, 0, 0, errorPosition, errorPosition,playLength);
    }

    @Override
    public void onPauseLog(long currentPosition,long playTime) {
        BelrafenLogUtil.d(TAG,"---onPauseLog---currentPosition--->"+currentPosition + "---playTime--->" + playTime);
        playLength = playTime;
        DataUtils.savePlayerActionLog("2", 0, 0, 0, currentPosition, currentPosition,playLength);
    }

    @Override
    public void onPlayCompleteLog(long currentPosition,long playTime) {
        BelrafenLogUtil.d(TAG,"---onPlayCompleteLog---currentPosition--->"+currentPosition + "---playTime--->" + playTime);
        playLength = playTime;
        DataUtils.savePlayerActionLog("8", 0, 0, 0, currentPosition, currentPosition,playLength);
    }

    @Override
    public void onPlayLog(long currentPosition,long playTime) {
        BelrafenLogUtil.d(TAG,"---onPlayLog---currentPosition--->"+currentPosition + "---playTime--->" + playTime);
        playLength = playTime;
        DataUtils.savePlayerActionLog("3", 0, 0, 0, currentPosition, currentPosition,playLength);
    }

    @Override
    public void onPlayStopCurrentMovieLog(long currentPosition,long playTime) {
        BelrafenLogUtil.d(TAG,"---onPlayStopCurrentMovieLog---currentPosition--->"+currentPosition + "---playTime--->" + playTime);
        playLength = playTime;
        DataUtils.savePlayerActionLog("4", 0, 0, 0, currentPosition, currentPosition,playLength);
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
        super.onPlayerError(exoPlaybackException);
        // After an error the movie counts as not started, so a later "R" state with playWhenReady
        // must set it again.
        this.mMovieStarted = false;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        super.onPlayerStateChanged(playWhenReady, playbackState);
        BelrafenLogUtil.d(TAG,"state [" + ExoPlayerUtils.getSessionTimeString(this.sessionStartTime) + ", " + playWhenReady + ", " + ExoPlayerUtils.getStateString(playbackState) + "]");
        // P2P transfer follows play and pause only when PumpkinAppGlobal's P2P flag is 1 and its
        // start flag is set.
        if (playWhenReady) {
            if (PumpkinAppGlobal.TENCENT_P2P_ENABLED==1 && PumpkinAppGlobal.isTencentStart) {
                VodController.getInstance().resume();
            }
        } else if (PumpkinAppGlobal.TENCENT_P2P_ENABLED==1 && PumpkinAppGlobal.isTencentStart) {
            VodController.getInstance().pause();
        }
        if (!playWhenReady || !ExoPlayerUtils.getStateString(playbackState).equals("B")) {
            // Working through the inner else-if shows it is false only for playWhenReady with
            // state "E". So (true, "E") clears mMovieStarted and sets mMoviePlayEnd, while (false,
            // "E") and other pairs leave both flags as they are. The outer check already skips
            // (true, "B").
            if (playWhenReady && ExoPlayerUtils.getStateString(playbackState).equals("R")) {
                this.mMovieStarted = true;
            } else if ((!playWhenReady && ExoPlayerUtils.getStateString(playbackState).equals("R")) || ((playWhenReady && ExoPlayerUtils.getStateString(playbackState).equals("I")) || !playWhenReady || !ExoPlayerUtils.getStateString(playbackState).equals("E"))) {
            } else {
                this.mMovieStarted = false;
                this.mMoviePlayEnd = true;
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        super.onPositionDiscontinuity(reason);
        // Only a period transition clears mMovieStarted; other discontinuity reasons leave it.
        if (ExoPlayerUtils.getDiscontinuityReasonString(reason).equals("PERIOD_TRANSITION")) {
            this.mMovieStarted = false;
        }
    }


    @Override
    public void onPrepareLog() {
        // Uses the values stored by setVariable; if that was never called, movieUrl, movieId,
        // categoryId and extraParam are null here.
        DataUtils.setMoviePlayerLog(PumpkinGlobal.getInstance().mContext, this.movieUrl, this.movieId, this.categoryId, 0, this.exoPlayerView.getPlayer().getCurrentPosition(),extraParam);
    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {
        super.onRenderedFirstFrame(surface);
    }

    @Override
    public void onSeekLog(long startSeekPosition, long stopSeekPosition, long playTime) {
        BelrafenLogUtil.d(TAG,"---onSeekLog---startSeekPosition--->"+startSeekPosition+"---stopSeekPosition--->"+stopSeekPosition + "---playTime--->" + playTime);
        this.seeking = true;
        playLength = playTime;
        // Equal start and stop keep the previous direction; e.g. 30000 to 10000 marks a backward
        // seek.
        if (startSeekPosition > stopSeekPosition) {
            this.seekForward = false;
        }else if (startSeekPosition < stopSeekPosition) {
            this.seekForward = true;
        }
        // The two seek ends go in as the two position arguments.
        DataUtils.savePlayerActionLog("1", 0, 0, 0, startSeekPosition, stopSeekPosition,playLength);
    }

    @Override
    public void onSeekProcessed() {
        super.onSeekProcessed();
        // Records a code only after some onSeekLog. Preview playback uses one forward/backward
        // pair of codes and every other source uses a second pair; isFromFind plays no part here.
        if (this.seeking) {
            if (this.seekForward) {
                if (this.isPreview) {
                    VCLogGlobal.getInstance().setActionLog("V5");
                } else {
                    VCLogGlobal.getInstance().setActionLog("B27");
                }
            } else if (this.isPreview) {
                VCLogGlobal.getInstance().setActionLog("V6");
            } else {
                VCLogGlobal.getInstance().setActionLog("B28");
            }
        }
    }

    @Override
    public void pauseTap() {
        super.pauseTap();
        // Preview and full-screen find share one pause code, find without full screen has its own,
        // and every other source gets a third.
        if (this.isPreview) {
            VCLogGlobal.getInstance().setActionLog("V1");
        } else if (isFromFind) {
            if (isFromFindFullScreen) {
                VCLogGlobal.getInstance().setActionLog("V1");
            } else {
                VCLogGlobal.getInstance().setActionLog("F3");
            }
        }else {
           VCLogGlobal.getInstance().setActionLog("B26");
        }
    }

    @Override
    public void playTap() {
        super.playTap();
        if (this.isPreview) {
            VCLogGlobal.getInstance().setActionLog("V2");
        } else if (isFromFind) {
            if (isFromFindFullScreen) {
                VCLogGlobal.getInstance().setActionLog("V2");
            } else {
                // Only this branch also passes movieId to the action log.
                VCLogGlobal.getInstance().setActionLog("F2",movieId);
            }
        }else {
           VCLogGlobal.getInstance().setActionLog("B1");
        }
    }

    /**
     * The listener that onChangeRateBufferEnd forwards to; passing null turns that forwarding off.
     */
    public void setOnChangeRateBufferEndListener(OnChangeRateBufferEndListener listener) {
        this.onChangeRateBufferEndListener = listener;
    }

    /**
     * Stores the values that onPrepareLog sends and that choose the tap and seek codes, so it
     * should be called before playback is prepared.
     */
    public void setVariable(String movieId, String movieUrl, String category, boolean isPreview, String extraParam) {
        this.movieId = movieId;
        this.movieUrl = movieUrl;
        this.categoryId = category;
        this.isPreview = isPreview;
        this.extraParam = extraParam;
    }

    private OnChangeRateBufferEndListener onChangeRateBufferEndListener;
    public void setmIsFromFind(boolean mIsFromFind) {
        this.isFromFind = mIsFromFind;
    }

    public void setmIsFromFindAndFullScreen(boolean mIsFromFindFullScreen) {
        this.isFromFindFullScreen = mIsFromFindFullScreen;
    }
}
