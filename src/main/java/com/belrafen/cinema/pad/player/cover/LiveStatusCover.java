/*
 * Drives the on-screen controls of the live player: it inflates one layout, wires its buttons and
 * seek bars, and switches the loading, tip, stage-photo and control views in response to player
 * events, timer ticks, touch gestures and clicks. The int liveMode, set through setLiveMode,
 * selects behaviour, and drag-seeking and double-tap play/pause act only when it is 2. A drag runs
 * through onScroll, which previews a target in mSeekTimePosition, and onEndGesture, which requests
 * the seek and sets seekPending; the next buffer-end event then reports the move through
 * sendPlayControlAction to the LiveStateCoverListener. Methods that touch views need
 * onCreateCoverView to have run first.
 */
package com.belrafen.cinema.pad.player.cover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.bumptech.glide.Glide;
import com.belrafen.base.player.player.OnTimerUpdateListener;
import com.belrafen.base.player.receiver.GroupValue;
import com.belrafen.base.player.receiver.PlayerStateGetter;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.videoplay.view.LiveBottomControlLinearLayout;
import com.belrafen.cinema.pad.activity.videoplay.view.LiveTopControlRelativeLayout;
import com.belrafen.cinema.pad.activity.videoplay.view.PumpkinLiveViewBottomLayout;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.NetworkUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.FadeAnimImageView;
import com.belrafen.cinema.pad.view.LoadingCircleProgressBar;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.TimeUtil;

/**
 * 直播的状态回调
 */
public class LiveStatusCover extends PlayerStatusBaseCover implements  OnTimerUpdateListener , View.OnClickListener{
     /** 直播标题 */
    private TextView titleText;
    /**
     * Small-screen copy of the title; setLiveName writes the same text here and into titleText.
     */
    private TextView smallTitleText;

    /** 直播顶部、底部状态栏 */
    public LiveBottomControlLinearLayout bottomContainer;
    /**
     * Public so callers can show or hide the top bar; the tap, lock and stage-photo handlers in
     * this class use its show and hide.
     */
    public LiveTopControlRelativeLayout topContainer;

    /** 进度条 seekbar */
    private SeekBar bottomSeekBar;
    /**
     * Full-screen bar; onTimerUpdate and onScroll set both bars to the same percentage each time
     * they update them.
     */
    private SeekBar fullBottomSeekBar;

    /** 视频当前时间，播放进度、进度条 */
    private TextView videoTimeText;
    /**
     * In mode 2 this holds the duration alone; in other modes it holds "position/duration" while
     * playPositionText is cleared.
     */
    private TextView playLengthText;
    private TextView playPositionText;
    /**
     * Full-screen text that shows position and duration together in every mode.
     */
    private TextView fullPlayLengthText;

    /**  拖动进度时中间显示的时间布局 */
    LinearLayout centerTimeLayout;
    /**
     * Part of centerTimeLayout, the drag preview that showProgressDialog fills.
     */
    private TextView currentTimeText;
    private TextView durationText;
    /**
     * Gets a forward or backward icon from the sign of deltaX in showProgressDialog.
     */
    private ImageView durationTipImage;

    /**
     * 播放状态显示：播放、暂停。  正常播放：loadingProgressBar 和 loadingLayout 都不显示
     */
    /** 节目主题图 */
    private ImageView stagePhotoImage;
    /**
     * Spinner shown by showOnlyLoadingDialog and showSeekTipView and hidden by hideLoading;
     * onSingleTapConfirm reads it to decide whether the play button may appear.
     */
    private LoadingCircleProgressBar loadingProgressBar;
    private RelativeLayout loadingLayout;
    /**
     * Shared tip line in the loading layout, used for the pause notice and the seek tip.
     */
    private TextView commonTipText;


    /** 定时提示 */
    private TextView remindLiveText;

    /** 底部可以发聊天信息 */
    private LinearLayout bottomControlRoot;
    private PumpkinLiveViewBottomLayout liveBottomControlLayout;

    /** 全屏顶部布局 */
    private RelativeLayout topFullScreenLayout;
    /**
     * Full-screen top bar; the locked tap and double-tap handlers hide it, and unlocking shows it
     * again.
     */
    private LinearLayout fullScreenTopBar;

    /**  全面屏锁屏/解锁布局 */
    private TextView lockScreenButton;
    /**
     * Visible while the screen is locked; taps and double taps in lock mode toggle it together
     * with the top container.
     */
    TextView lockingText;

    /**  主播界面显示当几集播完之后的布局， 观看者同样是这个布局,用来显示频道结束，停发啦~ */
    private LinearLayout movieNullTipLayout;
    /**
     * End-of-channel tip layout; while it is visible, changeProgressVisibility hides the progress
     * bars and a tap does not bring back the play button.
     */
    private TextView pvtContentText;
    /**
     * Change-programme button; showOwnerCompletedView is the only method here that makes it
     * visible, and only when the network is connected.
     */
    private TextView changeMovieText;

    /** 进度条的状态  */
    /** seekbar 是否正在跳转*/
    private boolean seekPending;
    /** 是否已发送过播放控制动作 */
    private boolean fromUserChange;
    /** 判断是向前seek 还是向后 seek */
    boolean seekForward;

    long duration;

    /** 消息窗口是否打开 */
    private boolean messageOpen = true;

    /**
     *   视频是否播放完成
     */
    private boolean completed;

    /** 是否正在缓冲 */
    private boolean buffering;
    /** 拖动后跳转的位置 */
    private long seekPosition;


    /** 返回按钮 */
    private ImageView backButton;
    /**
     * Made visible by setLiveMode for any mode other than 1; a click calls
     * listener.finishActicity.
     */
    private ImageView smallBackButton;

    /** 更多按钮，全面屏加小屏 有*/
    private ImageView topMoreButton;
    private ImageView smallMoreButton;

    /** 是否显示私密视频 */
    private ImageView topPrivateImage;
    /**
     * Hidden when setChannelStatus receives true and shown when it receives false, like
     * topPrivateImage.
     */
    private ImageView smallPrivateImage;

    /** 电池电量 */
    private TextView batteryText;
    /**
     * Icon chosen from the level bands in setImageBattery, or the charging and full images.
     */
    private ImageView batteryImage;

    /** 小屏底部控制布局 **/
    private RelativeLayout smallBottomControl;

    /** 底部控制布局  small */
    public FadeAnimImageView imgPlay;
    private View smallRefreshView;
    private View smallFullScreenButton;

    /**
     * Small-screen top bar, the counterpart of fullScreenTopBar in setFullScreen.
     */
    private LinearLayout smallScreenLayout;

    /**
     * Receives control actions and navigation requests; it may be unset, in which case the guarded
     * click branches do nothing.
     */
    LiveStateCoverListener listener;

    /**
     * Root of the inflated layout, kept after onCreateCoverView returns it.
     */
    View coverView;

    //暂停、播放
    public static final int ACTION_TYPE_PAUSE = 1;
    /**
     * First argument of updatePlayControlAction: pause and play come from the play button and
     * double tap, forward and back from a finished drag seek.
     */
    public static final int ACTION_TYPE_PLAY = 2;
    //快进
    public static final int ACTION_TYPE_FORWARD = 3;
    //快退
    public static final int ACTION_TYPE_BACK = 4;

    public LiveStatusCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // Inflated with no parent, so the root's XML layout params are not applied at this point.
        coverView = LayoutInflater.from(context).inflate(R.layout.exoplayer_control_layout_pvtlive_player, null);
        // The view fields stay null until initView has run, so it must come before any other view
        // access.
        initView(coverView);
        // The cover starts in the loading state until a player event hides it.
        showOnlyLoadingDialog();
        return coverView;
    }


    private final int defaultMode = 1;
    /**
     * Looks up each view by id and attaches listeners; this cover handles the clicks itself in
     * onClick, switching on the view id.
     */
    private void initView(View coverView) {
        topContainer = (LiveTopControlRelativeLayout) coverView.findViewById(R.id.layout_top);
        bottomContainer = (LiveBottomControlLinearLayout) coverView.findViewById(R.id.layout_bottom);
        loadingProgressBar = (LoadingCircleProgressBar) coverView.findViewById(R.id.loading);
        bottomControlRoot = (LinearLayout) coverView.findViewById(R.id.live_bottom_control_root);
        liveBottomControlLayout = (PumpkinLiveViewBottomLayout) coverView.findViewById(R.id.live_bottom_control_layout);
        //全面屏的TOP
        topFullScreenLayout = (RelativeLayout) coverView.findViewById(R.id.rl_top_full_screen);
        fullScreenTopBar = (LinearLayout) coverView.findViewById(R.id.rl_top_full_screen1);
        backButton = (ImageView) coverView.findViewById(R.id.back);
        titleText = (TextView) coverView.findViewById(R.id.title);
        topPrivateImage = (ImageView) coverView.findViewById(R.id.im_top_private);
        topMoreButton = (ImageView) coverView.findViewById(R.id.im_top_more);
        videoTimeText = (TextView) coverView.findViewById(R.id.video_current_time);
        batteryText = (TextView) coverView.findViewById(R.id.battery_text);
        batteryImage = (ImageView) coverView.findViewById(R.id.battery_level);
        //小屏的TOP
        smallBottomControl = (RelativeLayout) coverView.findViewById(R.id.rl_live_small_bottom_control_layout);
        playLengthText = (TextView) coverView.findViewById(R.id.tv_play_lenth);
        playPositionText = (TextView) coverView.findViewById(R.id.tv_play_position);
        //发送消息button
        openMsgText = (TextView) coverView.findViewById(R.id.tv_open_msg);
        fullRefreshText = (TextView) coverView.findViewById(R.id.iv_full_refresh);
        smallRefreshView = coverView.findViewById(R.id.iv_small_refresh);
        smallFullScreenButton = coverView.findViewById(R.id.iv_small_full_screen);
        smallBackButton = (ImageView) coverView.findViewById(R.id.rl_top_small_back);
        smallTitleText = (TextView) coverView.findViewById(R.id.tv_top_small_title);
        smallMoreButton = (ImageView) coverView.findViewById(R.id.im_top_small_more);
        smallPrivateImage = (ImageView) coverView.findViewById(R.id.im_top_small_private);
        smallScreenLayout = (LinearLayout) coverView.findViewById(R.id.rl_top_small_screen);
        //state view
        remindLiveText = (TextView) coverView.findViewById(R.id.tv_remind_live);
        movieNullTipLayout = (LinearLayout) coverView.findViewById(R.id.live_player_ll_movie_null_tip);
        pvtContentText = (TextView) coverView.findViewById(R.id.live_player_pvt_tv_content);
        commonTipText = (TextView) coverView.findViewById(R.id.live_view_tv_common_tip);
        changeMovieText = (TextView) coverView.findViewById(R.id.live_player_pvt_btn_change);

        centerTimeLayout = (LinearLayout) coverView.findViewById(R.id.live_view_ll_center_time);
        // These three views are searched inside centerTimeLayout rather than the whole cover.
        currentTimeText = (TextView) centerTimeLayout.findViewById(R.id.tv_current);
        durationText = (TextView) centerTimeLayout.findViewById(R.id.tv_duration);
        durationTipImage = (ImageView) centerTimeLayout.findViewById(R.id.duration_image_tip);

       //点击播放
        imgPlay = (FadeAnimImageView) coverView.findViewById(R.id.iv_live_small_play_or_stop);

        // Shown by the loading, pause and seek-tip methods and hidden by hideLoading and
        // showOrHidePauseView(false).
        loadingLayout = (RelativeLayout) coverView.findViewById(R.id.live_view_ll_loading);
        stagePhotoImage = (ImageView) coverView.findViewById(R.id.live_player_img_stage_photo);
        lockScreenButton = (TextView) coverView.findViewById(R.id.img_lock_screen);
        lockingText = (TextView) coverView.findViewById(R.id.text_locking);
        fullPlayLengthText = (TextView) coverView.findViewById(R.id.full_tv_play_lenth);
        fullBottomSeekBar = (SeekBar) coverView.findViewById(R.id.full_bottom_seek_progress);
        bottomSeekBar = (SeekBar) coverView.findViewById(R.id.bottom_seek_progress);

        //添加进度条监听
        bottomSeekBar.setOnSeekBarChangeListener(new LiveSeekBarListener(this));
        // Each bar gets its own listener class, both built around this cover.
        fullBottomSeekBar.setOnSeekBarChangeListener(new LiveSeekBarAltListener(this));

        // Every listener set below routes to onClick.
        lockingText.setOnClickListener(this);
        lockScreenButton.setOnClickListener(this);
        openMsgText.setOnClickListener(this);
        imgPlay.setOnClickListener(this);
        topMoreButton.setOnClickListener(this);
        smallMoreButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        smallBackButton.setOnClickListener(this);
        fullRefreshText.setOnClickListener(this);
        smallRefreshView.setOnClickListener(this);
        smallFullScreenButton.setOnClickListener(this);
        changeMovieText.setOnClickListener(this);

        //底部状态栏监听
        liveBottomControlLayout.setSendMessageListener(new LiveMessageListener(this));
    }

    /**
     * Handler on the main looper; this class only ever posts message 1 to it, either at once from
     * dismissControlerView or 220 ms after a resume request.
     */
    private final Handler handler = new LiveStatusHandler(this,Looper.getMainLooper());
    /**
     * Cleared by showProgressDialog while a drag preview is on screen, so timer ticks do not move
     * the bars, and set again by each buffer-end event.
     */
    private boolean updateProgress = true;

    /**
     * Starts at 1; the code compares it with 1, 2 and 3, and setErrorStatus treats any value other
     * than 1 and 2 like 3.
     */
    int liveMode = 1;
    /**
     * Runs the base handling first, then adjusts loading, pause and seek state per event code. The
     * buffer-start, buffer-end and start/resume branches return early while the stage photo is
     * visible, so nothing behind it changes.
     */
    @Override
    public void onPlayerEvent(int eventCode, @Nullable Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            case -99018:
                // Only mode 1 hides the loading view on this event; other modes keep it until a
                // later event hides it.
                if(liveMode == 1)
                    hideLoading();
                // A new start clears the last drag target and the completed flag.
                mSeekTimePosition = 0;
                completed = false;
                // Exceptions from the Wi-Fi check are printed and ignored, so a failing check does
                // not stop the rest of this branch; when Wi-Fi data is off, a toast shows for
                // 3000.
                try {
                    //判断是否是wifi网络
                    if (!NetworkUtil.isWifiDataEnable(getContext())){
                        ToastUtil.showToast(R.string.play_net_not_wifi , 3000);
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                //播放完成
                completed = true;
                // Completion also drops any pending drag seek and its saved position, so a later
                // buffer end reports nothing.
                bottomContainer.hide();
                buffering = false;
                seekPosition = 0;
                mSeekTimePosition = 0;
                seekPending = false;
                hideLoading();
                break;
            case -99014:
                //buffer结束状态
                updateProgress = true;
                // updateProgress is restored before this check, so the bars follow the timer again
                // even when the stage photo cuts the rest of the branch short.
                if(stagePhotoImage.getVisibility() == View.VISIBLE){
                    return;
                }
                // With buffering false, timer ticks update the texts again and onScroll reads the
                // player's position instead of seekPosition.
                if (buffering) {
                    buffering = false;
                    seekPosition = 0;
                }

                hideLoading();

                // In mode 3, a player state of 4 at buffer end shows the pause notice.
                if(liveMode == 3){
                    PlayerStateGetter playerStateGetter = getPlayerStateGetter();
                    if(playerStateGetter !=null && playerStateGetter.getState() == 4){
                        showOrHidePauseView(true);
                    }
                }
                // A drag seek is reported here, at buffer end, not when the gesture ends:
                // direction from seekForward, target from mSeekTimePosition. Clearing seekPending
                // makes one drag produce one report.
                if (seekPending) {
                    sendPlayControlAction(seekForward ? ACTION_TYPE_FORWARD : ACTION_TYPE_BACK , mSeekTimePosition);
                    seekPending = false;
                }

                break;
            case -99013:
                //buff开始状态
                if(stagePhotoImage.getVisibility() == View.VISIBLE){
                    return;
                }
                // While buffering is true, onTimerUpdate returns at once and onScroll measures
                // from seekPosition.
                buffering = true;
                // Only mode 2 shows the spinner on buffer start.
                if(liveMode == 2) {
                    showOnlyLoadingDialog();
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
                // Only mode 2 swaps the play button icon on stop or pause.
                if(liveMode == 2) {
                    imgPlay.setImageResource(R.drawable.ic_pvt_live_play);
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                if(stagePhotoImage.getVisibility() == View.VISIBLE){
                    return;
                }
                // Mode 2 swaps in the pause icon and breaks out early; other modes also clear the
                // pause notice and end tip through showOrHidePauseView(false).
                if(liveMode == 2){
                    hideLoading();
                    hideErrorStatus();
                    imgPlay.setImageResource(R.drawable.ic_pvt_live_pause);
                    break;
                }
                showOrHidePauseView(false);
                hideErrorStatus();
                hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, @Nullable Bundle bundle) {
        // Receiver events are only logged; no state changes here.
        BelrafenLogUtil.d("nihao" ,"---onReceiverEvent---");
    }

    /**
     *      直播的境界面，分为全面屏和小屏
     */
    public void setFullScreen(boolean isFullScreenValue){

        // Stores the flag read by the tap and lock handlers, then swaps the full-screen and
        // small-screen bars.
        isFullScreen = isFullScreenValue;

        // In full screen the small seek bar is always INVISIBLE and the lock button ends up
        // visible; in small screen the lock button ends up gone and changeProgressVisibility
        // decides the bars.
        if(isFullScreen){
            lockScreenButton.setVisibility(View.GONE);
            bottomControlRoot.setVisibility(View.VISIBLE);
            topFullScreenLayout.setVisibility(View.VISIBLE);
            fullScreenTopBar.setVisibility(View.VISIBLE);
            smallBottomControl.setVisibility(View.GONE);
            smallScreenLayout.setVisibility(View.GONE);
            bottomSeekBar.setVisibility(View.INVISIBLE);
            lockScreenButton.setVisibility(View.VISIBLE);
        } else {
            lockScreenButton.setVisibility(View.VISIBLE);
            bottomControlRoot.setVisibility(View.GONE);
            smallBottomControl.setVisibility(View.VISIBLE);
            topFullScreenLayout.setVisibility(View.GONE);
            fullScreenTopBar.setVisibility(View.GONE);
            smallScreenLayout.setVisibility(View.VISIBLE);
            lockScreenButton.setVisibility(View.GONE);
            changeProgressVisibility();
        }
    }

    public boolean isFullScreen(){
        return isFullScreen;
    }

    /**
     * Hides the loading view and shows the end tip without the change button; the text depends on
     * NetworkUtil.isNetworkValidate at the moment of the call.
     */
    public void showViewerCompletedView(){
        hideLoading();
        movieNullTipLayout.setVisibility(View.VISIBLE);
        changeMovieText.setVisibility(View.GONE);
        pvtContentText.setVisibility(View.VISIBLE);
        if (NetworkUtil.isNetworkValidate(getContext())) {
            pvtContentText.setText(R.string.act_private_live_channel_movie_null_text);
        } else {
            pvtContentText.setText(R.string.text_no_network);
        }
    }

    /**
     * Bars show only in mode 2 while the end-tip layout is not visible; for example mode 3 always
     * gets INVISIBLE. INVISIBLE rather than GONE keeps their space in the layout.
     */
    public void changeProgressVisibility(){
        if(liveMode == 2
                && movieNullTipLayout.getVisibility() != View.VISIBLE){
            bottomSeekBar.setVisibility(View.VISIBLE);
            fullBottomSeekBar.setVisibility(View.VISIBLE);
        } else {
            bottomSeekBar.setVisibility(View.INVISIBLE);
            fullBottomSeekBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTimerUpdate(int currentPosition, int duration, int bufferPercentage) {
        // Does nothing while buffering, so texts and bars keep their last values until the
        // buffer-end event.
        if (buffering) return;
        String currentTime = AppUtils.stringForTime(currentPosition);
        String durationTime = AppUtils.stringForTime(duration);

        playPositionText.setText(currentTime);
        playLengthText.setText(durationTime);

        // Mode 2 splits position and duration across two views; other modes put
        // "position/duration" into playLengthText and blank playPositionText.
        if(liveMode == 2){
            playPositionText.setText(currentTime);
            playLengthText.setText(durationTime);
        } else {
            playPositionText.setText("");
            playLengthText.setText(currentTime+ "/" + durationTime);
        }
        fullPlayLengthText.setText(currentTime +" / "+ durationTime);
        // Skipped while a drag preview is on screen, because showProgressDialog clears
        // updateProgress.
        if (updateProgress) {
            // A zero duration is treated as 1 so the division below cannot throw.
            if(duration == 0)
                duration = 1;
            // Integer percentage: position 30000 of 120000 gives 25. The product is int, so a
            // position above 21474836 can overflow to a negative value, which the check below
            // skips, leaving the bars as they were.
            int progress = currentPosition * 100 / duration;
            if(progress >= 0){
                bottomSeekBar.setProgress(progress);
                fullBottomSeekBar.setProgress(progress);
            }
        }

    }

    /******电池电量 start*/
    @Override
    protected void setBatterText(String batterPer) {
        // Calls the base first, then writes the text only if the view exists; the null check
        // covers calls that arrive before initView.
        super.setBatterText(batterPer);
        if(batteryText!=null){
            batteryText.setText(batterPer);
        }
    }

    @Override
    protected void batteryStatusChanging() {
        super.batteryStatusChanging();
        if(batteryImage!=null){
            batteryImage.setImageResource(R.mipmap.battery_charging);
        }
    }

    /**
     * Level bands: up to 10, then 11 to 20, 21 to 50, 51 to 80 and 81 to 100; for example 15 picks
     * the 20 icon. Any value at or below 10, negative ones included, picks the 10 icon, and values
     * above 100 leave the icon unchanged.
     */
    @Override
    protected void setImageBattery(int level) {
        super.setImageBattery(level);
        if(batteryImage!=null){
            if(level <= 10){
                batteryImage.setImageResource(R.mipmap.battery_10);
            }else if(level > 10 && level <=20){
                batteryImage.setImageResource(R.mipmap.battery_20);
            }else if (level > 20 && level <=50){
                batteryImage.setImageResource(R.mipmap.battery_50);
            }else if(level > 50 && level <=80){
                batteryImage.setImageResource(R.mipmap.battery_80);
            }else if(level > 80 && level <=100){
                batteryImage.setImageResource(R.mipmap.battery_100);
            }
        }
    }

    @Override
    protected void batteryStatusFull() {
        super.batteryStatusFull();
        if(batteryImage!=null){
            batteryImage.setImageResource(R.mipmap.battery_full);
        }
    }

    @Override
    protected void setTime(String time) {
        // Unlike the battery methods, this does not call the base implementation.
        BelrafenLogUtil.d("BasePhoneCover_tag", "setTime");
        videoTimeText.setText(time);
    }

    @Override
    public int getCoverPriority() {
        return 0;
    }

    /***
     *    设置当前直播的名字
     * @param liveName
     */
    public void setLiveName(String liveName){
        // Writes both titles and restarts the 5000 ms auto-dismiss timer.
        titleText.setText(liveName);
        smallTitleText.setText(liveName);
        startDismissControlViewTimer();
    }

    @Override
    public void setLiveId(String liveId) {
        // Stores the id under the key "live_id" in the shared group value; nothing is stored when
        // no group value is available.
        GroupValue groupValue = getGroupValue();
        if(groupValue!=null){
            groupValue.putString("live_id",liveId);
        }
    }

    /**
     * Clears the remind text, end tip and change button; the loading view is left untouched.
     */
    public void hideErrorStatus(){
        remindLiveText.setVisibility(View.GONE);
        pvtContentText.setVisibility(View.GONE);
        changeMovieText.setVisibility(View.GONE);
        movieNullTipLayout.setVisibility(View.GONE);
    }

    private TextView channelNameText;
    /**
     * Writes only when channelNameText is non-null.
     */
    public void setChannelName(String channelName){
        if(channelNameText != null){
            channelNameText.setText(channelName);
        }
    }



    public void setLiveMode(int liveMode) {
        // Mode 1 leaves the small back, title and more buttons as they were; any other mode shows
        // them, and the play button is hidden only for mode 3. The progress bars are then
        // recomputed for the new mode.
        this.liveMode = liveMode;

        if(this.liveMode != 1){
            smallBackButton.setVisibility(View.VISIBLE);
            smallTitleText.setVisibility(View.VISIBLE);
            smallMoreButton.setVisibility(View.VISIBLE);
            imgPlay.setVisibility(this.liveMode == 3 ? View.GONE : View.VISIBLE);
        }
        changeProgressVisibility();
    }


    /**
     * Hides the spinner and the loading layout; commonTipText keeps its own visibility.
     */
    public void hideLoading(){
                loadingProgressBar.hide();
                loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Used before resuming, because start and resume events are ignored while the stage photo is
     * visible.
     */
    public void hideStagePhoto(){
        stagePhotoImage.setVisibility(View.GONE);
        hideLoading();
    }
    /*
    显示当前频道是系列还是单片
     */
    public void setChannelStatus(boolean isSeasonValue){
        topPrivateImage.setVisibility(isSeasonValue ? View.GONE : View.VISIBLE);
        smallPrivateImage.setVisibility(isSeasonValue ? View.GONE : View.VISIBLE);
    }


    /**
     *
     *  显示节目剧照
     * @param stageImgUrl
     */
    public void showDefaultStagePhoto(String stageImgUrl){
        // Clears tips and both control bars, then loads the image with the cover's current width
        // and height put into the url.
        hideErrorStatus();
        topContainer.hide();
        bottomContainer.hide();
        if(liveMode == 2){
            commonTipText.setVisibility(View.GONE);
        }
        // getWidth and getHeight return 0 before the view has been laid out, in which case the url
        // placeholders are filled with 0.
        View view = getView();

        int imageViewWidth  = view.getWidth();
        int imageViewHeight = view.getHeight();
        stagePhotoImage.setVisibility(View.VISIBLE);
        String url = getHandleWHUrl(stageImgUrl,imageViewWidth, imageViewHeight);
        // Glide shows pic_big_default if the load fails.
        Glide.with(getContext()).load(url).error(R.mipmap.pic_big_default).into(stagePhotoImage);
    }

    @Override
    public void onErrorEvent(int eventCode, @Nullable Bundle bundle) {
        BelrafenLogUtil.d("nihao" ,"---onErrorEvent---");
    }

    /**
     * Mode 1 shows the remind text, mode 2 the owner end view with the change-programme wording,
     * and any other mode the viewer end view both here and through the listener. All modes then
     * hide both bars, the play button and the loading view.
     */
    public void setErrorStatus(){
        if(liveMode == 1){
            remindLiveText.setVisibility(View.VISIBLE);
        } else if(liveMode == 2){
            showOwnerCompletedView(true);
        } else {//直播结束
            showOrHidePauseView(false);
            showViewerCompletedView();
            listener.showViewerCompletedView();
        }
        topContainer.setVisibility(View.GONE);
        bottomContainer.setVisibility(View.GONE);
        imgPlay.setVisibility(View.GONE);
        hideLoading();
    }

    /**
     * true shows the pause notice in the loading layout without starting the spinner; false hides
     * the notice, the loading layout and the end tip.
     */
    public void showOrHidePauseView(boolean isOwnerPause){
        if(isOwnerPause){
            commonTipText.setVisibility(View.VISIBLE);
            commonTipText.setText(R.string.act_private_live_channel_owner_pause_text);
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            commonTipText.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            movieNullTipLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 加载的loading 动画
     */
    public void showOnlyLoadingDialog(){
        // Also hides the play button and any tip text, leaving only the spinner.
        imgPlay.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        commonTipText.setVisibility(View.GONE);
        loadingProgressBar.show();
    }
    private TextView openMsgText;
    /** 全屏刷新 */
    private TextView fullRefreshText;

    /**
     * Acts only in mode 2. Offline it shows a no-network tip with no change button. Online it
     * first unlocks the screen if locked, restoring the bars and the 5000 ms timer, then shows the
     * stage photo, tip and change button, whose text depends on isShowText.
     */
    public void showOwnerCompletedView(boolean isShowText){
        if(liveMode == 2){
            if(!NetworkUtils.isNetworkConnected(getContext())){
                pvtContentText.setText(R.string.text_no_network);
                changeMovieText.setVisibility(View.GONE);
                pvtContentText.setVisibility(View.VISIBLE);
                movieNullTipLayout.setVisibility(View.VISIBLE);
            } else {
                if(isLockScreen){
                    isLockScreen = false;
                    // Mirrors the unlock click so the end view appears with the normal controls.
                    lockScreenButton.setVisibility(View.VISIBLE);
                    lockingText.setVisibility(View.GONE);
                    fullScreenTopBar.setVisibility(View.VISIBLE);
                    bottomContainer.show();
                    topContainer.show();
                    startDismissControlViewTimer();
                }
               stagePhotoImage.setVisibility(View.VISIBLE);
                pvtContentText.setVisibility(View.VISIBLE);
                changeMovieText.setVisibility(View.VISIBLE);
                if(isShowText){
                    changeMovieText.setText(R.string.act_private_live_channel_change_movie_owner_text);
                } else {
                    changeMovieText.setText(R.string.act_private_live_channel_season_owner_text);
                }
                pvtContentText.setText(R.string.act_private_live_channel_movie_null_owner_text);
                movieNullTipLayout.setVisibility(View.VISIBLE);
            }

            // The end tip is visible after either branch, so this call hides both progress bars.
            changeProgressVisibility();
        }
    }

    /**
     * Unlike showOnlyLoadingDialog, it leaves the play button as it is and shows the given tip
     * together with the spinner.
     */
    public void showSeekTipView(String tip){
        loadingLayout.setVisibility(View.VISIBLE);
        commonTipText.setText(tip);
        commonTipText.setVisibility(View.VISIBLE);
        loadingProgressBar.show();
    }

    /** 获取节目尽头 */
    public boolean isCompleted(){
        return completed;
    }

    /** 获取是否需要后续动作  */
    public boolean isFromUserChange(){
        // Set to true by each sendPlayControlAction; in this class only setFromUserChange clears
        // it.
        return fromUserChange;
    }

    public void setFromUserChange(boolean isFromUserChange){
        this.fromUserChange = isFromUserChange;
    }

    public void setLiveStateCoverListener(LiveStateCoverListener listener){
        this.listener = listener;
    }

    /**
     * When locked in full screen, a tap toggles the locking text with the top container and leaves
     * the bottom bar hidden. Otherwise a tap hides all controls if any is showing, or shows them
     * and restarts the 5000 ms timer.
     */
    @Override
    public void onSingleTapConfirm(MotionEvent event) {
        super.onSingleTapConfirm(event);
        //原先的状态为 true , 如果为true，则显示lockingText ，否则topLayout
        if(isFullScreen && isLockScreen){
            if(lockingText.getVisibility() == View.VISIBLE){
                lockingText.setVisibility(View.GONE);
                topContainer.hide();
            } else {
                fullScreenTopBar.setVisibility(View.GONE);
                topContainer.show();
                lockingText.setVisibility(View.VISIBLE);
                startDismissControlViewTimer();
            }
        } else {
            if(topContainer.isShowing()|| bottomContainer.isShowing() || imgPlay.isShow()){
                topContainer.hide();
                bottomContainer.hide();
                imgPlay.hide();
            } else{
                // isCompleted here is true for mode 1, so a completed programme in any other mode
                // shows only the top bar.
                boolean isCompleted = (liveMode == 1);
                startDismissControlViewTimer();
                if(completed && !isCompleted){
                    topContainer.show();
                } else {
                    topContainer.show();
                    bottomContainer.show();
                    // isNoLoading holds whether the spinner is showing; the play button appears
                    // only when it is not, in mode 2, and while no end tip is visible. The small
                    // seek bar follows the same test.
                    boolean isNoLoading = loadingProgressBar.isShow();
                    if(liveMode == 2
                            && !isNoLoading
                            && movieNullTipLayout.getVisibility() != View.VISIBLE){
                        imgPlay.show();
                        getBottom_seek_progress().setVisibility(View.VISIBLE);
                    } else {
                        getBottom_seek_progress().setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /** 视频跳转时间的回调数据 */
    @Override
    public void onScroll(MotionEvent event, MotionEvent currentEvent, float distanceX, float distanceY) {
        // Previews a drag seek only in mode 2 while not completed, and only while the base-class
        // flag mChangePosition is set.
        super.onScroll(event, currentEvent, distanceX, distanceY);
        if(liveMode == 2 && !completed) {
            PlayerStateGetter playerStateGetter = getPlayerStateGetter();
            if (mChangePosition) {
                long duration = playerStateGetter.getDuration();
                long currentPosition;
                // During buffering the start point is the last requested target, so a second drag
                // before the buffer ends continues from the first drag's target.
                if (buffering) {
                    currentPosition = (int) seekPosition;
                } else {
                    currentPosition = playerStateGetter.getCurrentPosition();
                }
                // Example: position 60000, deltaX 200, duration 600000 and fullScreenWidth 2000
                // give 60000 + 200 * 600000 / 2000 = 120000.
                mSeekTimePosition = (int) (currentPosition + deltaX * duration / fullScreenWidth);
                if (mSeekTimePosition > duration)
                    mSeekTimePosition = duration;
                // A target past the duration is clamped to the duration, and a negative one
                // becomes 500.
                if (mSeekTimePosition < 0) {
                    mSeekTimePosition = 500;
                }
                BelrafenLogUtil.d("BasePhoneCover_tag", "mSeekTimePosition " + mSeekTimePosition);

                String playPosition = AppUtils.stringForTime(mSeekTimePosition);
                String playDuration = AppUtils.stringForTime(duration);
                // Both bars preview the target as a percentage: 120000 of 600000 gives 20.
                bottomSeekBar.setProgress((int) (mSeekTimePosition / (duration * 1.0f) * 100));
                fullBottomSeekBar.setProgress((int) (mSeekTimePosition / (duration * 1.0f) * 100));
                showProgressDialog(deltaX, playPosition, playDuration);
                if (liveMode == 2) {
                    playPositionText.setText(playPosition);
                    playLengthText.setText(playDuration);
                } else {
                    playPositionText.setText("");
                    playLengthText.setText(playPosition + "/" + playDuration);
                }
                fullPlayLengthText.setText(playPosition + "/" + playDuration);

                // Marks that a drag preview was shown.
                isShowPlaySpeedFlag = true;
            }
        }
    }


    /** 视频跳转时间的回调结束 */
    @Override
    public void onEndGesture() {
        super.onEndGesture();
        if(liveMode == 2){
            if(mChangePosition){
                PlayerStateGetter playerStateGetter = getPlayerStateGetter();
                //如果大于你原有的位置，就是快进 ，否则就是快退
                seekForward = playerStateGetter.getCurrentPosition() < mSeekTimePosition;
                if(seekForward){
                    VCLogGlobal.getInstance().setActionLog("FY28");
                } else {
                    VCLogGlobal.getInstance().setActionLog("FY29");
                }
                // seekPending and seekPosition keep this target for onPlayerEvent and onScroll
                // until the buffer-end event clears them.
                seekPending = true;
                Bundle bundle = new Bundle();

                // The target goes to requestSeek under the key "int_data", cast to int.
                bundle.putInt("int_data", (int)mSeekTimePosition);
                seekPosition = mSeekTimePosition;
                requestSeek(bundle);
            }
            // The centre preview closes in mode 2 whether or not a seek was requested;
            // updateProgress stays false until the next buffer end.
            centerTimeLayout.setVisibility(View.GONE);
        }
    }
    /** 显示拖动进度的时间 */
    public void showProgressDialog(float deltaX, String currentPosition, String dragPosition){
        // Stops timer ticks from moving the bars while the preview shows.
        updateProgress = false;
        centerTimeLayout.setVisibility(View.VISIBLE);
        currentTimeText.setText(currentPosition);
        durationText.setText(" / " + dragPosition);
        // A deltaX above 0 picks the forward icon; zero or negative picks the back icon.
        if(deltaX > 0){
            durationTipImage.setBackgroundResource(R.mipmap.icon_state_front);
        }else{
            durationTipImage.setBackgroundResource(R.mipmap.icon_state_back);
        }
    }
    /**
     * Logs the action, forwards type and time to the listener when one is set, and marks
     * fromUserChange even without a listener.
     */
    final void sendPlayControlAction(int actionType , long time){
        BelrafenLogUtil.d("BasePhoneCover_tag"," type = " + actionType + "  >>>> time = " + time + "  >>> after format = " + TimeUtil.formatTimeToHour(time/1000));
        if(listener != null){
            listener.updatePlayControlAction(actionType,time);
        }
        fromUserChange = true;
    }

    @Override
    public void startDismissControlViewTimer() {
        // Each start sets the dismiss delay to 5000 before the base timer is started.
        dismissViewTime = 5000L;
        super.startDismissControlViewTimer();
    }

    @Override
    public void onClick(View view) {

        int value = view.getId();
        switch (value){
            case R.id.iv_full_refresh:
            case R.id.iv_small_refresh:
                if(listener != null){
                    listener.refreshMovie();
                }
                break;
            case R.id.rl_top_small_back:
                if(listener != null)
                listener.finishActicity();
                break;
            case R.id.img_lock_screen:
                VCLogGlobal.getInstance().setActionLog("FYU14");
                // Locking hides both bars and, in mode 2, the play button, leaving only the
                // locking text, and restarts the timer.
                isLockScreen = true;
                if(liveMode == 2){
                    imgPlay.hide();
                }

                lockingText.setVisibility(View.VISIBLE);
                bottomContainer.hide();
                topContainer.hide();
                startDismissControlViewTimer();
                break;
            case R.id.text_locking:
                VCLogGlobal.getInstance().setActionLog("FYU15");
                // Unlocking reverses the lock: the play button returns in mode 2, the locking text
                // goes, and the top bar and both containers show again.
                isLockScreen = false;
                if(liveMode == 2){
                    imgPlay.show();
                }

                //优先显示锁屏时的layout
                lockingText.setVisibility(View.GONE);
                fullScreenTopBar.setVisibility(View.VISIBLE);

                bottomContainer.show();
                topContainer.show();
                startDismissControlViewTimer();
                break;
            case R.id.live_player_pvt_btn_change:
                if(listener != null){
                    //更换节目
                    listener.changeMovieClicked();
                }
                break;
            case R.id.iv_live_small_play_or_stop:
                PlayerStateGetter playerStateGetter = getPlayerStateGetter();
                // Ignored while locked or without a state getter. State 3 pauses, state 4 resumes,
                // and any other state does nothing.
                if(playerStateGetter !=null && !isLockScreen){
                    int state = playerStateGetter.getState();
                    if (state == 3) {
                        VCLogGlobal.getInstance().setActionLog("FY24");
                        startDismissControlViewTimer();
                        requestPause(null);
                        sendPlayControlAction(ACTION_TYPE_PAUSE, playerStateGetter.getCurrentPosition());
                    } else if (state == 4) {
                        VCLogGlobal.getInstance().setActionLog("FY23");
                        // The stage photo is hidden first because start and resume events are
                        // skipped while it is visible; message 1 then goes to the handler after
                        // 220 ms.
                        hideStagePhoto();
                        handler.sendEmptyMessageDelayed(1, 220);
                        requestResume(null);
                        sendPlayControlAction(ACTION_TYPE_PLAY, playerStateGetter.getCurrentPosition());
                    }
                }
                break;
            case R.id.back:
                // Both full-screen switches need a listener; without one the layout does not
                // change either.
                if(listener != null){
                    listener.exitFullScreen();
                    setFullScreen(false);
                }
                break;
            case R.id.im_top_small_more:
            case R.id.im_top_more:
                if(listener != null){
                    listener.clickMore();
                }
                break;
            case R.id.iv_small_full_screen:
                if(listener != null){
                    listener.showFullScreen();
                    setFullScreen(true);
                }
                break;
            case R.id.tv_open_msg:
                // Flips the open state, which starts true; setBounds is needed because
                // setCompoundDrawables draws with the drawable's own bounds.
                messageOpen = !messageOpen;
                Drawable coverDrawable = messageOpen ? getContext().getResources().getDrawable(R.drawable.icon_send_live_message_open) : getContext().getResources().getDrawable(R.drawable.icon_send_live_message_close);
                coverDrawable.setBounds(0, 0, coverDrawable.getMinimumWidth(), coverDrawable.getMinimumHeight());
                openMsgText.setCompoundDrawables(coverDrawable,null,null,null);

                // The listener receives the new open state.
                if(listener != null)
                listener.messageViewIsShow(messageOpen);
                break;
        }
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        super.onDoubleTap(event);
        // Double tap acts only in mode 2. Locked, it toggles the locking text like a locked single
        // tap, without the full-screen check or timer restart. Unlocked, it pauses on state 3 or
        // resumes on state 4 like the play button, with the same 220 ms handler message on resume.
        if(liveMode == 2 && isLockScreen){

            if(lockingText.getVisibility() == View.VISIBLE){
                lockingText.setVisibility(View.GONE);
                topContainer.hide();
            } else {
                fullScreenTopBar.setVisibility(View.GONE);
                topContainer.show();
                lockingText.setVisibility(View.VISIBLE);
            }
        } else if(liveMode == 2 && !isLockScreen) {
            int currentState = getPlayerStateGetter().getState();
            if(currentState == 4){
                hideStagePhoto();
                requestResume(null);
                handler.sendEmptyMessageDelayed(1,
                        220);
                sendPlayControlAction(ACTION_TYPE_PLAY, getPlayerStateGetter().getCurrentPosition());
            } else if (currentState == 3){
                requestPause(null);
                sendPlayControlAction(ACTION_TYPE_PAUSE, getPlayerStateGetter().getCurrentPosition());
            }
        }
    }

    @Override
    protected void dismissControlerView() {
        super.dismissControlerView();
        // After the base hides the controls, message 1 goes to the handler at once.
        handler.sendEmptyMessage(1);
    }

    public PumpkinLiveViewBottomLayout getLive_bottom_control_layout() {
        return liveBottomControlLayout;
    }

    /**
     * Callbacks from the cover to its host; this class calls the change, more, full-screen,
     * message, finish, refresh, viewer-completed and play-control methods.
     */
    public interface LiveStateCoverListener {

        /** 切换下一个剧集 */
        void changeMovieClicked();

        /** 更多，弹出更多的设置  */
        void clickMore();

        void showFullScreen();
        void exitFullScreen();

        void messageViewIsShow(boolean isShow);

        void finishActicity();

        /** 刷新 */
        void refreshMovie();

        void showSendMessageView();
        void showSendImgMessageView();
        void sendMessage(String message);

        void showChannelList();

        /**
         * seek
         * @param showstage
         */
        void showSeekPositionDialog(long showstage);

        /**
         * Called by setErrorStatus in modes other than 1 and 2.
         */
        void showViewerCompletedView();

        //第一个参数对应具体的int类型，第二个对应具体的时间值。
        void updatePlayControlAction(int type ,long stage);

    }

    public SeekBar getFull_bottom_seek_progress() {
        return fullBottomSeekBar;
    }

    public SeekBar getBottom_seek_progress() {
        return bottomSeekBar;
    }

    public LiveTopControlRelativeLayout getTopContainer() {
        return topContainer;
    }

    public LiveBottomControlLinearLayout getBottomContainer(){return  bottomContainer;}

    public boolean getTv_remind_live_is_visible() {
        // Null-safe, so it can be asked before the view exists and then returns false; the next
        // method works the same way.
        return remindLiveText != null && remindLiveText.getVisibility() == View.VISIBLE;
    }
    public boolean getTv_pvt_movie_null_tip_is_visible() {
        return pvtContentText != null && pvtContentText.getVisibility() == View.VISIBLE;
    }

    /**
     * Replaces every <width> and <height> placeholder with the given sizes; for example
     * "img/<width>x<height>.jpg" with 1280 and 720 becomes "img/1280x720.jpg". A null url gives an
     * empty string, and a url without placeholders comes back unchanged.
     */
    public String getHandleWHUrl(String url , int imageViewWidth,int imageViewHeight){
        if(url == null)
            return "";

        if(url.contains("<width>")){
            url = url.replace("<width>",String.valueOf(imageViewWidth));
        }

        if(url.contains("<height>")){
            url = url.replace("<height>",String.valueOf(imageViewHeight));
        }
       BelrafenLogUtil.d("GlideUtils getHandleWHUrl >> ", url);
        return url;
    }
}
