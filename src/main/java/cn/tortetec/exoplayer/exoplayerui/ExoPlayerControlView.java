/*
 * Draws the player's control layer and ties it to an ExoPlayer Player, the owning ExoPlayerView
 * and the gesture panel, whose callbacks it implements. show and hide drive the bars;
 * hideAfterTimeout re-posts hideAction unless a scrub, panel seek or fast seek is running. refresh
 * re-posts itself every second to move the time bar while the player is neither idle nor ended.
 * Seeks from the time bar, the panel and the rewind and forward views all end in seekFromUser,
 * which seeks, logs through the player view's EventLogger and refreshes. A separate projection
 * overlay shows cast state and hands its buttons to listener objects.
 */
package cn.tortetec.exoplayer.exoplayerui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.tortetec.exoplayer.R;
import cn.tortetec.exoplayer.listener.EventLogger;
import cn.tortetec.exoplayer.listener.ExoPlayerListener;
import cn.tortetec.exoplayer.listener.ExoplayerClickListener;
import cn.tortetec.exoplayer.manager.ExoPlayerScreenOrientation;
import cn.tortetec.exoplayer.manager.ExoPlayerSoundManager;
import cn.tortetec.exoplayer.utils.ProjectionScreenUtils;
import cn.tortetec.exoplayer.view.FastForWordOrBackViewNew;
import cn.tortetec.exoplayer.view.LockScreenAnimView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

/**
 * 播放控制层：顶部栏、底部进度栏、锁屏、快进快退、手势提示和投屏界面
 */
public class ExoPlayerControlView extends FrameLayout implements ExoPlayerControlPanelView.PlayerControlListener {

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }

    /**
     * Auto-hide delay; setShowTimeoutMs with 0 or less turns auto-hide off.
     */
    public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;
    private static final long REFRESH_INTERVAL_MS = 1000;
    /**
     * A drag across the whole panel seeks at most this far.
     */
    private static final long PANEL_SEEK_RANGE_MS = 5 * 60 * 1000;

    /**
     * The introduce button and the projection play button reach this directly and check it for
     * null first.
     */
    ExoPlayerListener.DlnaActionListener mDlnaActionListener;
    ExoplayerClickListener watchMovieListener;
    ImageView batteryImage;
    TextView batteryText;

    private ExoPlayerView playerView;
    private Player player;
    private VisibilityListener visibilityListener;
    private int showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;

    private final View topLayout;
    private final ImageView backImage;
    private final TextView titleText;
    private final View bottomLayout;
    private final ImageButton playButton;
    private final ImageButton nextButton;
    private final TextView positionText;
    private final DefaultTimeBar timeBar;
    private final TextView durationText;
    private final TextView speedText;
    private final TextView rateText;
    private final TextView episodeText;
    private final ImageView fullScreenButton;
    private final LockScreenAnimView lockView;
    private final FastForWordOrBackViewNew rewindView;
    private final FastForWordOrBackViewNew forwardView;
    private final Button watchMovieButton;
    private final ExoPlayerSeekView seekView;
    private final View gestureTipLayout;
    private final TextView gestureTitleText;
    private final TextView gestureValueText;

    private final View projectionLayout;
    private final TextView projectionDeviceText;
    private final View projectionStatusLayout;
    private final TextView projectionStatusText;
    private final View projectionRetryButton;
    private final View projectionChangeDeviceButton;
    private final View projectionCompleteLayout;
    private final TextView projectionCompleteText;
    private final View projectionControlLayout;
    private final TextView projectionPlayingText;
    private final ImageView projectionPlayButton;
    private final TextView projectionPositionText;
    private final DefaultTimeBar projectionTimeBar;
    private final TextView projectionDurationText;
    private final View projectionNextButton;
    private final TextView projectionRateText;
    private final View projectionEpisodeButton;

    /**
     * Every Util.getStringForTime call here writes into this one builder and formatter.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private final Runnable refreshAction = new ControlViewRefreshRunnable(this);
    private final Runnable hideAction = new HideControlViewRunnable(this);
    private final BatteryReceiver batteryReceiver = new BatteryReceiver(this);

    /**
     * Starts true, so the first hide fires the GONE callbacks and attaching schedules an
     * auto-hide.
     */
    private boolean controlsShowing = true;
    private boolean locked;
    private boolean live;
    private boolean smallVideo;
    private boolean fullScreen;
    /**
     * Any of these three flags holds auto-hide off until its seek ends.
     */
    private boolean scrubbing;
    private boolean panelSeeking;
    private boolean fastSeeking;
    /**
     * Shared by time-bar scrubs and panel seeks as the origin logged by seekFromUser.
     */
    private long seekStartPosition;
    private long seekTargetPosition;
    private ScrubSeekListener projectionScrubListener;
    /**
     * -1 means no projection duration has been seen, so the first progress update always installs
     * a scrub listener.
     */
    private int projectionDurationSeconds = -1;

    public ExoPlayerControlView(Context context) {
        this(context, null);
    }

    public ExoPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.exoplayer_control_view, this);

        topLayout = findViewById(R.id.exo_controll_top);
        backImage = findViewById(R.id.exo_controll_back);
        titleText = findViewById(R.id.exo_controll_title);
        batteryImage = findViewById(R.id.exo_controll_battery_image);
        batteryText = findViewById(R.id.exo_controll_battery_text);
        bottomLayout = findViewById(R.id.exo_controll_bottom);
        playButton = findViewById(R.id.exo_controll_play);
        nextButton = findViewById(R.id.exo_controll_next);
        positionText = findViewById(R.id.exo_controll_position);
        timeBar = findViewById(R.id.exo_controll_progress);
        durationText = findViewById(R.id.exo_controll_duration);
        speedText = findViewById(R.id.txt_choice_speed);
        rateText = findViewById(R.id.txt_choice_rate);
        episodeText = findViewById(R.id.txt_choice_episode);
        fullScreenButton = findViewById(R.id.iv_full_screen);
        lockView = findViewById(R.id.exo_controll_lock);
        rewindView = findViewById(R.id.exo_controll_rewind);
        forwardView = findViewById(R.id.exo_controll_forward);
        watchMovieButton = findViewById(R.id.btn_watch_movie);
        seekView = findViewById(R.id.exo_controll_seek_view);
        gestureTipLayout = findViewById(R.id.exo_controll_gesture_tip);
        gestureTitleText = findViewById(R.id.exo_controll_gesture_title);
        gestureValueText = findViewById(R.id.exo_controll_gesture_value);

        projectionLayout = findViewById(R.id.exo_projection_layout);
        projectionDeviceText = findViewById(R.id.exo_projection_device);
        projectionStatusLayout = findViewById(R.id.exo_projection_status_layout);
        projectionStatusText = findViewById(R.id.exo_projection_status);
        projectionRetryButton = findViewById(R.id.exo_projection_retry);
        projectionChangeDeviceButton = findViewById(R.id.exo_projection_change_device);
        projectionCompleteLayout = findViewById(R.id.exo_projection_complete_layout);
        projectionCompleteText = findViewById(R.id.exo_projection_complete_text);
        projectionControlLayout = findViewById(R.id.exo_projection_control_layout);
        projectionPlayingText = findViewById(R.id.exo_projection_playing_status);
        projectionPlayButton = findViewById(R.id.exo_projection_play);
        projectionPositionText = findViewById(R.id.exo_projection_position);
        projectionTimeBar = findViewById(R.id.exo_projection_progress);
        projectionDurationText = findViewById(R.id.exo_projection_duration);
        projectionNextButton = findViewById(R.id.exo_projection_next);
        projectionRateText = findViewById(R.id.exo_projection_rate);
        projectionEpisodeButton = findViewById(R.id.exo_projection_episode);

        // Taps on the bars stay on the bars instead of toggling the controls.
        topLayout.setOnClickListener(new ConsumeClickListener(this));
        bottomLayout.setOnClickListener(new ConsumeClickListener(this));
        BackClickListener backClickListener = new BackClickListener(this);
        // On a small list video, back leaves that mode through the player view instead of running
        // the usual back action.
        backImage.setOnClickListener(v -> {
            if (playerView != null && playerView.isSmallVideo()) {
                playerView.onBackFromSmallVideo(fullScreenButton);
            } else {
                backClickListener.onClick(v);
            }
        });
        playButton.setOnClickListener(v -> onPlayPauseClick());
        timeBar.addListener(new TimeBarScrubListener());
        fullScreenButton.setOnClickListener(v -> {
            if (playerView != null) {
                playerView.onFullScreenButtonClick(v);
            }
        });
        watchMovieButton.setOnClickListener(new WatchMovieClickListener(this));
        // Lock changes go through onLockChanged, which also updates the static lock flag and the
        // player view.
        lockView.setOnScreenLockChangedListener(this::onLockChanged);
        FastSeekListener fastSeekListener = new FastSeekListener();
        // Both views share one listener; the delta each reports decides the direction, since
        // onAnimEnd adds it to the position.
        rewindView.setmOnClickListener(fastSeekListener);
        forwardView.setmOnClickListener(fastSeekListener);

        // 投屏界面
        projectionLayout.setOnClickListener(new ClickSinkListener(this));
        findViewById(R.id.exo_projection_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.exo_projection_close).setOnClickListener(new ExitProjectionOverlayClickListener(this));
        findViewById(R.id.exo_projection_exit).setOnClickListener(new ExitProjectionClickListener(this));
        projectionRetryButton.setOnClickListener(new TryAgainClickListener(this));
        projectionChangeDeviceButton.setOnClickListener(new RefreshDevicesClickListener(this));
        findViewById(R.id.exo_projection_introduce).setOnClickListener(v -> {
            if (mDlnaActionListener != null) mDlnaActionListener.onProjectionScreenIntroduce();
        });
        findViewById(R.id.exo_projection_replay).setOnClickListener(new TryAgainButtonClickListener(this));
        findViewById(R.id.exo_projection_complete_exit).setOnClickListener(new ExitProjectionScreenClickListener(this));
        findViewById(R.id.exo_projection_panel_exit).setOnClickListener(new ExitProjectionPanelClickListener(this));
        findViewById(R.id.exo_projection_volume_add).setOnClickListener(new AddVolumeClickListener(this));
        findViewById(R.id.exo_projection_volume_reduce).setOnClickListener(new ReduceVolumeClickListener(this));
        projectionNextButton.setOnClickListener(new NextEpisodeClickListener(this));
        projectionRateText.setOnClickListener(new OpenRateListClickListener(this));
        projectionEpisodeButton.setOnClickListener(new ShowTeleplayListClickListener(this));
        // Puts the projection button in its not-playing state and applies the mode visibility once
        // before any setter runs.
        notifyPlayAndpauseButtonUI(false);
        updateModeViews();
    }

    void setPlayerView(ExoPlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * Swapping players cancels the old refresh loop and starts one for the new player; passing
     * null stops it.
     */
    void setPlayer(Player player) {
        this.player = player;
        updatePlayPauseButton();
        removeCallbacks(refreshAction);
        refresh();
    }

    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public ExoPlayerSeekView getSeekView() {
        return seekView;
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public boolean isVisible() {
        return controlsShowing;
    }

    /**
     * Shows the bars (only the lock button while locked) and hides them again after the timeout.
     */
    public void show() {
        // While locked, only the lock button comes back; the bars stay hidden.
        if (locked) {
            lockView.show();
        } else {
            topLayout.setVisibility(isTopBarAllowed() ? VISIBLE : GONE);
            bottomLayout.setVisibility(VISIBLE);
            if (isLockAllowed()) {
                lockView.show();
            }
            if (!live) {
                rewindView.setVisibility(VISIBLE);
                forwardView.setVisibility(VISIBLE);
            }
        }
        // The visibility callback fires only on a change, while every call refreshes and re-arms
        // the timer.
        if (!controlsShowing) {
            controlsShowing = true;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
        }
        updatePlayPauseButton();
        refresh();
        hideAfterTimeout();
    }

    public void hide() {
        // Removes a pending hide so it cannot run again after a later show.
        removeCallbacks(hideAction);
        topLayout.setVisibility(GONE);
        bottomLayout.setVisibility(GONE);
        rewindView.setVisibility(GONE);
        forwardView.setVisibility(GONE);
        lockView.hide();
        if (controlsShowing) {
            controlsShowing = false;
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(GONE);
            }
            // The player view hears about hiding only on the change from showing.
            if (playerView != null) {
                playerView.onControllerHidden();
            }
        }
    }

    /**
     * Example: with a 5000 ms timeout and no seek running, the controls hide 5 s after the last
     * call; while scrubbing, nothing is posted.
     */
    private void hideAfterTimeout() {
        removeCallbacks(hideAction);
        if (showTimeoutMs > 0 && !scrubbing && !panelSeeking && !fastSeeking) {
            postDelayed(hideAction, showTimeoutMs);
        }
    }

    /**
     * Updates play position, buffer and times, tells the player view, and runs again every second
     * while a player is set.
     */
    void refresh() {
        removeCallbacks(refreshAction);
        if (player == null) {
            return;
        }
        // An unknown duration shows as 0, and Math.max keeps negative values out.
        long duration = Math.max(0, player.getDuration() == C.TIME_UNSET ? 0 : player.getDuration());
        long position = player.getCurrentPosition();
        // While scrubbing, the bar and position text follow the finger, so the tick leaves them
        // alone; the duration text still updates.
        if (!scrubbing) {
            timeBar.setDuration(duration);
            timeBar.setPosition(position);
            timeBar.setBufferedPosition(player.getBufferedPosition());
            positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }
        durationText.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        if (playerView != null) {
            playerView.onProgressUpdate(position, duration);
        }
        int state = player.getPlaybackState();
        // The loop stops when idle or ended, and show, setPlayer and attaching start it again.
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            postDelayed(refreshAction, REFRESH_INTERVAL_MS);
        }
    }

    void updatePlayPauseButton() {
        // Counted as playing only if playWhenReady is set and playback has not ended, so a
        // finished stream shows the play icon.
        boolean playing = player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED;
        playButton.setImageResource(playing ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play);
    }

    private void onPlayPauseClick() {
        if (player == null) {
            return;
        }
        EventLogger logger = playerView == null ? null : playerView.getEventLogger();
        long playTime = playerView == null ? 0 : playerView.getPlayTime();
        // Same test as updatePlayPauseButton, so the tap always does what the icon shows.
        if (player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED) {
            player.setPlayWhenReady(false);
            if (logger != null) {
                logger.pauseTap();
                logger.onPauseLog(player.getCurrentPosition(), playTime);
            }
        } else {
            // Playing again after the end restarts from 0.
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.setPlayWhenReady(true);
            if (logger != null) {
                logger.playTap();
                logger.onPlayLog(player.getCurrentPosition(), playTime);
            }
        }
        updatePlayPauseButton();
        hideAfterTimeout();
    }

    private void seekFromUser(long startPosition, long targetPosition) {
        if (player == null) {
            return;
        }
        // Seeks first, then logs start and target with the play time, then refreshes so the bar
        // moves at once instead of on the next tick.
        player.seekTo(targetPosition);
        EventLogger logger = playerView == null ? null : playerView.getEventLogger();
        if (logger != null) {
            logger.onSeekLog(startPosition, targetPosition, playerView.getPlayTime());
        }
        refresh();
    }

    /**
     * 0 when there is no player or the duration is unknown; callers treat 0 as not seekable.
     */
    private long getDurationMs() {
        if (player == null || player.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return player.getDuration();
    }

    private void onLockChanged(boolean isLocked) {
        locked = isLocked;
        // Also written to a static field, so code outside this view can see the lock.
        ExoPlayerScreenOrientation.mIsScreenLock = isLocked;
        if (playerView != null) {
            playerView.onLockChanged(isLocked);
        }
        // Locking hides the bars but leaves the lock button, which the next timeout hides.
        if (isLocked) {
            topLayout.setVisibility(GONE);
            bottomLayout.setVisibility(GONE);
            rewindView.setVisibility(GONE);
            forwardView.setVisibility(GONE);
            hideAfterTimeout();
        } else {
            show();
        }
    }

    /**
     * Panel seeks are reported separately through isPanelSeeking.
     */
    boolean isSeeking() {
        return scrubbing || fastSeeking;
    }

    boolean isPanelSeeking() {
        return panelSeeking;
    }

    boolean isGestureTipShowing() {
        return gestureTipLayout.getVisibility() == VISIBLE;
    }

    void setLive(boolean live) {
        this.live = live;
        updateModeViews();
    }

    void setSmallVideo(boolean smallVideo) {
        this.smallVideo = smallVideo;
        updateModeViews();
    }

    void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        fullScreenButton.setImageResource(fullScreen ? R.drawable.exo_icon_fullscreen_exit : R.drawable.exo_icon_fullscreen_enter);
        updateModeViews();
    }

    void setWatchMovieListener(ExoplayerClickListener listener) {
        watchMovieListener = listener;
        watchMovieButton.setVisibility(listener != null ? VISIBLE : GONE);
    }

    /**
     * Small videos in a list show only play, progress and full screen until they fill the screen;
     * live streams have no progress.
     */
    private void updateModeViews() {
        // Live streams have no progress views; with smallVideo or live, the next, speed, rate and
        // episode views are hidden too.
        int progressVisibility = live ? GONE : VISIBLE;
        positionText.setVisibility(progressVisibility);
        timeBar.setVisibility(progressVisibility);
        durationText.setVisibility(progressVisibility);
        int fullOnly = smallVideo || live ? GONE : VISIBLE;
        nextButton.setVisibility(fullOnly);
        speedText.setVisibility(fullOnly);
        rateText.setVisibility(fullOnly);
        episodeText.setVisibility(fullOnly);
        // The full-screen button appears only for small videos, which are the ones that can enter
        // or leave full screen.
        fullScreenButton.setVisibility(smallVideo ? VISIBLE : GONE);
        if (controlsShowing && !locked) {
            topLayout.setVisibility(isTopBarAllowed() ? VISIBLE : GONE);
        }
        // Example: a small video not in full screen has neither a top bar nor a lock button; in
        // full screen it gets both.
        if (!isLockAllowed()) {
            lockView.setVisibility(GONE);
        }
        if (live) {
            rewindView.setVisibility(GONE);
            forwardView.setVisibility(GONE);
        }
    }

    private boolean isTopBarAllowed() {
        return !smallVideo || fullScreen;
    }

    private boolean isLockAllowed() {
        return !smallVideo || fullScreen;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering for the sticky battery broadcast returns the latest intent, which is fed to
        // the receiver at once rather than waiting for the next change.
        Intent batteryStatus = getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null) {
            batteryReceiver.onReceive(getContext(), batteryStatus);
        }
        refresh();
        if (controlsShowing) {
            hideAfterTimeout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration on attach and also stops both pending callbacks, so nothing
        // runs on a detached view.
        getContext().unregisterReceiver(batteryReceiver);
        removeCallbacks(refreshAction);
        removeCallbacks(hideAction);
    }

    // 手势面板回调

    @Override
    public void notifySingleTap() {
        // Toggles the bars, then performClick lets the player view's own click handling see the
        // tap.
        if (controlsShowing) {
            hide();
        } else {
            show();
        }
        if (playerView != null) {
            playerView.performClick();
        }
    }

    @Override
    public void notifyPanelSeekStart() {
        // No panel seek without a player, while locked, or when the duration is unknown or 0.
        if (player == null || locked || getDurationMs() <= 0) {
            return;
        }
        panelSeeking = true;
        seekStartPosition = player.getCurrentPosition();
        seekTargetPosition = seekStartPosition;
        seekView.setIconAndPosition(seekTargetPosition, getDurationMs());
        seekView.setVisibility(VISIBLE);
        // Auto-hide is held off for the whole drag.
        removeCallbacks(hideAction);
    }

    @Override
    public void notifyPanelSeekChange(PointF downPoint, PointF currentPoint) {
        if (!panelSeeking) {
            return;
        }
        long duration = getDurationMs();
        // Example: width 1080, a 540 px drag right and a one-hour video give fraction 0.5 of
        // min(3,600,000, 300,000), so 150,000 ms forward; a two-minute video caps the range at
        // 120,000.
        float fraction = (currentPoint.x - downPoint.x) / Math.max(getWidth(), 1);
        long target = seekStartPosition + (long) (fraction * Math.min(duration, PANEL_SEEK_RANGE_MS));
        // Kept within 0..duration, so a long drag from near the end stops at the end.
        seekTargetPosition = Math.max(0, Math.min(duration, target));
        seekView.setIconAndPosition(seekTargetPosition, duration);
        if (playerView != null) {
            playerView.notifyPlayTouch(seekView.getImg_thumb(), seekTargetPosition);
        }
    }

    @Override
    public void notifyPanelSeekEnd() {
        if (!panelSeeking) {
            return;
        }
        panelSeeking = false;
        seekView.setVisibility(GONE);
        // The player seeks only here, on release; moves just update the preview.
        seekFromUser(seekStartPosition, seekTargetPosition);
        if (controlsShowing) {
            hideAfterTimeout();
        }
    }

    @Override
    public void notifySoundVisible(boolean visible) {
        if (visible) {
            gestureTitleText.setText(R.string.exo_player_volume);
            // Opening the tip shows the current system volume straight away.
            notifySoundChanged(ExoPlayerSoundManager.getCurrSoundVolume(getContext()));
        }
        gestureTipLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void notifySoundChanged(int volume) {
        int max = Math.max(1, ExoPlayerSoundManager.getMaxSoundVolume(getContext()));
        // Integer percent: volume 7 of max 15 gives 700 / 15 = 46, so "46%"; the floor of 1
        // prevents division by zero.
        gestureValueText.setText(String.format(Locale.US, "%d%%", volume * 100 / max));
    }

    @Override
    public void notifyLightingVisible(boolean visible) {
        if (visible) {
            gestureTitleText.setText(R.string.exo_player_brightness);
            // The value stays blank until the first brightness change arrives.
            gestureValueText.setText("");
        }
        gestureTipLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void notifyLightingChanged(float brightness) {
        // Truncated, so 0.015 shows as "1%".
        gestureValueText.setText(String.format(Locale.US, "%d%%", (int) (brightness * 100)));
    }

    // 投屏

    void notifyProjectionScreen(String message, int code) {
        // Hides the controls, clears all three projection sub-layouts, then shows the one the code
        // selects.
        hide();
        projectionLayout.setVisibility(VISIBLE);
        projectionStatusLayout.setVisibility(GONE);
        projectionCompleteLayout.setVisibility(GONE);
        projectionControlLayout.setVisibility(GONE);
        switch (code) {
            case ProjectionScreenUtils.THE_SAME_ACCOUNT_PROJECTION_SCREEN_SUCCESS_CODE:
            case ProjectionScreenUtils.THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_SUCCESS_CODE:
                projectionPlayingText.setText(message);
                projectionControlLayout.setVisibility(VISIBLE);
                break;
            case ProjectionScreenUtils.THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_COMPLETE_CODE:
                projectionCompleteText.setText(message);
                projectionCompleteLayout.setVisibility(VISIBLE);
                break;
            default:
                // Only the two failure codes offer retry and change device; other codes show the
                // message alone.
                boolean failed = code == ProjectionScreenUtils.THE_SAME_ACCOUNT_PROJECTION_SCREEN_FAILED_CODE
                        || code == ProjectionScreenUtils.THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_FAILED_CODE;
                projectionStatusText.setText(message);
                projectionRetryButton.setVisibility(failed ? VISIBLE : GONE);
                projectionChangeDeviceButton.setVisibility(failed ? VISIBLE : GONE);
                projectionStatusLayout.setVisibility(VISIBLE);
                break;
        }
    }

    void notifyProjectionScreenDeviceName(String name) {
        projectionDeviceText.setText(name);
    }

    void notifyProjectionScreenProgress(int elapsedSeconds, int durationSeconds, String relTime, String trackDuration) {
        projectionPositionText.setText(relTime);
        projectionDurationText.setText(trackDuration);
        // The scrub listener is built with the duration, so it is replaced only when the duration
        // changes, and the old one is removed first so the bar never has two.
        if (durationSeconds != projectionDurationSeconds) {
            if (projectionScrubListener != null) {
                projectionTimeBar.removeListener(projectionScrubListener);
            }
            projectionDurationSeconds = durationSeconds;
            projectionScrubListener = new ScrubSeekListener(this, durationSeconds);
            projectionTimeBar.addListener(projectionScrubListener);
        }
        // The bar works in milliseconds: 95 s becomes 95,000.
        projectionTimeBar.setDuration(durationSeconds * 1000L);
        projectionTimeBar.setPosition(elapsedSeconds * 1000L);
    }

    void notifyProjectionScreenRate(String rate) {
        projectionRateText.setText(rate);
    }

    /**
     * While the TV plays, the button pauses it; while it is paused, the button resumes it.
     */
    void notifyPlayAndpauseButtonUI(boolean isPlaying) {
        // Each call replaces the click listener, so the button's action always matches the icon
        // just set.
        projectionPlayButton.setImageResource(isPlaying ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play);
        if (isPlaying) {
            projectionPlayButton.setOnClickListener(v -> {
                if (mDlnaActionListener != null) mDlnaActionListener.onPlayProjection();
            });
        } else {
            projectionPlayButton.setOnClickListener(new PauseProjectionClickListener(this));
        }
    }

    void notifyHideProjectionScreenView() {
        projectionLayout.setVisibility(GONE);
        // Reset so the next projection installs a fresh scrub listener.
        projectionDurationSeconds = -1;
    }

    void notifyTeleplayButtonIsShow(boolean showTeleplay, boolean showNext) {
        // Overrides what updateModeViews set for the episode and next views; a later
        // updateModeViews call sets them again.
        episodeText.setVisibility(showTeleplay ? VISIBLE : GONE);
        projectionEpisodeButton.setVisibility(showTeleplay ? VISIBLE : GONE);
        nextButton.setVisibility(showNext ? VISIBLE : GONE);
        projectionNextButton.setVisibility(showNext ? VISIBLE : GONE);
    }

    /**
     * Drives time-bar drags: start records the origin and holds auto-hide, move updates the
     * preview, stop seeks unless canceled.
     */
    private final class TimeBarScrubListener implements TimeBar.OnScrubListener {
        @Override
        public void onScrubStart(@NonNull TimeBar bar, long position) {
            if (player == null) {
                return;
            }
            scrubbing = true;
            // The origin is where playback was, not where the finger landed, so the log records
            // the real jump.
            seekStartPosition = player.getCurrentPosition();
            removeCallbacks(hideAction);
            seekView.setIconAndPosition(position, getDurationMs());
            seekView.setVisibility(VISIBLE);
        }

        @Override
        public void onScrubMove(@NonNull TimeBar bar, long position) {
            if (!scrubbing) {
                return;
            }
            positionText.setText(Util.getStringForTime(formatBuilder, formatter, position));
            seekView.setIconAndPosition(position, getDurationMs());
            if (playerView != null) {
                playerView.notifyPlayTouch(seekView.getImg_thumb(), position);
            }
        }

        @Override
        public void onScrubStop(@NonNull TimeBar bar, long position, boolean canceled) {
            if (!scrubbing) {
                return;
            }
            scrubbing = false;
            seekView.setVisibility(GONE);
            // A canceled scrub does not seek; the next refresh puts the bar back at the playing
            // position.
            if (!canceled) {
                seekFromUser(seekStartPosition, position);
            }
            hideAfterTimeout();
        }
    }

    /**
     * Taps set fastSeeking and hold auto-hide; when the animation ends, one seek applies the delta
     * it reports.
     */
    private final class FastSeekListener implements FastForWordOrBackViewNew.OnClickListener {
        @Override
        public void onAnimEnd(long delta, boolean manualMode) {
            // Cleared before the null check so auto-hide cannot stay blocked.
            fastSeeking = false;
            if (player == null) {
                return;
            }
            long start = player.getCurrentPosition();
            // Example: at 60,000 ms, a delta of -10,000 seeks to 50,000, and at 5,000 the same
            // delta stops at 0.
            long target = Math.max(0, Math.min(getDurationMs(), start + delta));
            seekFromUser(start, target);
            hideAfterTimeout();
        }

        @Override
        public void onClick(View v) {
            // Keeps the controls up while the taps add up.
            fastSeeking = true;
            removeCallbacks(hideAction);
        }
    }
}
