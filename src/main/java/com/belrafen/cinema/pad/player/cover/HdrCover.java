/*
 * Shows an overlay for a members-only player mode. It has top and bottom control bars plus
 * loading, end remind, VIP permission and mobile network warning panels, and it turns taps, double
 * taps and horizontal scrolls into pause, resume and seek requests. Player events decide which
 * panel is visible. Binding registers the cover as a network observer and resets it to the remind
 * panel; unbinding removes the observer. Server requests go through RequestManager with callback
 * objects that hold this cover, and button actions that need an upgrade are handed to an optional
 * HdrCoverListener. The position is captured on pause, error and buffering start so that onResume
 * can restart playback from it.
 */
package com.belrafen.cinema.pad.player.cover;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.tortetec.exoplayer.exoplayerui.ExoPlayerLoadingView;
import cn.belrafen.vclog.VCLogGlobal;
import cn.belrafen.vclog.utils.BelrafenLogUtil;

import com.belrafen.base.player.event.OnPlayerEventListener;
import com.belrafen.base.player.player.OnTimerUpdateListener;
import com.belrafen.cinema.pad.R;
import com.belrafen.cinema.pad.activity.videoplay.view.HdrBottomControlLinearLayout;
import com.belrafen.cinema.pad.activity.videoplay.view.HdrTopControlRelativeLayout;
import com.belrafen.cinema.pad.application.PumpkinApplication;
import com.belrafen.cinema.pad.entity.net.PlayStatusMessage;
import com.belrafen.cinema.pad.network.RequestManager;
import com.belrafen.cinema.pad.player.DataSourcePad;
import com.belrafen.cinema.pad.utils.AppUtils;
import com.belrafen.cinema.pad.utils.ToastUtil;
import com.belrafen.cinema.pad.view.CustomMobilePlayToast;
import com.belrafen.cinema.pad.view.MobileWarningLayoutNewPlayer;
import com.belrafen.cinema.pad.view.player.PlayPauseAnimView;
import com.belrafen.client.tv.widget.previewplayer.SinglePlayer;
import com.belrafen.vcinemalibrary.pumpkin_network.NetObserver;
import com.belrafen.vcinemalibrary.pumpkin_network.PumpkinNetObserved;
import com.belrafen.vcinemalibrary.utils.NetworkUtil;
import com.belrafen.vcinemalibrary.utils.SPUtils;

/**
 * Besides the cover behaviour, it receives playback progress ticks through onTimerUpdate, view
 * clicks through onClick, and network type changes through the NetObserver callbacks.
 */
public class HdrCover extends PlayerStatusBaseCover implements OnTimerUpdateListener, View.OnClickListener, NetObserver {

    private String TAG = "HdrCover_tag"; //日志的TAG

    /**
     * Optional, so every call site checks it for null before use.
     */
    HdrCoverListener listener;

    ImageView pauseOrPlayIcon; //点击阴影暂停或播放的图片
    private View coverView;
    private HdrTopControlRelativeLayout topControl;
    private HdrBottomControlLinearLayout bottomControl;
    private ImageView backButton;
    private PlayPauseAnimView playPauseAnimView;
    /**
     * 电池电量
     */
    private ImageView batteryLevel;
    /**
     * 系统时间
     */
    private TextView currentTimeText;
    /**
     * 电池电量百分比
     */
    private TextView batteryText;
    ExoPlayerLoadingView loadingView; //播放器加载时的progress

    /*****************视频结束时的提示**********************/
    RelativeLayout remindBackground; //提醒背景，如果此值不为GONE则为正在显示片尾提醒
    ImageView remindBgImage; //VIP海报图片
    private TextView enjoyHdrNowButton; //立即享受极致影院按钮
    private ImageView remindBackButton; //返回按钮

    /********************视频加载时的提示*****************/
    TextView titleText; //标题
    private ImageView loadingBackButton; //返回按钮
    RelativeLayout loadingLayout; //加载背景，如果此布局不为GONE则为正在加载显示引导页

    /**********************VIP权限不足提示**********************/
    private RelativeLayout vipPermissionRemind; //VIP权限不足提醒
    ImageView vipPermissionImage; //海报图
    TextView vipPermissionUpdateText; //升级按钮
    private ImageView vipPermissionBackButton; //返回按钮

    /**********************立即升级**********************/
    TextView updateHdrVipText;//高亮升级VIP按钮
    TextView updateHdrVip2Text; //普通升级VIP按钮

    /********************* 手机网络播放确认尺寸********************/
    MobileWarningLayoutNewPlayer mobileWarningLayout;

    /**********************移动网络播放提示**********************/
    private CustomMobilePlayToast mobilePlayToast;

    String placeholderText = "";

    /**
     * 延时任务的Handler
     **/
    Handler handler = new HdrCoverHandler(this);
    TextView enjoyingHdrRemindText; //正在体验极享会员
    private SeekBar bottomSeekBar; // 底部进度条

    /**
     * Player position taken when a touch goes down. onEndGesture compares the final seek target
     * against it to choose the forward or backward action log.
     */
    long downPosition;

    /**
     * Passed into every PlayStatusMessage shown by the mobile network warning. It stays empty
     * unless it is assigned somewhere.
     */
    String videoSize = "";
    //用来判断是否要更新进度
    private boolean updateProgressEnabled = true;

    /**
     * Start position used by playFromLastPosition. It is set on pause, error and buffering start,
     * and reset to 0 when buffering ends.
     */
    private int lastPlayPosition;

    private long savedPosition;

    /**
     * True only between onReceiverBind and onReceiverUnBind, and read through isHdrBind.
     */
    private boolean hdrBound = false;

    /**
     * These dialog views stay null until the first scroll seek makes showProgressDialog inflate
     * them.
     */
    protected ImageView imgSmallThumb;
    protected ImageView mDialogIcon;
    protected ProgressBar mDialogProgressBar;
    protected TextView mDialogSeekTime;
    protected TextView mDialogTotalTime;

    public HdrCover(Context context) {
        super(context);
        coverType = 1;
    }

    @Override
    protected View onCreateCoverView(Context context) {
        // The layout is inflated without a parent. Views are bound before the remind request is
        // sent, and that request is sent each time the cover view is created.
        coverView = LayoutInflater.from(context).inflate(R.layout.hdr_cover_layout, null);
        bindViews(coverView);
        loadHdrRemind();
        return coverView;
    }

    /**
     * 绑定布局
     *
     * @param view
     */
    private void bindViews(View view) {
        // Every id below must exist in the layout. The listener assignments further down
        // dereference these views directly and would throw otherwise.
        pauseOrPlayIcon = (ImageView) view.findViewById(R.id.hdr_cover_pause_or_play_icon); //显示播放图标的icon
        backButton = (ImageView) view.findViewById(R.id.back); //返回按钮
        remindBackButton = (ImageView) view.findViewById(R.id.hdr_remind_back); //提醒界面返回按钮
        bottomControl = (HdrBottomControlLinearLayout) view.findViewById(R.id.layout_bottom);//底部控制栏布局
        topControl = (HdrTopControlRelativeLayout) view.findViewById(R.id.layout_top); //顶部包含返回按钮的布局
        loadingBackButton = (ImageView) view.findViewById(R.id.hdr_loading_back); //加载引导页的返回按钮
        loadingView = (ExoPlayerLoadingView) view.findViewById(R.id.hdr_loading_progress); //播放视频时候的progress
        loadingLayout = (RelativeLayout) view.findViewById(R.id.hdr_loading); //显示视频加载时候的布局
        vipPermissionBackButton = (ImageView) view.findViewById(R.id.hdr_vip_permission_back); //升级vip遮罩back按钮
        updateHdrVipText = (TextView) view.findViewById(R.id.update_hdr_vip); //升级VIP
        updateHdrVip2Text = (TextView) view.findViewById(R.id.update_hdr_vip2);

        mobilePlayToast = (CustomMobilePlayToast) view.findViewById(R.id.tv_mobile_play_toast);
        mobileWarningLayout = (MobileWarningLayoutNewPlayer) view.findViewById(R.id.mobile_warning_layout);
        titleText = (TextView) view.findViewById(R.id.tv_title); //标题
        remindBgImage = (ImageView) view.findViewById(R.id.iv_hdr_remind_bg); //背景图片
        enjoyHdrNowButton = (TextView) view.findViewById(R.id.tv_enjoy_hdr_now); //立即享受极致影院按钮
        remindBackground = (RelativeLayout) view.findViewById(R.id.rl_hdr_remind_bg); //如果此值不为gone则显示提醒背景

        //播放器暂停icon图标
        playPauseAnimView = (PlayPauseAnimView) view.findViewById(R.id.play_pause_anim_view);
        //系统时间
        currentTimeText = (TextView) view.findViewById(R.id.video_current_time);
        //电池电量
        batteryLevel = (ImageView) view.findViewById(R.id.battery_level);
        batteryText = (TextView) view.findViewById(R.id.battery_text);
        //VIP权限不足提醒
        vipPermissionRemind = (RelativeLayout) view.findViewById(R.id.hdr_vip_permission_remind);
        vipPermissionImage = (ImageView) view.findViewById(R.id.iv_hdr_vip_permission_remind);
        vipPermissionUpdateText = (TextView) view.findViewById(R.id.tv_hdr_vip_permission_update);

        //正在体验极享会员
        enjoyingHdrRemindText = (TextView) view.findViewById(R.id.tv_is_enjoying_hdr_remind);
        enjoyingHdrRemindText.setText(Html.fromHtml(
                "<font color='#efefef'>您正在体验</font>" +
                        "<font color='#ecc386'>极享会员</font>" +
                        "<font color='#efefef'>专属视听</font>"
        ));

        // All buttons share this class's onClick, which switches on the view id.
        backButton.setOnClickListener(this);
        remindBackButton.setOnClickListener(this);
        enjoyHdrNowButton.setOnClickListener(this);
        loadingBackButton.setOnClickListener(this);
        vipPermissionBackButton.setOnClickListener(this);
        vipPermissionUpdateText.setOnClickListener(this);
        updateHdrVipText.setOnClickListener(this);
        updateHdrVip2Text.setOnClickListener(this);
        pauseOrPlayIcon.setOnClickListener(this);
        //底部进度条
        bottomSeekBar = (SeekBar) view.findViewById(R.id.bottom_seek_progress);
        // The listener keeps this cover so that drag events can reach its fields.
        bottomSeekBar.setOnSeekBarChangeListener(new HdrCoverSeekBarListener(this));

        // The warning layout's button callbacks reach the cover through this listener object.
        mobileWarningLayout.setMobileListener(new HdrMobileWarningListener(this));
    }

    /**
     * 立即获取VIP权限
     */
    private void requestHdrPlay(final boolean isEnjoy) {
        // Without a network the user gets a toast and no request is sent. isEnjoy is carried into
        // the callback unchanged.
        if (!NetworkUtil.isNetworkAvailable(PumpkinApplication.getInstance())) {
            ToastUtil.showToast(R.string.text_no_network, 2000);
            return;
        }
        RequestManager.get_hdr_remind_play(new HdrPlayCallback(this, isEnjoy));
    }

    /**
     * 请求是否是会员视频
     */
    private void loadHdrRemind() {
        RequestManager.get_hdr_remind(new HdrRemindCallback(this));
    }

    /**
     * 加载、提醒或权限界面是否正在显示
     */
    private boolean isOverlayShowing() {
        // Gestures are ignored while any of these three panels is visible. resetStatus shows the
        // remind panel, so gestures stay blocked until that panel is hidden again.
        return loadingLayout.getVisibility() == View.VISIBLE
                || vipPermissionRemind.getVisibility() == View.VISIBLE
                || remindBackground.getVisibility() == View.VISIBLE;
    }

    public boolean isHdrBind() {
        return hdrBound;
    }

    @Override
    public void onTimerUpdate(int currentTimeMS, int durationTimeMS, int bufferPercent) {
        BelrafenLogUtil.d(TAG, "onTimerUpdate： " + currentTimeMS);
        if (updateProgressEnabled) {
            // Percent of the duration. For example, 30000 ms of 120000 ms gives 25. A zero
            // duration divides by 1 instead, and a negative result leaves the bar unchanged.
            int progress = (int) (currentTimeMS * 100 / (durationTimeMS == 0 ? 1 : durationTimeMS));
            if (progress >= 0) {
                bottomSeekBar.setProgress(progress);
            }
        }
    }

    /*****
     * 按钮点击事件
     *******/
    @Override
    public void onClick(View v) {
        // The network-checked cases return before logging, so no action log is written when
        // offline.
        switch (v.getId()) {
            case R.id.tv_enjoy_hdr_now://立即访问极影院
                //判断是否有网络，没有网络则提示
                if (!NetworkUtil.isNetworkAvailable(PumpkinApplication.getInstance())) {
                    ToastUtil.showToast(R.string.text_no_network, 2000);
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("B113");
                // requestHdrPlay checks the network again and then sends the play request, with
                // false as its isEnjoy flag.
                requestHdrPlay(false);
                break;
            case R.id.tv_hdr_vip_permission_update: //升级权限不够的情况
            {
                if (!NetworkUtil.isNetworkAvailable(PumpkinApplication.getInstance())) {
                    ToastUtil.showToast(R.string.text_no_network, 2000);
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("B129");
                if (listener != null) {
                    listener.updateHdrVip();
                }
                break;
            }
            case R.id.hdr_vip_permission_back: //VIP权限不足界面的返回按键
                VCLogGlobal.getInstance().setActionLog("B130");
                onBack();
                break;
            case R.id.hdr_loading_back: //加载界面返回按钮
                onBack();
                break;
            case R.id.hdr_remind_back: //提醒界面返回按钮
                VCLogGlobal.getInstance().setActionLog("B114");
                onBack();
                break;
            case R.id.back: //界面上方的返回按钮
                VCLogGlobal.getInstance().setActionLog("B128");
                onBack();
                break;
            case R.id.update_hdr_vip: //立即升级
            case R.id.update_hdr_vip2: //普通升级VIP
            {
                //判断是否有网络，没有网络则提示
                if (!NetworkUtil.isNetworkAvailable(PumpkinApplication.getInstance())) {
                    ToastUtil.showToast(R.string.text_no_network, 2000);
                    return;
                }
                VCLogGlobal.getInstance().setActionLog("B115");
                if (listener != null) {
                    listener.updateHdrVip();
                }
                break;
            }
            case R.id.hdr_cover_pause_or_play_icon: //点击播放或者暂停
                // Only state 4 (resume) and state 3 (pause) act. Any other player state leaves the
                // tap without effect.
                if (getPlayerStateGetter().getState() == 4) {
                    VCLogGlobal.getInstance().setActionLog("B121");
                    requestResume(null);
                } else if (getPlayerStateGetter().getState() == 3) {
                    VCLogGlobal.getInstance().setActionLog("B120");
                    requestPause(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back works in three steps. With neither the remind nor the permission panel visible, it
     * pauses and resets to the remind panel. With the permission panel visible, it only resets.
     * With only the remind panel visible, it leaves through listener.onBackClick.
     */
    public void onBack() {
        if (remindBackground.getVisibility() != View.VISIBLE && vipPermissionRemind.getVisibility() != View.VISIBLE) {
            requestPause(null);
            resetStatus();
        } else {
            if (vipPermissionRemind.getVisibility() == View.VISIBLE) {
                resetStatus();
            } else if (listener != null) {
                listener.onBackClick();
            }
        }
    }

    /**
     * 没有提醒界面时从上次位置重新播放
     */
    public void onResume() {
        // Playback restarts only when neither the permission panel nor the remind panel covers the
        // player.
        if (vipPermissionRemind.getVisibility() != View.VISIBLE && remindBackground.getVisibility() != View.VISIBLE) {
            playFromLastPosition();
        }
    }

    /**
     * 重置状态
     */
    private void resetStatus() {
        // Shows the remind panel and hides the loading and permission panels, which is the
        // starting state after binding and after back.
        bottomControl.hide(); //底部的暂停和停止控制器
        topControl.hide(); //顶部的旁白和标清
        bottomSeekBar.setProgress(0); //底部进度条归零
        remindBackground.setVisibility(View.VISIBLE); //提醒背景，如果此值不为GONE则为正在显示片尾提醒
        loadingLayout.setVisibility(View.GONE); //加载背景，如果此布局不为GONE则为正在加载显示引导页
        vipPermissionRemind.setVisibility(View.GONE); //VIP权限不足提醒
    }

    /**
     * A paused player shows the play drawable, inviting a resume; a playing one shows the pause
     * drawable.
     */
    private void updatePlayIcon(boolean isPause) {
        //更新暂停或播放图标
        if (isPause) {
            pauseOrPlayIcon.setImageResource(R.drawable.hdr_cover_play_icon);
        } else {
            pauseOrPlayIcon.setImageResource(R.drawable.hdr_cover_pause_icon);
        }
    }

    @Override
    protected void dismissControlerView() {
        topControl.hide();
        bottomControl.hide();
        // Posting runs the icon hide on the UI thread after the current frame's work is done.
        pauseOrPlayIcon.post(new HideViewTask(this));

    }

    @Override
    protected void setTime(String systemTime) {
        BelrafenLogUtil.d(TAG, "setTime");
        currentTimeText.setText(systemTime);
    }

    @Override
    protected void setBatterText(String batteryPercentage) {
        super.setBatterText(batteryPercentage);
        if (batteryText != null) {
            batteryText.setText(batteryPercentage);
        }
    }

    @Override
    protected void setImageBattery(int level) {
        super.setImageBattery(level);
        if (batteryLevel != null) {
            //设置电量图片
            if (level <= 10) {
                batteryLevel.setImageResource(R.mipmap.battery_10);
            } else if (level <= 20) {
                batteryLevel.setImageResource(R.mipmap.battery_20);
            } else if (level <= 50) {
                batteryLevel.setImageResource(R.mipmap.battery_50);
            } else if (level <= 80) {
                batteryLevel.setImageResource(R.mipmap.battery_80);
            } else if (level <= 100) {
                batteryLevel.setImageResource(R.mipmap.battery_100);
            }
        }
    }

    @Override
    protected void batteryStatusChanging() {
        super.batteryStatusChanging();
        if (batteryLevel != null) {
            batteryLevel.setImageResource(R.mipmap.battery_charging);
        }
    }

    @Override
    protected void batteryStatusFull() {
        super.batteryStatusFull();
        if (batteryLevel != null) {
            batteryLevel.setImageResource(R.mipmap.battery_full);
        }
    }

    @Override
    public void onErrorEvent(int errorCode, @Nullable Bundle bundle) {
        // The position is stored before the base class handles the error, so a later onResume can
        // restart from it.
        lastPlayPosition = getPlayerStateGetter().getCurrentPosition();
        super.onErrorEvent(errorCode, bundle);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Paired with the removal in onReceiverUnBind, so mobile network callbacks only arrive
        // while bound.
        PumpkinNetObserved.getInstance().addNetObserver(this);
        hdrBound = true;
        resetStatus();
    }

    @Override
    public void onSingleTapConfirm(MotionEvent e) {
        clickScreen();
    }

    public void clickScreen() {
        // Taps do nothing while a full-screen panel is showing.
        if (isOverlayShowing()) {
            return;
        }
        // Any accepted tap hides the render-start hint. Only the next render-start event shows it
        // again.
        enjoyingHdrRemindText.setVisibility(View.GONE);
        // The top bar's state decides the toggle, and the bottom bar and the play icon follow it.
        if (topControl.isShowing()) {
            topControl.hide();
            pauseOrPlayIcon.setVisibility(View.GONE);
            bottomControl.hide();
            VCLogGlobal.getInstance().setActionLog("B123");
        } else {
            topControl.show();
            bottomControl.show();
            pauseOrPlayIcon.setVisibility(View.VISIBLE);
            VCLogGlobal.getInstance().setActionLog("B122");

        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {
        BelrafenLogUtil.d("nihao_debug", "---播放器状态---》" + getPlayerStateGetter().getState());
        if (isOverlayShowing()) {
            return;
        }
        super.onDoubleTap(e);
        if (getPlayerStateGetter().getState() == 4) {
            VCLogGlobal.getInstance().setActionLog("B119");
            requestResume(null);
            // The centre animation plays only when the play icon is hidden, so the user still sees
            // feedback with the controls closed.
            if (pauseOrPlayIcon.getVisibility() != View.VISIBLE) {
                playPauseAnimView.playAnim();
            }
        } else if (getPlayerStateGetter().getState() == 3) {
            VCLogGlobal.getInstance().setActionLog("B118");
            requestPause(null);
            if (pauseOrPlayIcon.getVisibility() != View.VISIBLE) {
                playPauseAnimView.pauseAnim();
            }
        }
    }

    @Override
    public void onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
        if (isOverlayShowing()) {
            return;
        }
        super.onScroll(e1, e2, x, y);
        // mChangePosition and deltaX come from the base gesture handling. The target is the
        // current position plus a share of the duration scaled by the drag width. For example,
        // with 600000 ms, a 2000 px screen and a 200 px drag, it adds 60000 ms.
        if (mChangePosition) {
            long duration = getPlayerStateGetter().getDuration();
            long toPosition = (int) (getPlayerStateGetter().getCurrentPosition()
                    + deltaX * (float) duration / fullScreenWidth);
            mSeekTimePosition = (long) (toPosition);
            // The target is clamped to at most the duration and at least 1 ms, never 0.
            if (mSeekTimePosition > duration)
                mSeekTimePosition = duration;
            if (mSeekTimePosition <= 0) {
                mSeekTimePosition = 1;
            }
            String seekTime = AppUtils.stringForTime(mSeekTimePosition);
            String totalTime = AppUtils.stringForTime(duration);
            showProgressDialog(deltaX, seekTime, mSeekTimePosition, totalTime, duration);

            // The bar previews the target, and timer updates are suspended until the seek
            // completes.
            bottomSeekBar.setProgress((int) (mSeekTimePosition / (float) duration * 100));
            isShowPlaySpeedFlag = true;
            mDialogProgressBar.setVisibility(View.GONE);
            imgSmallThumb.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDown(MotionEvent e) {
        super.onDown(e);
        // Recorded at every touch start, whether or not the gesture turns into a seek.
        downPosition = getPlayerStateGetter().getCurrentPosition();
    }

    @Override
    public void onEndGesture() {
        super.onEndGesture();
        // A seek is sent only if the gesture moved the position; the dismiss timer restarts either
        // way.
        if (mChangePosition) {
            if (mSeekTimePosition > downPosition)
                VCLogGlobal.getInstance().setActionLog("B116");
            else
                VCLogGlobal.getInstance().setActionLog("B117");
            dismissProgressDialog();
            Bundle bundle = new Bundle();
            // The target is passed as an int under the "int_data" key that requestSeek reads.
            bundle.putInt("int_data", (int) mSeekTimePosition);
            requestSeek(bundle);
        }
        startDismissControlViewTimer();
    }

    public void dismissProgressDialog() {
        // The dialog is null until the first scroll, and dismissing then is a no-op.
        Dialog progressDialog = mProgressDialog;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgressDialog(float deltaX, String seekTime, long seekTimePosition, String totalTime, long totalTimeDuration) {
        // Stays false until the seek-complete event, so the bar keeps the dragged value.
        updateProgressEnabled = false; //滑动进度时不再用播放进度更新bottomseekbar
        // The dialog and its views are inflated once and reused on every later scroll.
        if (mProgressDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(R.layout.jz_dialog_progress, null);
            mDialogProgressBar = ((ProgressBar) localView.findViewById(R.id.duration_progressbar));
            mDialogSeekTime = ((TextView) localView.findViewById(R.id.tv_current));
            mDialogTotalTime = ((TextView) localView.findViewById(R.id.tv_duration));
            imgSmallThumb = ((ImageView) localView.findViewById(R.id.img_thumb));
            mDialogIcon = ((ImageView) localView.findViewById(R.id.duration_image_tip));
            mProgressDialog = createDialogWithView(localView, 17);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        imgSmallThumb.setVisibility(View.GONE);
        mDialogProgressBar.setVisibility(View.GONE);
        mDialogSeekTime.setText(seekTime);
        mDialogTotalTime.setText(" / " + totalTime);
        // Guards against dividing by zero. For example, 90000 of 360000 gives 25.
        int progress = totalTimeDuration <= 0 ? 0 : (int) (seekTimePosition * 100 / totalTimeDuration);
        mDialogProgressBar.setProgress(progress);
        // The front icon is chosen only for a positive deltaX; zero and negative values both show
        // the back icon.
        if (deltaX > 0) {
            mDialogIcon.setBackgroundResource(R.mipmap.icon_state_front);
        } else {
            mDialogIcon.setBackgroundResource(R.mipmap.icon_state_back);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, @Nullable Bundle bundle) {
        super.onPlayerEvent(eventCode, bundle);
        switch (eventCode) {
            // This is the event logged as prepared. It hides loading, shows the pause icon, and
            // then applies the mobile network rule.
            case -99018:
                BelrafenLogUtil.d(TAG, "PLAYER_EVENT_ON_PREPARED");
                updatePlayIcon(false);
                loadingLayout.setVisibility(View.GONE);
                loadingView.hideLoading();
                if (mobileWarningLayout.getVisibility() == View.VISIBLE) {
                    mobileWarningLayout.setVisibility(View.GONE);
                }
                // On network type "0", a user with the remind preference set gets only a toast.
                // Otherwise the blocking warning appears and playback pauses until the user
                // responds.
                if (PumpkinNetObserved.getInstance().getNowNetType().equals("0")) {
                    if (SPUtils.getInstance().getBoolean("IS_SHOW_MOBILE_REMIND", false)) {
                        mobilePlayToast.show();
                    } else {
                        PlayStatusMessage playStatusMessage = new PlayStatusMessage();
                        playStatusMessage.setBtnText("继续播放");
                        // Unlike the nowNetIsMobile path, this message also sets type 1.
                        playStatusMessage.setType(1);
                        playStatusMessage.setVideoSize(videoSize);
                        mobileWarningLayout.show(playStatusMessage);
                        requestPause(null);
                    }
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE://暂停
                BelrafenLogUtil.d(TAG, "PLAYER_EVENT_ON_PAUSE");
                // A pause saves the position that a later onResume will replay from.
                lastPlayPosition = getPlayerStateGetter().getCurrentPosition();
                updatePlayIcon(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                BelrafenLogUtil.d(TAG, "PLAYER_EVENT_ON_RESUME");
                updatePlayIcon(false);
                break;
            case -99010: //开始加载
                BelrafenLogUtil.d(TAG, "PLAYER_EVENT_ON_BUFFERING_START");
                lastPlayPosition = getPlayerStateGetter().getCurrentPosition();
                loadingLayout.setVisibility(View.VISIBLE);
                loadingView.showLoading();
                break;
            case -99011: //结束加载
                BelrafenLogUtil.d(TAG, "PLAYER_EVENT_ON_BUFFERING_END");
                // After buffering ends, an onResume before any pause or error restarts from
                // position 0.
                lastPlayPosition = 0;
                loadingLayout.setVisibility(View.GONE);
                loadingView.hideLoading();
                break;
            case -99015: //视频开始播放
                BelrafenLogUtil.d(TAG, "PLAYER_EVENT_ON_VIDEO_RENDER_START");
                topControl.hide(); //顶部的旁白和标清
                bottomControl.hide(); //底部的暂停和停止控制器
                enjoyingHdrRemindText.setVisibility(View.VISIBLE);
                updateHdrVip2Text.setVisibility(View.VISIBLE);
                // The hint and the secondary upgrade button are hidden by HideHdrViewsTask 2500 ms
                // later. The control bars follow the separate dismiss timer.
                handler.postDelayed(new HideHdrViewsTask(this), 2500); //2.5s自动隐藏
                startDismissControlViewTimer();
                break;
            case -99014:
                BelrafenLogUtil.d(TAG, "PLAYER_EVENT_ON_SEEK_COMPLETE");
                // Progress ticks update the bottom bar again once the seek has landed.
                updateProgressEnabled = true;

                break;
            case -99016: //显示VIP权限不足提醒
                bottomControl.hide(); //底部的暂停和停止控制器
                topControl.hide(); //顶部的旁白和标清
                // While this panel is visible, gestures are ignored and back resets to the remind
                // panel.
                vipPermissionRemind.setVisibility(View.VISIBLE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PROVIDER_DATA_START: //移动网络下的提示
                // Here only the toast is shown; no blocking warning and no pause.
                if (PumpkinNetObserved.getInstance().getNowNetType().equals("0")
                        && SPUtils.getInstance().getBoolean("IS_SHOW_MOBILE_REMIND", false)) {
                    mobilePlayToast.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceiverUnBind() {
        // The observer is removed before the base unbind, which mirrors the bind order.
        PumpkinNetObserved.getInstance().removeNetObserver(this);
        hdrBound = false;
        super.onReceiverUnBind();
    }

    /**
     * Sends the end-of-playback remind request; its callback holds this cover.
     */
    final void loadPlayEndRemind() {
        RequestManager.get_hdr_remind_play_end(new HdrPlayEndCallback(this));
    }

    @Override
    public void nowNetIsWifi() {

    }

    @Override
    public void nowNetIsMobile() {
        // With the preference set, the user only gets a toast. Otherwise the warning is shown, and
        // playback is paused only if it is in state 3.
        if (SPUtils.getInstance().getBoolean("IS_SHOW_MOBILE_REMIND", false)) {
            mobilePlayToast.show();
        } else {
            PlayStatusMessage playStatusMessage = new PlayStatusMessage();
            playStatusMessage.setBtnText("继续播放");
            playStatusMessage.setVideoSize(videoSize);
            mobileWarningLayout.show(playStatusMessage);
            if (getPlayerStateGetter().getState() == 3) {
                requestPause(null);
            }
        }
    }

    @Override
    public void netChange(boolean isConnect) {

    }

    public void setHdrCoverListener(HdrCoverListener listener) {
        this.listener = listener;
    }

    /*****************播放器UI状态的回调********************/
    public interface HdrCoverListener {

        /**
         * 返回键
         */
        void onBackClick();

        /**
         * 升级资源
         */
        void updateHdrVip();

        /**
         * 获取VIP资源权限
         */
        void enjoyHdrNow(String videoSize, boolean isEnjoyEnd);

    }

    /**
     * Reuses the singleton player's current data source with lastPlayPosition as its start.
     * Nothing happens when that source is null.
     */
    final void playFromLastPosition() {
        SinglePlayer singlePlayer = SinglePlayer.INSTANCE;
        DataSourcePad dataSourcePad = singlePlayer.getMDataSource();
        if (singlePlayer != null && dataSourcePad != null) {
            dataSourcePad.setStartPos(lastPlayPosition);
            singlePlayer.play(dataSourcePad, 3);
        }

    }

}
