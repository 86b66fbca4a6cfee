/*
 * Drives the on-demand player's overlay controls from player events, timer ticks and touch
 * gestures, and forwards button presses to a PlayerStatusListener or, on the projection panel, to
 * a DlnaActionListener held by small per-button listener classes. onCreateCoverView must run
 * first, because every other method touches the views it looks up. Timer ticks move the progress
 * bar unless a drag has paused updates, and they trigger the next episode once playback reaches
 * the tail mark. The head and tail skip tips share one main-thread handler message that hides both
 * of them. The projection panel hides the normal controls and is filled by the notify methods as
 * the remote device reports state.
 */
package com.belrafen.cinema.pad.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.belrafen.vclog.VCLogGlobal;
import cn.tortetec.exoplayer.listener.ExoPlayerListener;
import cn.tortetec.exoplayer.utils.ProjectionScreenUtils;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.base.player.player.OnTimerUpdateListener;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.entity.net.PlayStatusMessage;
import com.belrafen.cinema.pad.entity.videodetail.MovieUrlResult;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.view.CustomMobilePlayToast;
import com.belrafen.cinema.pad.view.MobileWarningLayoutNewPlayer;
import com.belrafen.cinema.pad.view.PlayerImgProgressbar;
import com.belrafen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.belrafen.vcinemalibrary.utils.SPUtils;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.util.List;

/**
 * 点播播放器的控制层：顶部栏、底部进度和功能按钮、锁屏、加载与提示、片头片尾跳过、移动网络提醒和投屏面板。
 * 功能按钮交给 PlayerStatusListener，投屏面板的按钮交给 DlnaActionListener。
 */
public class PlayerStatusCover extends PlayerStatusBaseCover implements OnTimerUpdateListener, View.OnClickListener {

    /**
     * Package-private so the listener classes in this package can reach it; every forwarded button
     * click is dropped while it is null.
     */
    PlayerStatusListener statusListener;
    /**
     * Read directly by the projection button listeners, such as PanelExitProjectionClickListener,
     * which skip the call while it is null.
     */
    ExoPlayerListener.DlnaActionListener dlnaActionListener;

    private View coverView;
    RelativeLayout topContainer;
    RelativeLayout centerContainer;
    LinearLayout bottomContainer;
    TextView lockingText;
    private ImageView lockButton;
    private ImageView playButton;
    private TextView titleText;
    private TextView positionText;
    PlayerImgProgressbar bottomSeekProgress;
    private TextView nextText;
    private TextView episodeText;
    private TextView speedText;
    private TextView rateText;
    private TextView subtitleText;
    private TextView dlnaText;
    private TextView hdrText;
    private ProgressBar loadingView;
    private TextView tipText;
    View skipHeadLayout;
    private View skipTailLayout;
    MobileWarningLayoutNewPlayer mobileWarningLayout;
    CustomMobilePlayToast mobilePlayToast;

    /** 投屏面板 */
    private View projectionLayout;
    private TextView projectionDeviceText;
    private View projectionStateLayout;
    private TextView projectionStateText;
    private View projectionRetryButton;
    private View projectionRefreshButton;
    private View projectionCompleteLayout;
    private TextView projectionCompleteText;
    private View projectionControlLayout;
    private TextView projectionPlayingText;
    private ImageView projectionPlayButton;
    private TextView projectionPositionText;
    private DefaultTimeBar projectionTimeBar;
    private TextView projectionDurationText;
    private View projectionNextButton;
    private TextView projectionRateText;
    private View projectionEpisodeButton;
    private DlnaScrubListener projectionScrubListener;
    /**
     * Duration last used to build projectionScrubListener; -1 means none yet, so the first
     * progress report after the panel is hidden always builds a new listener.
     */
    private int projectionDurationSeconds = -1;

    /** 1003：隐藏片头、片尾跳过提示 */
    final Handler messageHandler = new Handler(Looper.getMainLooper(), msg -> {
        // Hides both tips at once, so whichever tip's delayed message arrives first clears any tip
        // still showing.
        if (msg.what == 1003) {
            skipHeadLayout.setVisibility(View.GONE);
            skipTailLayout.setVisibility(View.GONE);
        }
        return true;
    });

    /** 拖动进度条时为 false，播放进度不再更新进度条 */
    boolean controllerUpdateEnabled = true;
    boolean isSeekingGesture;
    long lastScrollTime;
    long scrollStartPosition;
    /**
     * Recorded on every timer tick, even while a drag keeps the progress bar frozen.
     */
    int lastPlayPosition;
    /** 移动网络提醒出现在起播之前时为 true，继续播放时清除 */
    boolean isAutoPlayLocked;

    /** 片头结束、片尾开始的位置（毫秒），0 表示没有 */
    long headSkipEndMs;
    /**
     * A value of 0 disables tail handling in onTimerUpdate, skipToNextIfReached and
     * showSkipTipsLinear.
     */
    long tailSkipStartMs;
    /**
     * Cleared by setMovieId, so the head tip can appear at most once per movie id.
     */
    boolean headSkipHandled;
    boolean skipHeadDisabled;
    /** 从片尾内开始的拖动标记了到片尾时播放下一集 */
    boolean isPlayNext;
    private boolean isMovie = true;
    private String tailTipEpisodeId = "";

    public PlayerStatusCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // Inflated with no parent; the framework that calls onCreateCoverView attaches the
        // returned view.
        coverView = LayoutInflater.from(context).inflate(R.layout.player_status_cover_layout, null);
        topContainer = coverView.findViewById(R.id.status_cover_top);
        centerContainer = coverView.findViewById(R.id.status_cover_center);
        bottomContainer = coverView.findViewById(R.id.status_cover_bottom);
        lockingText = coverView.findViewById(R.id.status_cover_locking);
        lockButton = coverView.findViewById(R.id.status_cover_lock);
        playButton = coverView.findViewById(R.id.status_cover_play);
        titleText = coverView.findViewById(R.id.status_cover_title);
        positionText = coverView.findViewById(R.id.status_cover_position);
        bottomSeekProgress = coverView.findViewById(R.id.status_cover_progress);
        nextText = coverView.findViewById(R.id.status_cover_next);
        episodeText = coverView.findViewById(R.id.status_cover_episode);
        speedText = coverView.findViewById(R.id.status_cover_speed);
        rateText = coverView.findViewById(R.id.status_cover_rate);
        subtitleText = coverView.findViewById(R.id.status_cover_subtitle);
        dlnaText = coverView.findViewById(R.id.status_cover_dlna);
        hdrText = coverView.findViewById(R.id.status_cover_hdr);
        loadingView = coverView.findViewById(R.id.status_cover_loading);
        tipText = coverView.findViewById(R.id.status_cover_tip);
        skipHeadLayout = coverView.findViewById(R.id.status_cover_skip_head);
        skipTailLayout = coverView.findViewById(R.id.status_cover_skip_tail);
        mobileWarningLayout = coverView.findViewById(R.id.mobile_warning_layout);
        mobilePlayToast = coverView.findViewById(R.id.tv_mobile_play_toast);

        // All of these ids go to onClick below, which tells them apart by id; each projection
        // button further down has its own listener class instead.
        int[] clickIds = {R.id.status_cover_back, R.id.status_cover_hdr, R.id.status_cover_pic_in_pic,
                R.id.status_cover_dlna, R.id.status_cover_lock, R.id.status_cover_play, R.id.status_cover_next,
                R.id.status_cover_episode, R.id.status_cover_speed, R.id.status_cover_rate,
                R.id.status_cover_subtitle, R.id.status_cover_locking, R.id.status_cover_skip_head_button,
                R.id.status_cover_play_next, R.id.status_cover_no_skip};
        for (int id : clickIds) {
            coverView.findViewById(id).setOnClickListener(this);
        }
        // The seek bar listener is given this cover so it can use the package-private drag state
        // and updateSeekThumbnail.
        bottomSeekProgress.setProgressBarListener(new PlayerSeekBarListener(this));
        mobileWarningLayout.setMobileListener(new MobileWarningListener(this));

        projectionLayout = coverView.findViewById(R.id.status_projection_layout);
        projectionDeviceText = coverView.findViewById(R.id.status_projection_device);
        projectionStateLayout = coverView.findViewById(R.id.status_projection_state_layout);
        projectionStateText = coverView.findViewById(R.id.status_projection_state);
        projectionRetryButton = coverView.findViewById(R.id.status_projection_retry);
        projectionRefreshButton = coverView.findViewById(R.id.status_projection_refresh);
        projectionCompleteLayout = coverView.findViewById(R.id.status_projection_complete_layout);
        projectionCompleteText = coverView.findViewById(R.id.status_projection_complete_text);
        projectionControlLayout = coverView.findViewById(R.id.status_projection_control_layout);
        projectionPlayingText = coverView.findViewById(R.id.status_projection_playing);
        projectionPlayButton = coverView.findViewById(R.id.status_projection_play);
        projectionPositionText = coverView.findViewById(R.id.status_projection_position);
        projectionTimeBar = coverView.findViewById(R.id.status_projection_progress);
        projectionDurationText = coverView.findViewById(R.id.status_projection_duration);
        projectionNextButton = coverView.findViewById(R.id.status_projection_next);
        projectionRateText = coverView.findViewById(R.id.status_projection_rate);
        projectionEpisodeButton = coverView.findViewById(R.id.status_projection_episode);

        // Every projection listener gets this cover and reads its fields when clicked, so the
        // setters can change the listeners later without rewiring any views.
        projectionLayout.setOnClickListener(new NoOpClickListener(this));
        coverView.findViewById(R.id.status_projection_back).setOnClickListener(new BackClickListener(this));
        coverView.findViewById(R.id.status_projection_close).setOnClickListener(new ExitProjectionAltListener(this));
        coverView.findViewById(R.id.status_projection_introduce).setOnClickListener(new ProjectionIntroClickListener(this));
        coverView.findViewById(R.id.status_projection_exit).setOnClickListener(new ExitProjectionClickListener(this));
        projectionRetryButton.setOnClickListener(new TryAgainClickListener(this));
        projectionRefreshButton.setOnClickListener(new RefreshDevicesClickListener(this));
        coverView.findViewById(R.id.status_projection_replay).setOnClickListener(new DialogClickListener(this));
        coverView.findViewById(R.id.status_projection_complete_exit).setOnClickListener(new ExitProjectionButtonListener(this));
        coverView.findViewById(R.id.status_projection_panel_exit).setOnClickListener(new PanelExitProjectionClickListener(this));
        coverView.findViewById(R.id.status_projection_volume_add).setOnClickListener(new VolumeUpClickListener(this));
        coverView.findViewById(R.id.status_projection_volume_reduce).setOnClickListener(new VolumeDownClickListener(this));
        projectionNextButton.setOnClickListener(new NextEpisodeClickListener(this));
        projectionRateText.setOnClickListener(new OpenRateListClickListener(this));
        projectionEpisodeButton.setOnClickListener(new TeleplayListClickListener(this));
        return coverView;
    }

    public View getContentView() {
        return coverView;
    }

    public void setPlayerStatusListener(PlayerStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setDlnaActionListener(ExoPlayerListener.DlnaActionListener dlnaActionListener) {
        this.dlnaActionListener = dlnaActionListener;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Locking and playing are handled before the statusListener null check, so both work even
        // when no listener is set.
        if (id == R.id.status_cover_lock || id == R.id.status_cover_locking) {
            isLockScreen = !isLockScreen;
            // One log code is sent for locking and another for unlocking.
            VCLogGlobal.getInstance().setActionLog(isLockScreen ? "B24" : "B25");
            lockingText.setVisibility(isLockScreen ? View.VISIBLE : View.GONE);
            if (isLockScreen) {
                topContainer.setVisibility(View.GONE);
                bottomContainer.setVisibility(View.GONE);
                centerContainer.setVisibility(View.GONE);
            } else {
                // showContainer also restarts the auto-hide timer.
                showContainer();
            }
            return;
        }
        if (id == R.id.status_cover_play) {
            togglePlay();
            return;
        }
        // Every remaining id needs the listener, so without one those clicks do nothing.
        if (statusListener == null) {
            return;
        }
        if (id == R.id.status_cover_back) {
            statusListener.onBack();
        } else if (id == R.id.status_cover_hdr) {
            statusListener.clickHdr();
        } else if (id == R.id.status_cover_pic_in_pic) {
            statusListener.clickPicInPic();
        } else if (id == R.id.status_cover_dlna) {
            statusListener.clickDlna();
        } else if (id == R.id.status_cover_next) {
            statusListener.clickNextSeries();
        } else if (id == R.id.status_cover_episode) {
            statusListener.chooseSeries();
        } else if (id == R.id.status_cover_speed) {
            statusListener.clickPlaySpeed();
        } else if (id == R.id.status_cover_rate) {
            statusListener.changeRate();
        } else if (id == R.id.status_cover_subtitle) {
            statusListener.clickSubtitle();
        } else if (id == R.id.status_cover_skip_head_button) {
            // The tip is hidden before the callback, so it is gone even if the listener changes
            // the playback position.
            skipHeadLayout.setVisibility(View.GONE);
            statusListener.clickSkip(true);
        } else if (id == R.id.status_cover_play_next) {
            skipTailLayout.setVisibility(View.GONE);
            statusListener.clickSkip(false);
        } else if (id == R.id.status_cover_no_skip) {
            skipTailLayout.setVisibility(View.GONE);
            // Choosing not to skip cancels the pending jump to the next episode that onTimerUpdate
            // would otherwise make at the tail mark.
            isPlayNext = false;
            statusListener.clickNoSkip(true);
        }
    }

    /**
     * 播放中暂停，暂停中继续
     */
    private void togglePlay() {
        if (getPlayerStateGetter() == null) {
            return;
        }
        // State 3 leads to a pause and state 4 to a resume; any other state, or no state getter,
        // leaves playback unchanged.
        int state = getPlayerStateGetter().getState();
        if (state == 3) {
            VCLogGlobal.getInstance().setActionLog("B26");
            requestPause(null);
        } else if (state == 4) {
            VCLogGlobal.getInstance().setActionLog("B1");
            requestResume(null);
        }
    }

    @Override
    public void onTimerUpdate(int curr, int duration, int bufferPercentage) {
        lastPlayPosition = curr;
        if (controllerUpdateEnabled) {
            // The product uses a long so long videos cannot overflow an int; for example, curr
            // 90000 and duration 3600000 give 9000000 / 3600000 = 2 percent, and a zero or
            // negative duration shows 0.
            bottomSeekProgress.setProgress(duration <= 0 ? 0 : (int) (curr * 100L / duration));
            positionText.setText(AppUtils.stringForTime(curr) + " / " + AppUtils.stringForTime(duration));
        }
        // isPlayNext is cleared before the callback, so the jump fires only once even though ticks
        // keep arriving past the tail mark.
        if (isPlayNext && !isMovie && tailSkipStartMs > 0 && curr >= tailSkipStartMs) {
            isPlayNext = false;
            if (statusListener != null) {
                statusListener.skipMovie(false, true);
            }
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, @Nullable Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            case -99018:
                hideLoading();
                // The auto-hide timer starts here so the controls shown at the start of playback
                // hide without a tap.
                startDismissControlViewTimer();
                // 移动网络下首次播放先提醒，确认后才继续
                if (PumpkinNetObserved.getInstance().getNowNetType().equals("0")) {
                    // When the stored flag is set, only a short toast appears; otherwise playback
                    // pauses and waits for the user to confirm on the warning layout.
                    if (SPUtils.getInstance().getBoolean("IS_SHOW_MOBILE_REMIND", false)) {
                        mobilePlayToast.show();
                    } else {
                        PlayStatusMessage message = new PlayStatusMessage();
                        message.setBtnText("继续播放");
                        message.setType(PlayStatusMessage.PLAY_MESSAGE_MOBILE_TIP);
                        mobileWarningLayout.show(message);
                        // Marks that playback was paused by the warning and not by the user.
                        isAutoPlayLocked = true;
                        requestPause(null);
                    }
                }
                break;
            case -99010:
                showLoading();
                break;
            case -99011:
                hideLoading();
                break;
            case -99014:
                // This event turns progress bar updates back on after a drag has turned them off
                // in onScroll.
                controllerUpdateEnabled = true;
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                playButton.setImageResource(R.drawable.status_cover_pause);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
                playButton.setImageResource(R.drawable.status_cover_play);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSingleTapConfirm(MotionEvent motionEvent) {
        super.onSingleTapConfirm(motionEvent);
        if (isLockScreen) {
            // While locked, a tap only shows or hides the locked hint; the control bars stay
            // hidden.
            lockingText.setVisibility(lockingText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        // The bottom bar's visibility stands for all three containers, since they are always shown
        // and hidden together.
        if (bottomContainer.getVisibility() == View.VISIBLE) {
            hideController();
        } else {
            showContainer();
        }
    }

    @Override
    public void onDoubleTap(MotionEvent motionEvent) {
        super.onDoubleTap(motionEvent);
        if (!isLockScreen) {
            togglePlay();
        }
    }

    @Override
    public void onDown(MotionEvent event) {
        super.onDown(event);
        if (getPlayerStateGetter() != null) {
            // The drag's start position is taken on touch down, so onScroll measures the whole
            // gesture from here and not from each small step.
            scrollStartPosition = getPlayerStateGetter().getCurrentPosition();
        }
    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent motionEvent, float distanceX, float distanceY) {
        super.onScroll(downEvent, motionEvent, distanceX, distanceY);
        if (mChangePosition && !isLockScreen && getPlayerStateGetter() != null && fullScreenWidth > 0) {
            // 滑过整个屏幕宽度对应整部影片的时长
            long duration = getPlayerStateGetter().getDuration();
            // For example, a screen 2000 px wide, a 6000000 ms video and deltaX of 500 px move
            // 1500000 ms forward from the start position; the result is then clamped to the range
            // 0 to duration.
            mSeekTimePosition = (long) (scrollStartPosition + deltaX * duration / fullScreenWidth);
            if (mSeekTimePosition > duration) {
                mSeekTimePosition = duration;
            }
            if (mSeekTimePosition < 0) {
                mSeekTimePosition = 0;
            }
            // Stops timer ticks from moving the bar back while the user is dragging.
            controllerUpdateEnabled = false;
            showProgressDialog(deltaX, AppUtils.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    AppUtils.stringForTime(duration), duration);
        }
    }

    @Override
    public void onEndGesture() {
        super.onEndGesture();
        if (mChangePosition && !isLockScreen) {
            VCLogGlobal.getInstance().setActionLog(mSeekTimePosition > scrollStartPosition ? "B27" : "B28");
            dismissProgressDialog();
            Bundle bundle = new Bundle();
            // The seek target never goes below 500 ms, so a drag all the way back still seeks to
            // 500.
            bundle.putInt("int_data", (int) Math.max(mSeekTimePosition, 500));
            requestSeek(bundle);
            // Called after the seek so a series jumps straight to the next episode when the drag
            // ends past the tail mark.
            skipToNextIfReached();
        }
    }

    @Override
    protected void dismissControlerView() {
        // 计时器线程上运行，隐藏交给主线程
        messageHandler.post(new HideControlsRunnable(this));
    }

    public void showContainer() {
        if (isLockScreen) {
            return;
        }
        topContainer.setVisibility(View.VISIBLE);
        bottomContainer.setVisibility(View.VISIBLE);
        centerContainer.setVisibility(View.VISIBLE);
        // Restarts auto-hide each time the controls appear; when locked, this method returns early
        // and shows nothing.
        startDismissControlViewTimer();
    }

    public void hideController() {
        // Cancelling first keeps a pending auto-hide from firing after the controls were hidden by
        // hand.
        cancelDismissControlViewTimer();
        topContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
        centerContainer.setVisibility(View.GONE);
    }

    /**
     * 拖动进度时屏幕中间显示目标时间
     */
    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        // The dialog is built once and reused, and only its texts and arrow change on each scroll
        // step.
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);
            localView.findViewById(R.id.duration_progressbar).setVisibility(View.GONE);
            localView.findViewById(R.id.img_thumb).setVisibility(View.GONE);
            mProgressDialog = createDialogWithView(localView, 17);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        ((TextView) mProgressDialog.findViewById(R.id.tv_current)).setText(seekTime);
        ((TextView) mProgressDialog.findViewById(R.id.tv_duration)).setText(" / " + totalTime);
        // A positive deltaX shows the forward icon; zero or a negative value shows the backward
        // icon.
        mProgressDialog.findViewById(R.id.duration_image_tip).setBackgroundResource(deltaX > 0 ? R.mipmap.icon_state_front : R.mipmap.icon_state_back);
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 拖动时在进度条上方显示目标位置的缩略图
     */
    final void updateSeekThumbnail() {
        if (statusListener != null) {
            // Uses the drag target computed in onScroll, so it shows the correct frame only after
            // a scroll step has set mSeekTimePosition.
            statusListener.progressShowDialog(bottomSeekProgress.getFreeRoundImageView(), mSeekTimePosition);
        }
    }

    public void setSupportThumb(boolean supportThumb) {
        bottomSeekProgress.setSupportThumb(supportThumb);
    }

    /**
     * 剧集拖到片尾开始之后时直接播放下一集
     */
    final void skipToNextIfReached() {
        // Movies never skip, and a tail mark of 0 means there is no tail to skip to.
        if (!isMovie && tailSkipStartMs > 0 && mSeekTimePosition >= tailSkipStartMs && statusListener != null) {
            statusListener.skipMovie(false, true);
        }
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public void setTipText(String text) {
        tipText.setText(text);
    }

    public void setTipStatus(int visibility) {
        tipText.setVisibility(visibility);
    }

    public void setRateText(String rate) {
        rateText.setText(rate);
        // The same rate text goes to the projection panel, so both labels stay in step.
        projectionRateText.setText(rate);
    }

    public void setSpeedText(String speed) {
        speedText.setText(speed);
    }

    public void setSpeedStatus(int visibility) {
        speedText.setVisibility(visibility);
    }

    public void setHdrStatus(int visibility) {
        hdrText.setVisibility(visibility);
    }

    public void setChooseSeriesStatus(int visibility) {
        episodeText.setVisibility(visibility);
        nextText.setVisibility(visibility);
    }

    public void setDlnaStatus(int visibility) {
        dlnaText.setVisibility(visibility);
    }

    public void setSubtitleStatus(int visibility) {
        subtitleText.setVisibility(visibility);
    }

    public void setMovie(boolean isMovie) {
        this.isMovie = isMovie;
    }

    /**
     * 读取片头结束、片尾开始的打点（秒）
     */
    public void setMovieDotEntity(List<MovieUrlResult.MovieDotEntity> dots, String movieId) {
        // The overridden setMovieId also clears headSkipHandled, so a new movie can show the head
        // tip again.
        setMovieId(movieId);
        // Both marks are reset first, so a null list or a list without these names leaves skipping
        // off.
        headSkipEndMs = 0;
        tailSkipStartMs = 0;
        if (dots == null) {
            return;
        }
        for (MovieUrlResult.MovieDotEntity dot : dots) {
            if ("start_subtitles_end_position".equals(dot.movie_url_dot_name)) {
                // The dot times are in seconds; for example, 95 becomes 95000 ms, and a repeated
                // name keeps the last one in the list.
                headSkipEndMs = dot.movie_url_dot_time * 1000L;
            } else if ("end_subtitles_start_position".equals(dot.movie_url_dot_name)) {
                tailSkipStartMs = dot.movie_url_dot_time * 1000L;
            }
        }
    }

    /**
     * 片头内播放时提示一次跳过片头，5 秒后自动隐藏
     */
    public void showSkipLinear(List<MovieUrlResult.MovieDotEntity> dots, boolean isMovie, String movieId, String episodeId) {
        this.isMovie = isMovie;
        // The tip is considered only while no head decision has been made for this movie and a
        // head mark exists.
        if (dots == null || headSkipHandled || headSkipEndMs <= 0 || getPlayerStateGetter() == null) {
            return;
        }
        if (getPlayerStateGetter().getCurrentPosition() < headSkipEndMs) {
            // Marked as handled even when skipping is disabled, so the tip is not offered later in
            // the same movie.
            headSkipHandled = true;
            if (!skipHeadDisabled) {
                skipHeadLayout.setVisibility(View.VISIBLE);
                // The 1003 message hides the tip after 5000 ms.
                messageHandler.sendEmptyMessageDelayed(1003, 5 * 1000);
            }
        }
    }

    /**
     * 剧集播到片尾时每集提示一次：立即播放下一集或不跳过；不选择则到片尾时播放下一集
     */
    public void showSkipTipsLinear(List<MovieUrlResult.MovieDotEntity> dots, boolean isMovie, String movieId, String episodeId) {
        this.isMovie = isMovie;
        // episodeId must be non-null because equals is called on it; the tip is offered once per
        // episode id.
        if (isMovie || dots == null || tailSkipStartMs <= 0 || getPlayerStateGetter() == null || episodeId.equals(tailTipEpisodeId)) {
            return;
        }
        // The tip window opens 10 s before the tail mark; for example, a tail mark of 1500000 ms
        // shows the tip from 1490000 ms on.
        if (getPlayerStateGetter().getCurrentPosition() >= tailSkipStartMs - 10 * 1000) {
            tailTipEpisodeId = episodeId;
            // This arms the automatic jump that onTimerUpdate makes when playback reaches
            // tailSkipStartMs.
            isPlayNext = true;
            skipTailLayout.setVisibility(View.VISIBLE);
            messageHandler.sendEmptyMessageDelayed(1003, 10 * 1000);
        }
    }

    @Override
    public void setMovieId(String requestMovieUid) {
        super.setMovieId(requestMovieUid);
        headSkipHandled = false;
    }

    /************** 投屏 **************/

    public void showProjectScreenView() {
        // The normal controls are hidden first, so they do not show through the projection panel.
        hideController();
        projectionLayout.setVisibility(View.VISIBLE);
    }

    public void hideProjectScreenView() {
        projectionLayout.setVisibility(View.GONE);
        // Resets the sentinel so the next projection session rebuilds the scrub listener.
        projectionDurationSeconds = -1;
    }

    public void notifyDeviceName(String name) {
        projectionDeviceText.setText(name);
    }

    /**
     * 按投屏状态码显示：投屏中、成功播放、完成或失败
     */
    public void notifyProjectionScreenView(String message, int code) {
        showProjectScreenView();
        // All three sections are hidden first, so only the one chosen below is shown.
        projectionStateLayout.setVisibility(View.GONE);
        projectionCompleteLayout.setVisibility(View.GONE);
        projectionControlLayout.setVisibility(View.GONE);
        switch (code) {
            case ProjectionScreenUtils.THE_SAME_ACCOUNT_PROJECTION_SCREEN_SUCCESS_CODE:
            case ProjectionScreenUtils.THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_SUCCESS_CODE:
                projectionPlayingText.setText(message);
                projectionControlLayout.setVisibility(View.VISIBLE);
                break;
            case ProjectionScreenUtils.THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_COMPLETE_CODE:
                projectionCompleteText.setText(message);
                projectionCompleteLayout.setVisibility(View.VISIBLE);
                break;
            default:
                // The default branch covers in-progress and failure messages, and retry and
                // refresh appear only for the two failure codes.
                boolean failed = code == ProjectionScreenUtils.THE_SAME_ACCOUNT_PROJECTION_SCREEN_FAILED_CODE
                        || code == ProjectionScreenUtils.THE_SAME_WIFI_DLNA_PROJECTION_SCREEN_FAILED_CODE;
                projectionStateText.setText(message);
                projectionRetryButton.setVisibility(failed ? View.VISIBLE : View.GONE);
                projectionRefreshButton.setVisibility(failed ? View.VISIBLE : View.GONE);
                projectionStateLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void notifyProjectionScreenProgress(int elapsedSeconds, int durationSeconds, String relTime, String trackDuration) {
        projectionPositionText.setText(relTime);
        projectionDurationText.setText(trackDuration);
        // The scrub listener is built with the duration, so it is replaced only when the duration
        // changes; the old one is removed first so two listeners never seek at once.
        if (durationSeconds != projectionDurationSeconds) {
            if (projectionScrubListener != null) {
                projectionTimeBar.removeListener(projectionScrubListener);
            }
            projectionDurationSeconds = durationSeconds;
            projectionScrubListener = new DlnaScrubListener(this, durationSeconds);
            projectionTimeBar.addListener(projectionScrubListener);
        }
        // The remote device reports seconds and the time bar works in milliseconds; for example,
        // 125 s of a 3600 s track sets position 125000 and duration 3600000.
        projectionTimeBar.setDuration(durationSeconds * 1000L);
        projectionTimeBar.setPosition(elapsedSeconds * 1000L);
    }

    /**
     * 电视播放时按钮暂停，暂停时按钮继续
     */
    public void notifyPlayAndPauseButton(boolean isPlaying) {
        projectionPlayButton.setImageResource(isPlaying ? R.drawable.status_cover_pause : R.drawable.status_cover_play);
        // The click action is replaced on each call, so the button always does the opposite of the
        // current remote state.
        projectionPlayButton.setOnClickListener(isPlaying ? new ProjectionPauseClickListener(this) : new ProjectionPlayClickListener(this));
    }

    public void notifyTeleplayButton(boolean showTeleplay, boolean showNext) {
        projectionEpisodeButton.setVisibility(showTeleplay ? View.VISIBLE : View.GONE);
        projectionNextButton.setVisibility(showNext ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelDismissControlViewTimer();
        // Removes pending tip-hide messages and posted hide runnables, so none of them run after
        // the cover is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 控制层按钮的回调
     */
    public interface PlayerStatusListener {

        void skipMovie(boolean NextOrLast, boolean playComplete);

        void chooseSeries();

        void changeRate();

        void clickPlaySpeed();

        void clickNoSkip(boolean isCheck);

        void clickSkip(boolean isCheck);

        void clickHdr();

        void clickPicInPic();

        void clickSubtitle();

        void clickDlna();

        void progressShowDialog(ImageView imageView, long currentPosition);

        void clickNextSeries();

        void onBack();
    }
}
