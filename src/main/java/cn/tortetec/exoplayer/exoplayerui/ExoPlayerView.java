/*
 * Wraps an ExoPlayer in a frame that holds the video surface, a gesture panel, a loading spinner
 * and a control layer. setPlayer hands the surface to the player and registers one
 * ComponentListener, which turns player events into spinner changes, control refreshes, a
 * play-time clock and EventLogger calls. The control view calls back into the package-private
 * methods further down, and they fan out to the registered listener lists. onSourcePrepared is
 * expected before each new source, because it resets the play clock and marks the next READY as
 * the first one. The full-screen flag also decides how the bound RecyclerView and ScrollViewPager
 * handle touches.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.tortetec.exoplayer.R;
import cn.tortetec.exoplayer.listener.EventLogger;
import cn.tortetec.exoplayer.listener.ExoPlayerListener;
import cn.tortetec.exoplayer.listener.ExoplayerClickListener;
import cn.tortetec.exoplayer.utils.AppUtil;
import cn.tortetec.exoplayer.view.DispatchTouchLayoutManager;
import cn.tortetec.exoplayer.view.DispatchTouchRecyclerView;
import cn.tortetec.exoplayer.view.ScrollViewPager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器视图：视频画面、手势面板、加载动画和控制层，并把播放状态通知给宿主页面和播放日志
 */
public class ExoPlayerView extends FrameLayout {

    /**
     * Receives the same position and duration that onProgressUpdate passes to every
     * PlayMonitorListener; only one can be set at a time.
     */
    public interface ProgressUpdateListener {
        void update(long currentPosition, long duration);
    }

    public interface OnPlayerViewLockListener {
        void onLockListener(boolean locked);
    }

    private final AspectRatioFrameLayout contentFrame;
    private final SurfaceView surfaceView;
    private final ExoPlayerControlPanelView panelView;
    private final ExoPlayerLoadingView loadingView;
    private final ExoPlayerControlView controller;
    /**
     * One listener instance is kept so that removeListener in setPlayer detaches exactly the
     * object that addListener attached.
     */
    private final ComponentListener componentListener = new ComponentListener();

    /**
     * The add methods skip any listener already present, judged by equals. Dispatch loops over a
     * copy, so a listener added during a callback is not called in that same pass.
     */
    private final List<ExoPlayerListener.PlayMonitorListener> playMonitorListeners = new ArrayList<>();
    private final List<ExoPlayerListener.PlayTouchListener> playTouchListeners = new ArrayList<>();
    private final List<ExoPlayerListener.VideoStateListener> videoStateListeners = new ArrayList<>();
    private ProgressUpdateListener progressUpdateListener;
    private OnPlayerViewLockListener onPlayerViewLockListener;
    private OnClickListener externalClickListener;
    private ExoplayerClickListener clickListener;

    private ExoPlayer player;
    private EventLogger eventLogger;
    private ViewGroup exoPlayerViewContainer;
    private DispatchTouchRecyclerView recyclerView;
    private ScrollViewPager viewPager;

    private boolean isFullScreen;
    private boolean isSmallVideo;

    /**
     * Play time counts only while the player is actually playing.
     */
    private long playedTimeMs;
    /**
     * -1 means the clock is stopped. Any other value is the elapsedRealtime at which the current
     * playing stretch began.
     */
    private long playingSinceMs = -1;
    /**
     * Stays true from onSourcePrepared until the first STATE_READY. While it is true, buffering is
     * not timed as a rebuffer.
     */
    private boolean firstReadyPending;
    /**
     * Wall-clock time when a rebuffer began during playback; 0 means no rebuffer is being timed.
     */
    private long bufferStartTimeMs;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.exoplayer_view, this);
        contentFrame = findViewById(R.id.exo_player_content_frame);
        surfaceView = findViewById(R.id.exo_player_surface);
        panelView = findViewById(R.id.exo_player_panel);
        loadingView = findViewById(R.id.exo_player_loading);
        controller = findViewById(R.id.exo_player_controller);
        // The controller keeps a reference to this view so it can call the callbacks below, and
        // the panel sends its gestures to the controller.
        controller.setPlayerView(this);
        panelView.setPlayerControlListener(controller);
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    /**
     * Binds the view to a player (or unbinds it with null): video output, state events and the
     * controls.
     */
    public void setPlayer(@Nullable ExoPlayer newPlayer) {
        // Rebinding the same player returns here, so the listener is never added twice to one
        // player.
        if (player == newPlayer) {
            return;
        }
        if (player != null) {
            // The running stretch is folded into playedTimeMs first, because once the listener is
            // removed the old player can no longer report isPlaying turning false.
            stopPlayClock();
            player.removeListener(componentListener);
            player.clearVideoSurfaceView(surfaceView);
        }
        player = newPlayer;
        if (player != null) {
            player.setVideoSurfaceView(surfaceView);
            player.addListener(componentListener);
        } else {
            // With no player, no more state events arrive, so a visible spinner would otherwise
            // stay up.
            loadingView.hideLoading();
        }
        controller.setPlayer(player);
    }

    public void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    public EventLogger getEventLogger() {
        return eventLogger;
    }

    /**
     * Called before a new source is prepared: play time starts again and the first buffering end
     * is reported to the logger.
     */
    public void onSourcePrepared() {
        // playingSinceMs goes back to -1 as well, so any stretch still running is dropped rather
        // than carried into the new source.
        playedTimeMs = 0;
        playingSinceMs = -1;
        bufferStartTimeMs = 0;
        firstReadyPending = true;
    }

    /**
     * 当前视频已播放的时长（毫秒）
     */
    public long getPlayTime() {
        // Closed stretches plus the open one, if any. For example, playedTimeMs 10000 with a
        // stretch started 3000 ms ago gives 13000.
        long running = playingSinceMs >= 0 ? SystemClock.elapsedRealtime() - playingSinceMs : 0;
        return playedTimeMs + running;
    }

    public ExoPlayerControlView getController() {
        return controller;
    }

    public void hideController() {
        controller.hide();
    }

    public void setControllerShowTimeoutMs(int showTimeoutMs) {
        controller.setShowTimeoutMs(showTimeoutMs);
    }

    public void setControllerVisibilityListener(ExoPlayerControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    public void addPlayMonitorListener(ExoPlayerListener.PlayMonitorListener listener) {
        if (!playMonitorListeners.contains(listener)) {
            playMonitorListeners.add(listener);
        }
    }

    public void addPlayTouchListener(ExoPlayerListener.PlayTouchListener listener) {
        if (!playTouchListeners.contains(listener)) {
            playTouchListeners.add(listener);
        }
    }

    public void addVideoStateListener(ExoPlayerListener.VideoStateListener listener) {
        if (!videoStateListeners.contains(listener)) {
            videoStateListeners.add(listener);
        }
    }

    public void addProjectionScreenListener(ExoPlayerListener.DlnaActionListener listener) {
        // Writes the controller's field directly, so the last listener given replaces any earlier
        // one.
        controller.mDlnaActionListener = listener;
    }

    public void setProgressUpdateListener(ProgressUpdateListener listener) {
        this.progressUpdateListener = listener;
    }

    public void setOnPlayerViewLockListener(OnPlayerViewLockListener listener) {
        this.onPlayerViewLockListener = listener;
    }

    /**
     * Small-video clicks: back from full screen and the button that opens the whole movie.
     */
    public void setClickListener(ExoplayerClickListener listener) {
        this.clickListener = listener;
        controller.setWatchMovieListener(listener);
    }

    /**
     * Keeps the listener so the full-screen button can report its clicks to it too.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Kept here and also passed to the superclass, so plain clicks on the view and the
        // controller's full-screen button reach the same listener.
        externalClickListener = l;
        super.setOnClickListener(l);
    }

    public void setLive(boolean live) {
        panelView.setLive(live);
        controller.setLive(live);
    }

    public void setSmallVideo(boolean smallVideo) {
        this.isSmallVideo = smallVideo;
        panelView.setSmallVideo(smallVideo);
        controller.setSmallVideo(smallVideo);
    }

    /**
     * The view that holds the player; its system bars are hidden again whenever the controls
     * hide.
     */
    public void setExoPlayerViewContainer(ViewGroup container) {
        this.exoPlayerViewContainer = container;
    }

    /**
     * In full screen the list under the player stops taking touches so the gestures reach the
     * player.
     */
    public void bindRecyclerView(DispatchTouchRecyclerView recyclerView, ExoPlayerView playerView, ViewGroup playerRoot) {
        this.recyclerView = recyclerView;
        updateTouchInterception();
    }

    public void bindViewPager(ScrollViewPager viewPager) {
        this.viewPager = viewPager;
        updateTouchInterception();
    }

    public void setIsFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
        panelView.isFullScreen = fullScreen;
        controller.setFullScreen(fullScreen);
        // Run on every change, so the containers follow the flag no matter whether they were bound
        // before or after it was set.
        updateTouchInterception();
        // A copy is iterated, as in the other dispatch loops, so listeners added during the
        // callback are not called in this pass.
        for (ExoPlayerListener.VideoStateListener listener : new ArrayList<>(videoStateListeners)) {
            listener.stateChanged(fullScreen);
        }
    }

    public boolean getIsShowLightView() {
        return controller.isGestureTipShowing();
    }

    public boolean getIsSeek() {
        return controller.isSeeking();
    }

    public boolean getIsPanelSeek() {
        return controller.isPanelSeeking();
    }

    // 投屏

    public void notifyProjectionScreen(String message, int code) {
        controller.notifyProjectionScreen(message, code);
    }

    public void notifyProjectionScreenDeviceName(String deviceName) {
        controller.notifyProjectionScreenDeviceName(deviceName);
    }

    public void notifyProjectionScreenProgress(int elapsedSeconds, int durationSeconds, String relTime, String trackDuration) {
        controller.notifyProjectionScreenProgress(elapsedSeconds, durationSeconds, relTime, trackDuration);
    }

    public void notifyProjectionScreenRate(String rate) {
        controller.notifyProjectionScreenRate(rate);
    }

    public void notifyPlayAndpauseButtonUI(boolean isPlaying) {
        controller.notifyPlayAndpauseButtonUI(isPlaying);
    }

    public void notifyHideProjectionScreenView() {
        controller.notifyHideProjectionScreenView();
    }

    public void notifyTeleplayButtonIsShow(boolean showTeleplay, boolean showNext) {
        controller.notifyTeleplayButtonIsShow(showTeleplay, showNext);
    }

    // 控制层回调

    void onProgressUpdate(long position, long duration) {
        if (progressUpdateListener != null) {
            progressUpdateListener.update(position, duration);
        }
        // Reported after the single progress listener, for each registered monitor in the order it
        // was added.
        for (ExoPlayerListener.PlayMonitorListener listener : new ArrayList<>(playMonitorListeners)) {
            listener.notifyProgress(position, duration);
        }
    }

    void notifyPlayTouch(ImageView seekImageView, long position) {
        for (ExoPlayerListener.PlayTouchListener listener : new ArrayList<>(playTouchListeners)) {
            listener.touchCallLisenter(seekImageView, position);
        }
    }

    void onLockChanged(boolean locked) {
        panelView.setLocked(locked);
        if (eventLogger != null) {
            eventLogger.lockTap(locked);
        }
        if (onPlayerViewLockListener != null) {
            onPlayerViewLockListener.onLockListener(locked);
        }
    }

    void onControllerHidden() {
        if (exoPlayerViewContainer != null) {
            AppUtil.hideBottomUiMenu(exoPlayerViewContainer);
        }
    }

    /**
     * The full-screen button is reported to the view's click listener, which resizes the player.
     */
    void onFullScreenButtonClick(View button) {
        if (externalClickListener != null) {
            externalClickListener.onClick(button);
        }
    }

    /**
     * Back on a small video in full screen leaves full screen.
     */
    void onBackFromSmallVideo(View button) {
        // Outside the small-video full-screen case the click is ignored. Leaving full screen goes
        // through the same path as the full-screen button, and back() comes after it.
        if (isSmallVideo && isFullScreen) {
            onFullScreenButtonClick(button);
            if (clickListener != null) {
                clickListener.back();
            }
        }
    }

    boolean isSmallVideo() {
        return isSmallVideo;
    }

    /**
     * Passes the full-screen flag to both containers. Called from both bind methods and
     * setIsFullScreen, so the result does not depend on call order.
     */
    private void updateTouchInterception() {
        if (recyclerView != null) {
            recyclerView.setNeedInterceptOnTouch(isFullScreen);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only a DispatchTouchLayoutManager has a scroll switch; any other layout manager is
            // left as it is.
            if (layoutManager instanceof DispatchTouchLayoutManager) {
                ((DispatchTouchLayoutManager) layoutManager).setScrollEnabled(!isFullScreen);
            }
        }
        if (viewPager != null) {
            viewPager.setNeedInterceptOnTouch(isFullScreen);
        }
    }

    private void startPlayClock() {
        // The guard keeps a second start from moving the start mark and losing time already
        // played.
        if (playingSinceMs < 0) {
            playingSinceMs = SystemClock.elapsedRealtime();
        }
    }

    private void stopPlayClock() {
        // For example, a stretch begun at elapsedRealtime 50000 and stopped at 54000 adds 4000 ms;
        // -1 then marks the clock as stopped, so a second stop adds nothing.
        if (playingSinceMs >= 0) {
            playedTimeMs += SystemClock.elapsedRealtime() - playingSinceMs;
            playingSinceMs = -1;
        }
    }

    private final class ComponentListener implements Player.Listener {

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // The clock follows isPlaying, not playWhenReady, so time spent buffering or paused is
            // not counted.
            if (isPlaying) {
                startPlayClock();
            } else {
                stopPlayClock();
            }
            controller.updatePlayPauseButton();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            controller.updatePlayPauseButton();
            controller.refresh();
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            switch (playbackState) {
                case Player.STATE_BUFFERING:
                    loadingView.showLoading();
                    // Only a buffering phase after the first READY, entered while playWhenReady is
                    // set, is timed. Initial loading and buffering while paused leave
                    // bufferStartTimeMs at 0.
                    if (!firstReadyPending && player != null && player.getPlayWhenReady()) {
                        bufferStartTimeMs = System.currentTimeMillis();
                    }
                    break;
                case Player.STATE_READY:
                    loadingView.hideLoading();
                    if (eventLogger != null && player != null) {
                        // The first READY after a source is prepared reports the end of initial
                        // buffering, plus a play log if playback is requested. A later READY logs
                        // a rebuffer only if one was timed.
                        if (firstReadyPending) {
                            eventLogger.onChangeRateBufferEnd();
                            if (player.getPlayWhenReady()) {
                                eventLogger.onPlayLog(player.getCurrentPosition(), getPlayTime());
                            }
                        } else if (bufferStartTimeMs > 0) {
                            eventLogger.onBufferLog(bufferStartTimeMs, System.currentTimeMillis(), getPlayTime());
                        }
                    }
                    // Cleared on every READY, including when no logger is set, so a later rebuffer
                    // is not reported as the first buffering end.
                    firstReadyPending = false;
                    bufferStartTimeMs = 0;
                    break;
                case Player.STATE_ENDED:
                    loadingView.hideLoading();
                    if (eventLogger != null && player != null) {
                        eventLogger.onPlayCompleteLog(player.getCurrentPosition(), getPlayTime());
                    }
                    // Completion is reported to each monitor after the logger, using a copy of the
                    // list.
                    for (ExoPlayerListener.PlayMonitorListener listener : new ArrayList<>(playMonitorListeners)) {
                        listener.notifyOnComplete();
                    }
                    break;
                default:
                    loadingView.hideLoading();
                    break;
            }
            // Every state change refreshes the play/pause button and the controls, including the
            // default branch for idle.
            controller.updatePlayPauseButton();
            controller.refresh();
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            loadingView.hideLoading();
            // The log uses the current position and the accumulated play time. Monitors are told
            // about the error even when no logger is set.
            if (eventLogger != null && player != null) {
                eventLogger.onErrorLog(player.getCurrentPosition(), error.errorCode, getPlayTime());
            }
            for (ExoPlayerListener.PlayMonitorListener listener : new ArrayList<>(playMonitorListeners)) {
                listener.notifyPlayError();
            }
        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // Skips unknown or zero sizes, which also avoids dividing by zero. For example,
            // 1920x1080 with pixel ratio 1.0 gives about 1.778.
            if (videoSize.height > 0 && videoSize.width > 0) {
                contentFrame.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
            }
        }
    }
}
