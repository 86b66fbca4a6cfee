/*
 * Bridges ExoPlayer's Player.Listener and AnalyticsListener callbacks to debug logging. Richer
 * library callbacks are narrowed into simple hooks that subclasses can override: seek processed,
 * first frame on a Surface, dropped frames and ExoPlaybackException. Log timestamps are seconds
 * since the logger was built, computed from startTimeMs through ExoPlayerUtils. The play log
 * points are abstract, so every concrete logger must supply all nine record hooks.
 */
package cn.tortetec.exoplayer.listener;

import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import androidx.annotation.NonNull;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerView;
import cn.tortetec.exoplayer.utils.ExoPlayerUtils;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Logs the events of one player and receives the play log points (prepare, play, pause, seek,
 * buffer, error, complete, stop) that the player view reports; subclasses turn those into records.
 */
public abstract class EventLogger implements Player.Listener, AnalyticsListener {

    private static final String TAG = "EventLogger";

    /**
     * Protected so subclasses can reach the view they log for.
     */
    protected final ExoPlayerView playerView;
    /**
     * Taken from elapsedRealtime, which is monotonic and keeps counting in deep sleep, so session
     * times stay right when the wall clock is changed.
     */
    private final long startTimeMs;

    public EventLogger(ExoPlayerView playerView) {
        this.playerView = playerView;
        this.startTimeMs = SystemClock.elapsedRealtime();
    }

    // 用户操作

    public void lockTap(boolean isLocked) {
        Log.d(TAG, "lockTap [" + isLocked + "]");
    }

    public void pauseTap() {
        Log.d(TAG, "pauseTap");
    }

    public void playTap() {
        Log.d(TAG, "playTap");
    }

    // 播放日志

    public abstract void onPrepareLog();

    public abstract void onPlayLog(long currentPosition, long playTime);

    public abstract void onPauseLog(long currentPosition, long playTime);

    public abstract void onSeekLog(long startSeekPosition, long stopSeekPosition, long playTime);

    public abstract void onBufferLog(long bufferStartTime, long bufferEndTime, long playTime);

    public abstract void onErrorLog(long errorPosition, int code, long playTime);

    public abstract void onPlayCompleteLog(long currentPosition, long playTime);

    public abstract void onPlayStopCurrentMovieLog(long currentPosition, long playTime);

    /**
     * The first buffering after a new source was prepared (a new video or another rate) ended.
     */
    public abstract void onChangeRateBufferEnd();

    // 播放器事件

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // A ready player set to play, 12.35 s after the logger was built, logs "state [12.35,
        // true, R]".
        Log.d(TAG, "state [" + ExoPlayerUtils.getSessionTimeString(startTimeMs) + ", " + playWhenReady + ", "
                + ExoPlayerUtils.getStateString(playbackState) + "]");
    }

    /**
     * A seek discontinuity means the player has taken the new position, so the seek counts as
     * processed.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
        Log.d(TAG, "positionDiscontinuity [" + ExoPlayerUtils.getDiscontinuityReasonString(reason) + "]");
        // Only seek discontinuities reach onSeekProcessed; auto transitions, seek adjustments and
        // the other reasons are only logged.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            onSeekProcessed();
        }
    }

    public void onSeekProcessed() {
        Log.d(TAG, "seekProcessed [" + ExoPlayerUtils.getSessionTimeString(startTimeMs) + "]");
    }

    @Override
    public void onPlayerError(@NonNull PlaybackException error) {
        // ExoPlaybackException extends PlaybackException. Routing it to the typed overload lets a
        // subclass inspect it by overriding that one method, while other PlaybackExceptions are
        // only logged here.
        if (error instanceof ExoPlaybackException) {
            onPlayerError((ExoPlaybackException) error);
        } else {
            Log.e(TAG, "playerFailed [" + ExoPlayerUtils.getSessionTimeString(startTimeMs) + "]", error);
        }
    }

    public void onPlayerError(ExoPlaybackException e) {
        Log.e(TAG, "playerFailed [" + ExoPlayerUtils.getSessionTimeString(startTimeMs) + "]", e);
    }

    @Override
    public void onRenderedFirstFrame(@NonNull EventTime eventTime, @NonNull Object output, long renderTimeMs) {
        // Outputs that are not a Surface do not reach the narrower hook and produce no log line.
        if (output instanceof Surface) {
            onRenderedFirstFrame((Surface) output);
        }
    }

    public void onRenderedFirstFrame(Surface surface) {
        Log.d(TAG, "renderedFirstFrame [" + surface + "]");
    }

    @Override
    public void onDroppedVideoFrames(@NonNull EventTime eventTime, int droppedFrames, long elapsedMs) {
        // Forwards without the EventTime, so subclasses can override onDroppedFrames without the
        // analytics types.
        onDroppedFrames(droppedFrames, elapsedMs);
    }

    public void onDroppedFrames(int droppedFrames, long elapsedMs) {
        Log.d(TAG, "droppedFrames [" + ExoPlayerUtils.getSessionTimeString(startTimeMs) + ", " + droppedFrames + "]");
    }
}
