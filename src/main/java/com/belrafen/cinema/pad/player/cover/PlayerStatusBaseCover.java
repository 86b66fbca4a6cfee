/*
 * A base cover that adds touch gestures, status hooks and playback action logging to
 * BasePhoneCover. onDown resets the gesture flags. onScroll then chooses one gesture once the
 * finger passes THRESHOLD pixels: a horizontal move marks a seek, a vertical move on the left half
 * sets window brightness, and one on the right half sets music volume. onEndGesture closes the
 * dialogs and, for HDR covers, logs the drag direction. setActivity must run before a brightness
 * gesture, because it supplies the window; it also registers the battery/time receiver, which
 * onDestroy unregisters. onPlayerEvent forwards player lifecycle events, with position and
 * duration, to the PlayerActionNewPlayer.
 */
package com.belrafen.cinema.pad.player.cover;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.player.log.PlayerActionLoggerNewPlayer;
import com.belrafen.cinema.pad.player.log.PlayerActionNewPlayer;
import com.belrafen.cinema.pad.utils.Constants;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PlayerStatusBaseCover extends BasePhoneCover {
    protected Activity activity;
    /**
     * The distance in pixels, on either axis, that a drag must pass before onScroll commits to a
     * gesture.
     */
    public static final int THRESHOLD = 50;

    /**
     * Both values are set through setFullScreenValue and must be non-zero before scrolling. The
     * width splits the screen into brightness and volume halves. The height scales a vertical
     * drag, so a full-height drag moves the volume through its whole range and the brightness by
     * 1.0.
     */
    protected int fullScreenWidth;
    protected int fullScreenHeight;
    /**
     * Both deltas are measured from the down event, not from the previous scroll, so each onScroll
     * recomputes the total drag.
     */
    protected float deltaX;
    protected float deltaY;

    protected AudioManager mAudioManager;
    /**
     * Baselines are captured once, when a gesture is chosen; each later scroll adds its total
     * delta to these values.
     */
    protected int mGestureDownVolume;
    protected float mGestureDownBrightness;

    protected Dialog mVolumeDialog;
    protected Dialog mProgressDialog;


    public boolean isFullScreen = true;
    public boolean isLockScreen = false;
    protected boolean mIsCache;
    /**
     * In this class this flag only keeps volume and brightness from being chosen until the next
     * onDown.
     */
    protected boolean mChangePosition;

    protected long startPosition = 0;
    /**
     * mSeekTimePosition and dxDuration are written by HdrCoverSeekBarListener during seek bar
     * drags.
     */
    protected long mSeekTimePosition;
    protected long dxDuration = 0;

    /**
     * This is filled in when provider data succeeds and passed to the first-start logs.
     */
    protected String playUrl = "";


    /**
     * When this is true, the prepared event skips onFirstStart.
     */
    public boolean isIntercetStartLog = false;



    public PlayerActionNewPlayer playerActionNewPlayer;
    public static int LAST_GET_BATTERYLEVEL_PERCENT = 70;


    /**
     * 封面类型，为 COVER_TYPE_HDR 时手势结束会记录行为日志
     */
    public int coverType = 0;


    protected Dialog mBrightnessDialog;
    public final int COVER_TYPE_HDR = 1;
    /**
     * When this is true, onDown, onScroll and onEndGesture return right after any super call, so
     * no gesture or dialog runs.
     */
    private boolean isFloatPlay = false;

    /**
     * This is true while a volume or brightness drag drives a dialog; it is cleared on onDown and
     * onEndGesture.
     */
    protected boolean isShowPlaySpeedFlag = false;


    protected String movieId = "";
    protected String liveId = "";
    protected String trailerId = "";



    /**
     * The receiver is created with the cover but is registered only when setActivity is called.
     */
    private BroadcastReceiver batteryTimeReceiver = new BatteryTimeReceiver(this);

    /**
     * The receiver listens for battery level and power plug changes and for clock ticks and time
     * or timezone changes.
     */
    private void registerBatteryTimeReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        activity.registerReceiver(batteryTimeReceiver, filter);
    }

    private void unregisterBatteryTimeReceiver() {
        // unregisterReceiver throws if the receiver was never registered, for example when
        // onDestroy runs without setActivity; the catch absorbs that.
        try {
            activity.unregisterReceiver(batteryTimeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hooks for subclasses that show battery and clock state.
     */
    protected void setBatterText(String text) {
    }

    protected void setTime(String text) {
    }


    protected void setImageBattery(int percent) {
    }

    protected void batteryStatusChanging() {
    }

    protected void batteryStatusFull() {
    }

    public PlayerStatusBaseCover(Context context) {
        super(context);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setMovieId(String requestMovieUid) {
        movieId = requestMovieUid;
    }

    public void setTrailerId(String trailerId) {
        this.trailerId = trailerId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setPlayerAction(PlayerActionNewPlayer playerActionNewPlayer) {
        this.playerActionNewPlayer = playerActionNewPlayer;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setIntercetStartLog(boolean intercetStartLog) {
        BelrafenLogUtil.d("BasePhoneCover_tag", "  setIntercetStartLog  ：" + intercetStartLog);
        this.isIntercetStartLog = intercetStartLog;
    }

    public void setmIsCache(boolean mIsCache) {
        this.mIsCache = mIsCache;
    }

    /**
     * Despite the parameter names, these values become the gesture area used by onScroll.
     */
    public void setFullScreenValue(int mSmallControllerLayoutWidth, int mSmallPlayerLayoutHeight) {
        fullScreenWidth = mSmallControllerLayoutWidth;
        fullScreenHeight = mSmallPlayerLayoutHeight;
    }

    @Override
    public void onDown(MotionEvent event) {
        super.onDown(event);
        if (isFloatPlay == true) {
            return;
        }
        // Every new touch starts with no gesture chosen, so one drag can drive only one of seek,
        // volume or brightness.
        isShowPlaySpeedFlag = false;
        /**
         * 手指按下后重置手势状态
         */
        mChangeBrightness = false;
        mChangeVolume = false;
        mChangePosition = false;
        mGestureDownY = event.getY();
        // Resetting this stops a Y value left from the previous gesture from being compared in
        // onEndGesture.
        mGestureCurrentY = (0);
    }

    @Override
    public void onScroll(MotionEvent downEvent, MotionEvent motionEvent, float arg1, float arg2) {
        super.onScroll(downEvent, motionEvent, arg1, arg2);
        if (isFloatPlay == true) {
            return;
        }
        mGestureCurrentY = motionEvent.getY();
        deltaX = motionEvent.getX() - downEvent.getX();
        deltaY = motionEvent.getY() - downEvent.getY();
        float absDeltaX = Math.abs(deltaX);
        float absDeltaY = Math.abs(deltaY);
        // A gesture is chosen only once per touch: all three flags must be false, the screen
        // unlocked, and either axis past THRESHOLD. The horizontal test runs first, so dx 60 with
        // dy 80 still picks seek.
        if (mChangePosition == false && mChangeVolume == false && mChangeBrightness == false && isLockScreen == false && (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD)) {
            //当 X 轴发生移动时
            if (absDeltaX > THRESHOLD) {
                mChangePosition = true;
            } else if (downEvent.getX() < fullScreenWidth / 2) {//调整亮度
                mChangeBrightness = true;
                mChangeVolume = false;
                float brightness = activity.getWindow().getAttributes().screenBrightness;
                // A negative window brightness means the window follows the system setting. In
                // that case the system value is read and divided by the platform maximum, which
                // defaults to 255; for example, 128 of 255 gives about 0.50.
                if (brightness < 0) {
                    try {
                        /**
                         * 获取最大亮度
                         */
                        final ContentResolver contentResolver = getContext().getContentResolver();
                        int maxBrightness = 255;
                        int identifier = Resources.getSystem().getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android");
                        if (identifier != 0) {
                            maxBrightness = Resources.getSystem().getInteger(identifier);
                        }
                        float screenBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
                        mGestureDownBrightness = (float) screenBrightness / maxBrightness;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mGestureDownBrightness = brightness;
                }
            } else {//调整音量
                mChangeBrightness = false;
                mChangeVolume = true;
                mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }

        BelrafenLogUtil.d("zmq_niha0", "mChangeVolume：" + mChangeVolume + "   mChangeLight：" + mChangeBrightness);
        // The Y delta is negated so an upward drag raises the volume. For example, with a maximum
        // of 15, a height of 1000 and a 200 px upward drag, deltaV is 3, so 5 becomes 8. The shown
        // percent is 5×100/15 = 33 plus 20, which gives 53.
        if (mChangeVolume == true && isLockScreen == false && isFullScreen == true) {//调整音量
            deltaY = -deltaY;
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int deltaV = (int) (max * deltaY / fullScreenHeight);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0);
            int volumePercent = (int) (mGestureDownVolume * 100 / max + deltaY * 100 / fullScreenHeight);
            showVolumeDialog(-deltaY, volumePercent);
            isShowPlaySpeedFlag = true;
        }
        // An upward drag adds its fraction of the height; for example, 0.5 plus 300/1000 gives
        // 0.8, shown as 80. The result is capped at 1 and floored at 0.01, not 0, then stored in
        // Constants.screenBrightness and applied to the window.
        if (mChangeBrightness == true && isLockScreen == false && isFullScreen == true) {//调整亮度
            deltaY = -deltaY;
            float deltaV = deltaY / fullScreenHeight;
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            if ((mGestureDownBrightness + deltaV) >= 1) {
                params.screenBrightness = 1;
            } else if ((mGestureDownBrightness + deltaV) <= 0) {
                params.screenBrightness = 0.01f;
            } else {
                params.screenBrightness = mGestureDownBrightness + deltaV;
            }
            Constants.screenBrightness = params.screenBrightness;
            activity.getWindow().setAttributes(params);
            showBrightnessDialog((int) (params.screenBrightness * 100));
            isShowPlaySpeedFlag = true;
        }
    }

    /**
     * Each call registers the battery/time receiver again, so call this once for each onDestroy.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        registerBatteryTimeReceiver();
    }

    @Override
    public void onEndGesture() {
        if (isFloatPlay == true) {
            return;
        }
        // A larger final Y means the finger ended lower than it went down. That logs B125 for
        // volume and B127 for brightness; otherwise B124 or B126 is logged.
        if (mVolumeDialog != null && mVolumeDialog.isShowing()) {
            if (coverType == COVER_TYPE_HDR) {
                if (mGestureCurrentY > mGestureDownY) {
                    VCLogGlobal.getInstance().setActionLog("B125");
                } else {
                    VCLogGlobal.getInstance().setActionLog("B124");
                }
            }
            mVolumeDialog.dismiss();
        }
        if (mBrightnessDialog != null && mBrightnessDialog.isShowing()) {
            if (coverType == COVER_TYPE_HDR) {
                if (mGestureCurrentY > mGestureDownY) {
                    VCLogGlobal.getInstance().setActionLog("B127");
                } else {
                    VCLogGlobal.getInstance().setActionLog("B126");
                }
            }
            mBrightnessDialog.dismiss();
        }
        isShowPlaySpeedFlag = false;
    }

    public void setFloatPlay(boolean floatPlay) {
        isFloatPlay = floatPlay;
    }

    /**
     * java.util.Timer runs this on its own background thread, so dismissControlerView overrides
     * are not on the main thread.
     */
    public class DismissControlViewTimerTask extends TimerTask {

        @Override
        public void run() {
            dismissControlerView();
        }
    }

    protected void dismissControlerView() {
    }


    //对话框 = 【音量对话框】
    protected ImageView mDialogVolumeImageView;
    protected TextView mDialogVolumeTextView;
    protected ProgressBar mDialogVolumeProgressBar;
    private boolean mChangeVolume = false;
    private float mGestureDownY = 0;
    private float mGestureCurrentY = 0;

    /**
     * [亮度 Dialog]
     */
    protected TextView mDialogBrightnessTextView;

    protected ProgressBar mDialogBrightnessProgressBar;
    private boolean mChangeBrightness = false;
    /**
     * The timer is static, so starting or cancelling it from any cover instance affects every
     * instance.
     */
    protected static Timer DISMISS_CONTROL_VIEW_TIMER;
    protected DismissControlViewTimerTask mDismissControlViewTimerTask;

    /**
     * The delay in milliseconds before the control view is hidden after
     * startDismissControlViewTimer.
     */
    private final int defaultDismissTime = 5000;

    protected long dismissViewTime = defaultDismissTime;

    public void dismissVolumeDialog() {
        if(mVolumeDialog != null){
            mVolumeDialog.dismiss();
        }
    }


    @Override
    public void onPlayerEvent(int event, @Nullable Bundle bundle) {
        super.onPlayerEvent(event, bundle);
        switch (event) {
            // This case is the one logged as PLAYER_EVENT_ON_PREPARED; the first-start log is
            // skipped when isIntercetStartLog is set.
            case -99018: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_PREPARED  isIntercetStartLog  ：" + isIntercetStartLog);
                if (!isIntercetStartLog) {
                    if (playerActionNewPlayer != null) {
                        playerActionNewPlayer.onFirstStart(startPosition, 0, movieId, trailerId, liveId,
                                playUrl);
                    }
                }
                break;
            }
            // The render-start case reports onFirstClickStart with the same arguments as the
            // first-start log.
            case -99015: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_VIDEO_RENDER_START");

                if (playerActionNewPlayer != null) {
                    playerActionNewPlayer.onFirstClickStart(startPosition, 0, movieId, trailerId, liveId,
                            playUrl);
                }
                break;
            }

            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_RESUME");
                if (playerActionNewPlayer != null) {
                    playerActionNewPlayer.onStart(0, 0,
                            getPlayerStateGetter().getCurrentPosition(), getPlayerStateGetter().getDuration());
                }
                break;
            }
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_PAUSE");
                if (playerActionNewPlayer != null) {
                    playerActionNewPlayer.onPause(PlayerActionLoggerNewPlayer.isInBackGround, 0,
                            0, getPlayerStateGetter().getCurrentPosition(),
                            getPlayerStateGetter().getDuration());
                }
                break;
            }
            case -99013: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_SEEK_TO");
                if (playerActionNewPlayer != null) {
                    playerActionNewPlayer.onSeekStart(0, 0,
                            getPlayerStateGetter().getCurrentPosition(), getPlayerStateGetter().getDuration());
                }
                break;
            }
            case -99014: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_SEEK_COMPLETE");
                if (playerActionNewPlayer != null) {
                    playerActionNewPlayer.onSeekEnd(0, 0,
                            getPlayerStateGetter().getCurrentPosition(), getPlayerStateGetter().getDuration());
                }
                break;
            }
            case -99010: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_BUFFERING_START");
                if (playerActionNewPlayer != null) {
                    playerActionNewPlayer.onBufferStart(0, 0,
                            getPlayerStateGetter().getCurrentPosition(), getPlayerStateGetter().getDuration());
                }
                break;
            }
            case -99011: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_BUFFERING_END");
                if (playerActionNewPlayer != null) {
                    playerActionNewPlayer.onBufferEnd(0, 0,
                            getPlayerStateGetter().getCurrentPosition(), getPlayerStateGetter().getDuration());
                }
                break;
            }
            // This case has no break, so it falls into the data-error case and reports onError
            // with its own event code.
            case -99028: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_TIMED_TEXT_ERROR");
                //播放错误，继续按数据错误处理
            }
            case OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_ERROR: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_PROVIDER_DATA_ERROR");
                //获取播放错误
                if (playerActionNewPlayer != null) {
                    playerActionNewPlayer.onError(0, 0, event,
                            getPlayerStateGetter().getCurrentPosition(), getPlayerStateGetter().getDuration());
                }
                break;
            }
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_PLAY_COMPLETE: " + this.getClass().getSimpleName());
                if (playerActionNewPlayer != null) {
                    playerActionNewPlayer.onComplete(0, 0,
                            getPlayerStateGetter().getCurrentPosition(), getPlayerStateGetter().getDuration());
                }
                break;
            }
            // The real URL is read from the SinglePlayer singleton's data source and is reused by
            // later start logs.
            case OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS: {
                BelrafenLogUtil.d("BasePhoneCover_tag", "PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS");
                /**
                 * 获取真实的playUrl 地址
                 */
                playUrl = SinglePlayer.get().getMDataSource().getDefaultPlayUrl();
                BelrafenLogUtil.d("BasePhoneCover_tag", "获取到的playUrl：" + playUrl);
                break;
            }
        }
    }



    public void onDestroy() {
        unregisterBatteryTimeReceiver();
    }

    /**
     * dialog中显示百分比
     */
    public void showVolumeDialog(float v, int volumePercent) {
        // The dialog and its views are inflated on first use and reused afterward; the dialog sits
        // on the right.
        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_volume, null);
            LinearLayout mVolumeMain = localView.findViewById(R.id.volume_linear);
            mVolumeMain.getBackground().setAlpha(100);
            mDialogVolumeImageView = localView.findViewById(R.id.volume_image_tip);
            mDialogVolumeTextView = localView.findViewById(R.id.tv_volume);
            mDialogVolumeProgressBar = localView.findViewById(R.id.volume_progressbar);
            mVolumeDialog = createDialogWithView(localView,
                    Gravity.RIGHT);

        }
        BelrafenLogUtil.d("zmq_niha0", "mVolumeDialog is" + "Show：" + mVolumeDialog.isShowing());
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }

        // Both branches set the same icon, so the percent does not change the image.
        if (volumePercent <= 0) {
            mDialogVolumeImageView.setBackgroundResource(R.mipmap.play_volume_icon);
        } else {
            mDialogVolumeImageView.setBackgroundResource(R.mipmap.play_volume_icon);
        }
        // The shown value is clamped to 0–100, because the percent computed in onScroll can exceed
        // that range.
        if (volumePercent > 100) {
            volumePercent = 100;
        } else if (volumePercent < 0) {
            volumePercent = 0;
        }
        mDialogVolumeTextView.setText(volumePercent + "%");
        mDialogVolumeProgressBar.setProgress(volumePercent);
    }

    /**
     * Flags 8, 32 and 16 are FLAG_NOT_FOCUSABLE, FLAG_NOT_TOUCH_MODAL and FLAG_NOT_TOUCHABLE, so
     * the dialog takes no input and touches keep reaching the player. The gravity chooses the edge
     * the dialog sits on.
     */
    public Dialog createDialogWithView(View localView, int gravity) {
        Dialog dialog = new Dialog(getContext(), R.style.jz_style_dialog_progress);
        dialog.setContentView(localView);
        Window window = dialog.getWindow();
        window.addFlags(8);
        window.addFlags(32);
        window.addFlags(16);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * 取消隐藏
     */
    public void cancelDismissControlViewTimer() {
        // A cancelled Timer cannot schedule again, which is why startDismissControlViewTimer
        // always builds a new one.
        if (DISMISS_CONTROL_VIEW_TIMER != null) {
            DISMISS_CONTROL_VIEW_TIMER.cancel();
        }
        if (mDismissControlViewTimerTask != null) {
            mDismissControlViewTimerTask.cancel();
        }
    }

    /**
     * 设置隐藏
     */
    public void startDismissControlViewTimer() {
        // Cancelling first keeps only one pending hide; each call restarts the full delay.
        cancelDismissControlViewTimer();
        DISMISS_CONTROL_VIEW_TIMER = new Timer();
        mDismissControlViewTimerTask = new DismissControlViewTimerTask();
        DISMISS_CONTROL_VIEW_TIMER.schedule(mDismissControlViewTimerTask, dismissViewTime);
    }


    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The clock text is set once at bind, as 24-hour HH:mm.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Date d = new Date();
        setTime(sdf.format(d));

    }

    public void showBrightnessDialog(int percent) {
        // The dialog is created once and reused, on the left edge opposite the volume dialog; the
        // percent is clamped to 0–100 before display.
        if (mBrightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_brightness, null);
            LinearLayout mBrightnessMain = localView.findViewById(R.id.brightness_root);
            mDialogBrightnessTextView = localView.findViewById(R.id.tv_brightness);
            mDialogBrightnessProgressBar = localView.findViewById(R.id.brightness_progressbar);
            mBrightnessMain.getBackground().setAlpha(100);
            mBrightnessDialog = createDialogWithView(localView, Gravity.LEFT);
        }
        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.show();
        }
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        mDialogBrightnessTextView.setText(percent + "%");
        mDialogBrightnessProgressBar.setProgress(percent);
    }


}
